/*
 * Shows the "testGame" photo feed together with a horizontal strip of test games. onCreate
 * registers with EventBus and fetches the game list once into games, which GamesAdapter reads;
 * tapping a game opens its url through UrlRouter. The feed comes from GameListHelper, which is
 * kept in listHelper. The click, event and result handlers all work on listHelper: a PhotoAddEvent
 * reloads the feed, a PhotoDeleteEvent drops the matching item, and a request-106 result replaces
 * an edited item in place.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.RequestManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.event.PhotoAddEvent;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.photo.Games;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.PagedListController;
import unnamed.PhotoFeedBase;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ModelData;
import unnamed.SearchedPhotoListModel;
import unnamed.TableNetworkActivity;
import unnamed.UrlRouter;

public class PhotoDivinationActivity extends TableNetworkActivity<PhotoItem> {

    private GameListHelper listHelper;
	private String publishText;
	private String publishUrl;

	/**
	 * Filled only by the game-list callback and read by GamesAdapter. Entries are appended and
	 * never cleared.
	 */
	List<Games> games = new ArrayList<>();

    @BindView(R.id.topic_recycler_view)RecyclerView gamesRecycleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration pairs with the unregister in onDestroy. Between the two calls, the
		// onEvent methods below receive posted events.
		EventBus.getDefault().register(this);
		rightButton.setBackgroundResource(R.drawable.cc_header_fatie);

        // The layout manager and adapter are attached only inside the callback, after every game
        // has been parsed, so the strip stays empty until the response arrives. For example, a
        // "result" array of 3 objects yields 3 Games and 3 cards.
        postHTTPData("xdpBanner/getTestGameList", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
			@Override
			public void onData(Object data) {
				JSONObject obj = (JSONObject) data;
				JSONArray results = obj.optJSONArray("result");
				for (int i = 0; i < results.length(); i++) {
					Games game = new Games(results.optJSONObject(i));
					games.add(game);
				}

				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PhotoDivinationActivity.this);
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				gamesRecycleView.setLayoutManager(linearLayoutManager);
				GamesAdapter gamesAdapter = new GamesAdapter();
				gamesRecycleView.setAdapter(gamesAdapter);
			}
		});
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        PreferenceUtils.get(getApplicationContext(), "BgSoundOpen", Boolean.valueOf(true)).booleanValue();
    }

    @Override
    protected PagedListController createAdapter() {
		listHelper = new GameListHelper(this, this);
        return listHelper;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_divination;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The right header button opens PhotoPublishActivity for request 105. The first banner's
		// name, when there is one, becomes the default text, and the topic type is always
		// "testGame".
		if (view.getId() == R.id.right_btn) {
			Intent intent = new Intent(this, PhotoPublishActivity.class);
			if (listHelper.banners != null && listHelper.banners.size() > 0) {
				intent.putExtra("PublishDefaultText", listHelper.banners.get(0).name);
			}
			intent.putExtra("ExtraTopicType", "testGame");

			startActivityForResult(intent, 105);
		}
	}

	final class GameListHelper extends PhotoFeedBase {
		private View headerView;

		public GameListHelper(Activity activity, RequestManager.HttpApi requestBuilder) {
			super(activity, requestBuilder);
			this.listType = 2;
		}

		@Override
		protected final int getPlaceholderHeight() {
			return 0;
		}

		@Override
		protected final void createHeaderView() {
			super.createHeaderView();
			headerView = new ImageView(activityRef.get());
			int height = DensityUtil.dpToPx(activityRef.get(), 20.0F);
			// -1 is MATCH_PARENT, so the header is a full-width strip 20 dp tall with a
			// half-transparent white background (alpha 0x7f).
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(-1, height);
			headerView.setBackgroundColor(Color.parseColor("#7fffffff"));
			headerView.setLayoutParams(lp);
			listView.addHeaderView(headerView);
		}

		@Override
		public final void onResume() {
			super.onResume();
			// headerView stays set after it is first created, so later resumes skip this step.
			if (headerView == null) {
				createHeaderView();
			}
		}

		@Override
		protected final void showEmpty() {
			// Replaces the superclass behaviour without calling it. It only shows the no-data
			// image, and only when both views exist.
			if (noDataImage != null && listView != null) {
				noDataImage.setVisibility(View.VISIBLE);
			}
		}

		final protected XDPModelMethod buildRequest(Map params) {
			// Writes the type into the caller's map before building the request. The response is
			// parsed as a SearchedPhotoListModel, and parseModel's cast relies on that.
			params.put("type", "testGame");
			XDPModelMethod requestBuilder = new XDPModelMethod("xdp/getUserPhotoTimeList",
					params, JSONObject.class, SearchedPhotoListModel.class);
			return requestBuilder;
		}

		@Override
		final protected List<PhotoItem> parseModel(ModelData paramResponseModel) {
			SearchedPhotoListModel localSearchedPhotoListModel = (SearchedPhotoListModel) paramResponseModel;
			return localSearchedPhotoListModel.photos;
		}
	}

	final class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.GameViewHolder> implements View.OnClickListener{
		@Override
		public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View gameItem = getLayoutInflater().inflate(R.layout.photo_game_item,parent,false);
			gameItem.setOnClickListener(this);
			return new GameViewHolder(gameItem);
		}

		@Override
		public void onBindViewHolder(GameViewHolder holder, int position) {
			Games game = games.get(position);

			// itemLayout is the item's root, since its params are cast to
			// RecyclerView.LayoutParams below, so onClick reads this tag from the clicked view.
			holder.itemLayout.setTag(game);

			ImageRequestBuilder imageRequestBuilder = ImageUtils.with(holder.image.getContext()).load(game.image);
			imageRequestBuilder.placeholderRes = R.drawable.default_rect_wide;
			imageRequestBuilder.into(holder.image);
			RecyclerView.LayoutParams layoutParams =
					(RecyclerView.LayoutParams) holder.itemLayout.getLayoutParams();
			int margin = DensityUtil.dpToPx(PhotoDivinationActivity.this, 10.0F);
			// Only the ends get a 10 dp outer margin: position 0 on the left and the last position
			// on the right. With a single game only the first branch runs, so it gets just the
			// left margin.
			if (position == 0){
				layoutParams.setMargins(margin, 0, 0, 0);
			}else if (position == games.size() - 1){
				layoutParams.setMargins(0, 0, margin, 0);
			}
			holder.itemLayout.setLayoutParams(layoutParams);
		}

		@Override
		public void onClick(View view) {
			Games game = (Games) view.getTag();
			UrlRouter.openUrl(PhotoDivinationActivity.this,game.url,null);
		}

		@Override
		public int getItemCount() {
			return games.size();
		}

		final class GameViewHolder extends RecyclerView.ViewHolder {
			RoundedImageView image;
			RelativeLayout itemLayout;

			GameViewHolder(View view) {
				super(view);
				image = (RoundedImageView)view.findViewById(R.id.game_img);
				itemLayout = (RelativeLayout)view.findViewById(R.id.game_item);
			}
		}
	}

	public void onEvent(PhotoAddEvent event) {
        listHelper.refresh(true);
	}

    public void onEventMainThread(PhotoDeleteEvent photoDeleteEvent) {
        // Removes at most the first item whose shareKey matches. The break leaves the for-each
        // loop before its iterator would see the changed list and throw
        // ConcurrentModificationException.
        for (PhotoItem item : listHelper.items) {
            if (item.shareKey.equals(photoDeleteEvent.deleteKey)) {
                listHelper.items.remove(item);
                break;
            }
        }
        listHelper.notifyDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            publishUrl = data.getStringExtra("url");
            publishText = data.getStringExtra("text");
        } else if (requestCode == 106 && data != null) {
            PhotoItem photoItem = data.getParcelableExtra("PhotoItem");
            int index = data.getIntExtra("ItemIndex", -1);
            // A missing ItemIndex defaults to -1 and fails this check, as does any index past the
            // list's end, and in both cases the list is left unchanged.
            if (index >= 0 && index < listHelper.items.size()) {
                listHelper.items.set(index, photoItem);
                listHelper.notifyDataChanged();
            }
        }
    }
}
