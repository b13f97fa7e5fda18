/*
 * Holds one shared PopupWindow reference; the nested holder class creates the instance on first
 * access.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupHolder
{
	public PopupWindow popupWindow;
	
	public static synchronized PopupHolder getInstance()
	{
		return PopupHolder.InstanceHolder.instance;
	}
	
	static final class InstanceHolder
	{
		private static PopupHolder instance = new PopupHolder();
	}
}
