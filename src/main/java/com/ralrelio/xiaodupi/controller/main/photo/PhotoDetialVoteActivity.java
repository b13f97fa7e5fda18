/*
 * Shows a paged list of the users who voted on one photo vote, whose id arrives as the
 * "PhotoVoteId" intent extra. onCreate builds a VoteUserListHelper and hands it the content view
 * to set up. onStart refreshes the helper when it is empty, and onStop turns off load-more. The
 * helper requests "xdpInteraction/voteUserList" with the vote id added as channel_id, and its
 * inner adapter renders each VoteUser as a PhotoDetailVoteItemView.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.RequestManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDetailVoteItemView;
import com.ralrelio.xiaodupi.model.photo.VoteUser;

import java.util.Map;

import org.json.JSONObject;

import unnamed.BackActivity;

import unnamed.ListPageLoader;
import unnamed.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PhotoDetialVoteActivity extends BackActivity {

	private PhotoDetialVoteActivity.VoteUserListHelper adapter;

	private String photoVoteId;
	@BindView(R.id.title_img)
	ImageView titleIV;

	@BindView(R.id.listview_refresh)
	PullToRefreshListView listviewRefresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the superclass's onCreate already runs
		// against this view tree. ButterKnife.bind then fills titleIV and listviewRefresh.
		setContentView(R.layout.activity_photo_detial_vote);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		photoVoteId = getIntent().getStringExtra("PhotoVoteId");
		titleIV.setImageDrawable(getResources().getDrawable(R.drawable.yf_toupiaoxiangqing_biaoti));

		// The activity serves both as the Activity and as the HttpApi that the loader sends its
		// requests through.
		adapter = new PhotoDetialVoteActivity.VoteUserListHelper(this,this);
		ViewGroup viewGroup = (ViewGroup) getWindow()
				.getDecorView().findViewById(android.R.id.content);
		adapter.initViews(viewGroup);
	}

	@Override
	public void onStart() {
		super.onStart();
		adapter.refreshIfEmpty();
	}

	@Override
	public void onStop() {
		super.onStop();
		adapter.disableLoadMore();
	}

	final class VoteUserListHelper extends ListPageLoader<VoteUser> {
		public VoteUserListHelper(Activity activity, RequestManager.HttpApi requestBuilder) {
			// Pull gestures are turned off on this list.
			super(activity,requestBuilder, PullToRefreshBase.Mode.DISABLED);
		}

		public final void initViews(ViewGroup paramViewGroup) {
			super.initViews(paramViewGroup);
			// Assigned after super.initViews, so this is the value in force once setup returns.
			loadMode = 2;
		}

		@Override
		protected final String getUrl() {
			return "xdpInteraction/voteUserList";
		}

		@Override
		protected final void parseItem(JSONObject paramJSONObject, String paramString) {}

		@Override
		protected final ListPageLoader<VoteUser>.ItemAdapter createAdapter() {
			return new PhotoDetialVoteActivity.VoteUserListHelper.VoteUserAdapter();
		}

		@Override
		protected final Map<String, Object> buildParams(long uniqueKey) {
			// Starts from the superclass parameters for this page key. channel_id carries whatever
			// getStringExtra returned, which is null when the extra is missing.
			Map<String, Object> localMap = super.buildParams(uniqueKey);
			localMap.put("channel_id", photoVoteId);
			return localMap;
		}

		@Override
		protected final void showEmpty() {
			super.showEmpty();
		}

		@Override
		protected final void showContent() {
			super.showContent();
		}


		final class VoteUserAdapter extends ListPageLoader<VoteUser>.ItemAdapter {

			private VoteUserAdapter() {
			}

			@Override
			public final int getCount() {
				return items.size();
			}

			@Override
			public final Object getItem(int paramInt) {
				return items.get(paramInt);
			}

			@Override
			public final long getItemId(int paramInt) {
				return paramInt;
			}

			@Override
			public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
				View localView = paramView;
				// Recycled rows are reused. The cast below relies on every row having been created
				// here as a PhotoDetailVoteItemView.
				if (localView == null)
					localView = new PhotoDetailVoteItemView(PhotoDetialVoteActivity.this);
				VoteUser localVoteUser = items.get(paramInt);
				((PhotoDetailVoteItemView) localView).setData(localVoteUser);
				return localView;
			}
		}
	}
}
