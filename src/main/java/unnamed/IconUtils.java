package unnamed;

/** The shop cover check (ShopCoverUtils) under the name the favourite-shop tiles use. */
public class IconUtils extends ShopCoverUtils {
}
