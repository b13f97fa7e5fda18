/*
 * Another ProductItem subtype; its constructor only stores the given ProductInfo.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

public final class PlainProductItem extends ProductItem {
    public PlainProductItem(ProductInfo productInfo) {
        this.product = productInfo;
    }
}
