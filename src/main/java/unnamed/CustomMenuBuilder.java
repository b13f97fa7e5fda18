/*
 * A MenuBuilder whose addSubMenu adds the entry through addInternal, then attaches a
 * SubMenuBuilder to it.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

public final class CustomMenuBuilder extends MenuBuilder {
    public CustomMenuBuilder(Context context) {
        super(context);
    }

    /**
     * Returns the new submenu, so items added to it appear under this entry.
     */
    @Override
    public final SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        MenuItemImpl menuItem = (MenuItemImpl) addInternal(i, i2, i3, charSequence);
        SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, menuItem);
        menuItem.setSubMenu(subMenu);
        return subMenu;
    }
}
