/*
 * ProductItem subtype whose constructor stores the given ProductInfo and nothing else.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

public final class SaleProductItem extends ProductItem {
    public SaleProductItem(ProductInfo productInfo) {
        this.product = productInfo;
    }
}
