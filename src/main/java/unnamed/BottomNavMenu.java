/*
 * Menu model for a bottom navigation bar that rejects submenus and more than five items, and makes
 * each added item exclusively checkable so that only one item in a group is checked at a time.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;

public final class BottomNavMenu extends MenuBuilder {

    public BottomNavMenu(Context res) {
        super(res);
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException(
                "BottomNavigationView does not support submenus");
    }

    @Override
    protected final MenuItem addInternal(int group,int id, int categoryOrder, CharSequence title) {
        // Checks before adding: with 5 items already present, size() + 1 is 6 and the sixth add
        // throws.
        if (size() + 1 > 5) {

            throw new IllegalArgumentException("Maximum number of items supported by "
                            + "BottomNavigationView is 5"
                            + ". Limit can be checked with"
                            + " BottomNavigationView#getMaxItemCount()");
        }
        // Item-change dispatch is paused around the add and the checkable change, so listeners get
        // one update after both are done.
        stopDispatchingItemsChanged();
        MenuItem item = super.addInternal(group,id, categoryOrder, title);
        if (item instanceof MenuItemImpl) {
            ((MenuItemImpl) item).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return item;
    }
};
