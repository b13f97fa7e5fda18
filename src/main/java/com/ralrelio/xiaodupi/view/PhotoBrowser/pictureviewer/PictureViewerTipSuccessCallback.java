/*
 * Success callback of a tip request for one item. It updates that item and redraws the viewer. It
 * then lowers the locally cached gold, shows a toast and plays a sound. Finally it posts a
 * "TipPhoto" level event and broadcasts the changed item to other screens.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import android.widget.Toast;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.model.base.FootprintItem;

import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.SoundPlayer;
import unnamed.UserManager;

/**
 * Runs after a tip request succeeds. It updates the item and the local user balance to match.
 */
final class PictureViewerTipSuccessCallback implements RequestManager.DataCallback {

  /**
   * The item is fixed at construction, so the callback updates the photo that was tipped even if
   * the viewer has moved on.
   */
  PictureViewerTipSuccessCallback(PictureViewerActivity activity, FootprintItem item) {
	  footprintItem = item;

	  this.activity = activity;
  }

  @Override
  public final void onData(Object data) {
    // The tip is fixed at 5: the item's total gains 5 and the user's gold loses 5. These figures
    // and the toast text must change together.
    footprintItem.tipGold += 5;
    footprintItem.isFinishTip = true;
    // Redraw happens right after the item changes, so the new total and the finished-tip state
    // show at once.
    activity.updateView();
    int tipAmount = 5;
    int gold = UserManager.INSTANCE.getUser(activity).gold;
    // The balance is computed from the cached user, so a starting gold of 12 becomes 7 locally
    // without another server read.
    UserManager.INSTANCE.setGold(gold - tipAmount, activity);
    Toast.makeText(activity, "成功打赏5肚皮糖", Toast.LENGTH_SHORT).show();
    // The level event is posted on the default EventBus; subscribers elsewhere react to
    // "TipPhoto".
    EventBus.getDefault().post(new LevelEvent("TipPhoto"));
    SoundPlayer.getInstance().playSound(activity, R.raw.task_get_award);
    // Broadcast last, after the item holds its final tipGold and isFinishTip values.
    PictureViewerActivity.broadcastPhotoSync(footprintItem);
  }

  final FootprintItem footprintItem;

  final PictureViewerActivity activity;
}
