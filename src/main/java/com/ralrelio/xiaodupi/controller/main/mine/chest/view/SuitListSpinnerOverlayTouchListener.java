/*
 * Watches an overlay for presses on behalf of a SuitListSpinner. It reads the spinner's
 * etSuitName, clSuitList and overlayView to decide which open state to close. Only ACTION_DOWN
 * acts; moves and ups are ignored.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * On a press, a rename in progress is ended first. Otherwise an open list is closed.
 */
public final class SuitListSpinnerOverlayTouchListener implements View.OnTouchListener {
  final SuitListSpinner spinner;

  public SuitListSpinnerOverlayTouchListener(SuitListSpinner spinner) {
    this.spinner = spinner;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      if (spinner.etSuitName.getVisibility() == View.VISIBLE) {
        // Ending the rename takes the whole press. If the list is also open, it stays open until
        // the next press.
        spinner.showSuitName(null);
      } else if (spinner.clSuitList.getVisibility() == View.VISIBLE) {
        spinner.clSuitList.setVisibility(View.GONE);
        // The overlay is hidden along with the list, so later touches no longer reach this
        // listener.
        spinner.overlayView.setVisibility(View.GONE);
      }
    }
    // Returns false so the touch still reaches the view under the finger.
    return false;
  }
}
