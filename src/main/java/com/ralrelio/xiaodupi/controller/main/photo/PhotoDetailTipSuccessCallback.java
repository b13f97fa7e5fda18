/*
 * Applies a successful tip of tipAmount to the loaded photo item, the tip view and the user's
 * cached gold, then gives feedback by toast, a LevelEvent and a sound. paramObject is ignored;
 * only the fact that the callback ran is used.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.RequestManager;
import android.widget.Toast;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import de.greenrobot.event.EventBus;

import unnamed.R;
import unnamed.SoundPlayer;
import unnamed.UserManager;

/**
 * Runs after a tip request succeeds, and mirrors that tip locally so the screen updates without a
 * reload.
 */
final class PhotoDetailTipSuccessCallback
		implements RequestManager.DataCallback {
	final PhotoDetailActivity activity;
	/**
	 * The tip is fixed at 5. showGold below receives the literal "5", so both must change
	 * together.
	 */
	final int tipAmount = 5;

	PhotoDetailTipSuccessCallback(PhotoDetailActivity paramPhotoDetailActivity) {
		activity = paramPhotoDetailActivity;
	}

	public final void onData(Object paramObject) {
		// 0 is View.VISIBLE.
		activity.goldView.setVisibility(0);
		activity.goldView.showText("5");
		// For example, tipGold 20 and tipNum 3 become 25 and 4.
		activity.photoItem.tipGold += tipAmount;
		activity.photoItem.tipNum++;
		activity.photoItem.isFinishTip = true;
		User localUser = UserManager.INSTANCE.getUser(activity);
		PhotoTipItem localPhotoTipItem = new PhotoTipItem(localUser.userId, tipAmount, localUser.avatarUrl);
		// The new tipper goes to index 0, which puts the newest tip at the head of the list.
		activity.photoItem.tipUserList.add(0, localPhotoTipItem);
		// Runs after all the item fields above have changed, so the view reads the final counts
		// and list.
		activity.tipView.setData(activity.photoItem);
		// The balance is lowered only locally, by tipAmount. A balance of 3 would become -2,
		// because nothing here checks for a negative result.
		int i = UserManager.INSTANCE.getUser(activity).gold;
		UserManager.INSTANCE.setGold(i - tipAmount, activity);
		Toast.makeText(activity, "成功打赏" + tipAmount + "肚皮糖", Toast.LENGTH_SHORT).show();
		// Posted on the default EventBus, so any subscriber to LevelEvent receives it.
		EventBus.getDefault().post(new LevelEvent("TipPhoto"));
		SoundPlayer.getInstance().playSound(activity, R.raw.task_get_award);
	}
}
