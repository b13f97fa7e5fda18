/*
 * Resizes the barrage dialog's view as the keyboard comes and goes. onShow cuts the view's height
 * by the keyboard size, and onHide sets it back to MATCH_PARENT. activity.barrageDialog is read
 * fresh on each call. Two onShow calls in a row shrink the view twice, since each starts from the
 * current height; only onHide restores it.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.KeyboardLayout;

 final class GameFerrisWheelBarrageKeyboardListener implements KeyboardLayout.OnKeyboardShowListener {
    GameFerrisWheelBarrageKeyboardListener(GameFerrisWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(int size) {
        // onShow and onHide both check for a missing view, since either may be called
        // before the dialog view exists.
        BarrageDialog dialog = this.activity.barrageDialog;
        if (dialog.barrageView != null) {
            // The cast means barrageView must sit in a RelativeLayout. For example, a 1600px view
            // with a 700px keyboard is set to 900px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialog.barrageView.getLayoutParams();
            // Shrinks the barrage by the keyboard height, using the current measured height.
            params.height = dialog.barrageView.getHeight() - size;
            // Setting the params again is what makes the new height take effect on the next
            // layout.
            dialog.barrageView.setLayoutParams(params);
        }
    }

    @Override
    public void onHide() {
         BarrageDialog dialog = this.activity.barrageDialog;
         if (dialog.barrageView == null) {
             return;
         }
         // The same cast applies, so the view's parent must be a RelativeLayout here as well.
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.barrageView.getLayoutParams();
         // -1 is MATCH_PARENT, which restores the full height.
         layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
         dialog.barrageView.setLayoutParams(layoutParams);
    }
    
    private final GameFerrisWheelActivity activity;
}
