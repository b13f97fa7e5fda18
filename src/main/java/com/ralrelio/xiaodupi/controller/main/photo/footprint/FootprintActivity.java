/*
 * Lists a user's footprint items in a paged list with pull-to-refresh disabled and keeps those
 * items in step with events on the default EventBus. The user id comes from the intent and is
 * passed into the adapter by createAdapter, which also stores the adapter in the field read by
 * every event handler. A delete event removes an item by its share key, a sync event copies
 * counters and vote state onto matching items, and a board update goes to the adapter.
 * Registration in onCreate pairs with unregistration in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.photo.footprint;

import android.os.Bundle;

import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;

import de.greenrobot.event.EventBus;
import unnamed.FootprintFragment;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.TableNetworkActivity;
import unnamed.VoicePlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FootprintActivity extends TableNetworkActivity {
	private String userId;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate, so userId is already set if the base class creates
		// the adapter during its own onCreate.
		userId = getIntent().getStringExtra("UserId");
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		VoicePlayer.getInstance().stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_footprint;
	}

	private FootprintFragment footprintAdapter;

	public void onEvent(PhotoDeleteEvent event){
		// The loop breaks right after the removal, so only the first item with that key goes and
		// iteration stops before the modified list is walked further; the list is refreshed even
		// when nothing matched.
		for(FootprintItem item : footprintAdapter.items){
			if(item.shareKey.equals(event.deleteKey)){
				footprintAdapter.items.remove(item);
				break;
			}
		}
		footprintAdapter.notifyDataChanged();
	}
	public void onEvent(PhotoSycEvent event) {
		if (footprintAdapter != null && footprintAdapter.items != null) {
			boolean isUpdate = false;
			for (FootprintItem item : footprintAdapter.items) {
				// An item matches only with a non-null contentId and the same type and id; every
				// match is updated, not just the first, and the list is redrawn once, only if
				// something changed.
				if (item.contentId != null && item.type.equals(event.contentType) && item.contentId.equals(event.photoId)){
					item.agreeNum = event.agreeNum;
                    item.isLike = event.isLike;
					item.commentNum = event.commentNum;
					item.tipGold = event.tipGold;
					item.reward = event.reward;
					item.isAccept = event.isAccept;
					item.isHaveVote = event.isHaveVote;
					item.voteId = event.voteId;
					item.details = event.details;
					item.mineVote = event.mineVote;
					item.isFinishTip = event.isFinishTip;
					isUpdate = true;
                }
			}
			if(isUpdate){
				footprintAdapter.notifyDataChanged();
			}
		}
	}

	@Override
	protected final PagedListController createAdapter() {
		footprintAdapter = new FootprintFragment(this, this, PullToRefreshBase.Mode.DISABLED,userId);
		return footprintAdapter;
	}

	/**
	 * Passes board updates on to the list adapter.
	 */
	public void onEventMainThread(PhotoBoardUpdateEvent event) {
		footprintAdapter.onPhotoBoardUpdate(event);
	}

}
