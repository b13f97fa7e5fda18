/*
 * One method that takes and returns nothing; ProductDetailHelper hands it to BuyGoodsFragment.
 */
package unnamed;

/**
 * Single no-argument action to run; the shop's buy sheet (BuyGoodsFragment) runs it so the caller can
 * redraw the item.
 */
public interface ProductRefreshCallback {
    public void execute();
}
