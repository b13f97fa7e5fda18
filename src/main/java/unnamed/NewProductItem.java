/*
 * A ProductItem subtype whose constructor stores the given ProductInfo.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

public final class NewProductItem extends ProductItem {
    public NewProductItem(ProductInfo productInfo) {
        this.product = productInfo;
    }
}
