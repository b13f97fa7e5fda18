/*
 * Forwards a tap on a popup row to the popup's item listener, passing the row's tag as a String,
 * then dismisses the popup.
 */
package unnamed;

import android.view.View;

/**
 * 点击View弹窗某一个Item
 */
public final class MoreItemClickListener implements View.OnClickListener {

    final AssociationMorePopup popup;

    public MoreItemClickListener(AssociationMorePopup popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is ignored and the popup stays open.
        if (this.popup.itemClickListener != null) {
            this.popup.itemClickListener.onSelected((String) view.getTag());
            this.popup.dismiss();
        }
    }
}
