package unnamed;

import android.content.Context;
import android.view.SubMenu;

public final class CustomMenuBuilder extends MenuBase {
    public CustomMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        MenuItemBase menuItem = (MenuItemBase) addItem(i, i2, i3, charSequence);
        CustomSubMenu subMenu = new CustomSubMenu(this.context, this, menuItem);
        menuItem.setSubMenu(subMenu);
        return subMenu;
    }
}
