/*
 * Wraps a CatalogData whose page list starts empty, for callers to fill.
 */
package unnamed;

import java.util.ArrayList;

public final class EmoticonCatalog {
    public CatalogData catalog;

    public static final class CatalogData {
        public ArrayList<EmoticonPage> pages = new ArrayList<>();
    }

    public EmoticonCatalog(CatalogData catalog) {
        this.catalog = catalog;
    }
}
