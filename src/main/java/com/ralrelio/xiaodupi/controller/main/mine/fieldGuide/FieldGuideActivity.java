/*
 * Shows the user's clothing series as a paged list on the left and, in the fl_content frame, one
 * SuitThemeListFragment for the selected series. loadSuits fetches the first page from
 * xdpAchievement/clothesCollectionList and stores the user's clothes, suit and theme counts. It
 * parses the results into seriesList, adds a fragment for the first series and then attaches a
 * CursorLoadMoreView built on that list. onLoadMore calls the same endpoint with the saved
 * searchId cursor and appends to the same seriesList, so both requests share searchId, isFinish
 * and the list. onItemChecked swaps fragments by tag, and EventBus refresh events count down
 * awardCount and redraw the list.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import android.support.v4.app.FragmentManager;
import unnamed.BaseHttpClient;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view.CursorLoadMoreView;
import com.ralrelio.xiaodupi.model.event.FieldGuideRefreshEvent;
import com.ralrelio.xiaodupi.model.fieldGuide.Series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.BadgeManager;
import unnamed.RequestManager;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.SuitThemeListFragment;
import de.greenrobot.event.EventBus;

public class FieldGuideActivity extends BackActivity implements CursorLoadMoreView.OnItemCheckedListener,
        CursorLoadMoreView.OnLoadMoreListener {
    @BindView(R.id.left_view_layout)
    RelativeLayout leftViewLayout;
    @BindView(R.id.network_no_data_img)
    ImageView noDataImg;
    @BindView(R.id.network_error_view)
    NetworkErrorView networkErrorView;

    /**
     * Paging cursor sent as "search_id": empty for the first request, then replaced by
     * "pages.search_id" from each response, so the next onLoadMore asks for the page after the
     * last one received.
     */
    private String searchId = "";
    /**
     * Copy of the server's "is_finish" value. It is passed to the CursorLoadMoreView constructor
     * and later updated through setSeriesIsFinish.
     */
    private int isFinish = 0;
    /**
     * Fragment currently shown in fl_content. onItemChecked hides it before showing another one,
     * so it must be set by a successful first load before any item is checked.
     */
    private SuitThemeListFragment suitFragment;
    private CursorLoadMoreView loadMoreView;
    /**
     * Handed to the CursorLoadMoreView constructor. onLoadMore appends to this same list and then
     * calls refreshAdapter.
     */
    private ArrayList<Series> seriesList = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Counts read from the first response only. They are passed to every SuitThemeListFragment
     * created here, including those created later in onItemChecked.
     */
    private int userClothesNumber;
    private int userSuitNumber;
    private int userThemeNumber;
    /**
     * Loaded from preferences, defaulting to 0 when the key is absent. Each refresh event
     * decrements it, and the badge is cleared once it is 0.
     */
    private int awardCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_field_guide);
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView so that the annotated views exist in the hierarchy.
        ButterKnife.bind(this);

        // register for refresh events
        EventBus.getDefault().register(this);
        // Assigned before loadSuits because the success callback uses it to add the first
        // fragment.
        fragmentManager = getSupportFragmentManager();
        loadSuits();

        awardCount = PreferenceUtils.get(getApplicationContext(),
                "FieldGuideAwardCount",
                0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Requests the first page of series. On success it fills seriesList, shows the first series
     * and builds the load-more view; on failure it only shows the network error view.
     */
    private void loadSuits() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("search_id", searchId);
        // Page size of 20; onLoadMore uses the same limit.
        parameters.put("limit", 20);
        postHTTPData("xdpAchievement/clothesCollectionList", parameters, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject fieldGuideData = (JSONObject) data;
                // optInt yields 0 when a count is missing, so fragments receive 0 rather than
                // failing.
                userClothesNumber = fieldGuideData.optInt("userClothesNumber");
                userSuitNumber = fieldGuideData.optInt("userSuitNumber");
                userThemeNumber = fieldGuideData.optInt("userThemeNumber");
                JSONObject listObject = fieldGuideData.optJSONObject("seriesList");
                if (listObject != null) {                //第一次加载成功
                    JSONArray serieses = listObject.optJSONArray("result");
                    // An empty result shows the no-data image and creates no fragment, so
                    // suitFragment stays null.
                    if (serieses.length() > 0) {
                        for (int i = 0; i < serieses.length(); i++) {
                            // A series that fails to parse is logged and skipped; the remaining
                            // ones are still added.
                            try{
                                Series series = new Series(FieldGuideActivity.this, (JSONObject) serieses.get(i));
                                seriesList.add(series);

                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                        }
                        noDataImg.setVisibility(View.INVISIBLE);
                        //将第一条套装主题加载进去
                        suitFragment = new SuitThemeListFragment();
                        suitFragment.setCounts(userClothesNumber, userSuitNumber, userThemeNumber);
                        Bundle bundle = new Bundle();
                        // The fragment tag is the series id, which lets onItemChecked find this
                        // fragment again with findFragmentByTag.
                        bundle.putSerializable("Series", seriesList.get(0));
                        // The whole first-page response is passed as a string. Only this first
                        // fragment receives "SuitData"; fragments made in onItemChecked get just
                        // the Series.
                        bundle.putString("SuitData", data.toString());
                        suitFragment.setArguments(bundle);
                        // add the fragment and commit the transaction
                        fragmentManager.beginTransaction().add(R.id.fl_content, suitFragment, seriesList.get(0).id).commit();
                    }else{
                        noDataImg.setVisibility(View.VISIBLE);
                    }
                    // Saves the cursor and finish flag. For example, a first call sends search_id
                    // "" and stores whatever "pages.search_id" returns for the next request.
                    JSONObject paging = listObject.optJSONObject("pages");
                    if (paging != null) {
                        searchId = paging.optString("search_id");
                        isFinish = paging.optInt("is_finish");
                    }
                }
                // Built even when "seriesList" was absent; it then gets an empty list and isFinish
                // 0.
                loadMoreView = new CursorLoadMoreView(FieldGuideActivity.this, seriesList, isFinish);
                loadMoreView.loadMoreListener = FieldGuideActivity.this;
                loadMoreView.setOnItemCheckedListener(FieldGuideActivity.this);
                leftViewLayout.addView(loadMoreView);
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                // The error view is hidden again by errorImgClick, which retries the same request.
                networkErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.network_error_view)
    void errorImgClick() {
        networkErrorView.setVisibility(View.INVISIBLE);
        loadSuits();
    }


    @Override
    public void onItemChecked(Series series) {
        // look up an existing fragment by its tag
        SuitThemeListFragment oldFragment = (SuitThemeListFragment) fragmentManager.findFragmentByTag(series.id);
        if (oldFragment == null) {
            SuitThemeListFragment fragment = new SuitThemeListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Series", series);
            fragment.setCounts(userClothesNumber, userSuitNumber, userThemeNumber);
            fragment.setArguments(bundle);
            // hide the current fragment, add the new one and commit
            fragmentManager.beginTransaction().hide(suitFragment).add(R.id.fl_content, fragment, series.id).commit();
            // Tracks the newly visible fragment so that the next switch hides it.
            suitFragment = fragment;
        } else {
            // hide the current fragment, show the existing one and commit
            fragmentManager.beginTransaction().hide(suitFragment).show(oldFragment).commit();
            suitFragment = oldFragment;
        }
    }


    /**
     * Called for each FieldGuideRefreshEvent; the onEventMainThread name makes EventBus deliver it
     * on the main thread.
     */
    public void onEventMainThread(FieldGuideRefreshEvent fieldGuideRefreshEvent) {
        // With awardCount 2, the first event leaves 1 and keeps the badge; the second makes it 0
        // and clears it. When the count starts at 0, every event clears it.
        if (awardCount > 0) {
            awardCount--;
        }
        if (awardCount == 0) {
            // The set holds the single badge type that clearBadges should clear, after its count
            // has been set to 0.
            Set<BadgeManager.BadgeType> types = new HashSet<>();
            types.add(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT);
            BadgeManager.load();
            BadgeManager.setBadgeCount(BadgeManager.BadgeType.CLOTH_THEME_AWARD_COUNT, 0);
            BadgeManager.load();
            BadgeManager.clearBadges(types);
        }
        // Redraws the list after every event, whether or not the badge changed.
        loadMoreView.refreshAdapter();
    }

    @Override
    public void onLoadMore() {

        // Sends the saved cursor so the server returns the page after the last one received.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("search_id", searchId);
        parameters.put("limit", 20);
        postHTTPData("xdpAchievement/clothesCollectionList", parameters, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject dict = (JSONObject) data;
                JSONObject listObject = dict.optJSONObject("seriesList");

                if(null != listObject){
                    JSONArray dataArray = listObject.optJSONArray("result");
                    // An empty page adds nothing, but the paging block below still updates the
                    // cursor and the finish flag.
                    if(dataArray.length() > 0){
                        for(int i = 0;i < dataArray.length();i++){
                            try{
                                Series series = new Series(FieldGuideActivity.this,(JSONObject) dataArray.get(i));
                                seriesList.add(series);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                        }
                    }
                    JSONObject paging = listObject.optJSONObject("pages");
                    if(null != paging){
                        searchId = paging.optString("search_id");
                        isFinish = paging.optInt("is_finish");
                        // Both the new finish flag and the appended items reach the view only when
                        // a "pages" object is present.
                        loadMoreView.setSeriesIsFinish(isFinish);
                        loadMoreView.refreshAdapter();
                    }
                    // Puts the footer back into the load-more state once the response has been
                    // handled.
                    loadMoreView.setLoadMoreViewStatus(LoadMoreView.LoadingType.LOAD_MORE);

                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                // On failure searchId and seriesList are left unchanged, so the next load-more
                // repeats the same page.
                loadMoreView.setLoadMoreViewStatus(LoadMoreView.LoadingType.LOAD_MORE);
            }
        });
    }
}
