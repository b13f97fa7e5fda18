/*
 * Base holder of one ProductInfo, set by subclass constructors and read through getProduct.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

public class ProductItem {

    protected ProductInfo product;

    public final ProductInfo getProduct() {
        return this.product;
    }
}
