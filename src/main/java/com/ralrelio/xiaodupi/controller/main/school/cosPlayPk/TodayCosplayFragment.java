/*
 * Today's cosplay contest list, with a header view that shows one player at a time for rating. Tab
 * buttons inside the header and a copy pinned at the top switch between the today and friend
 * player lists through isTodayTab; onScroll decides which copy of the tabs is visible.
 * updateLoadMoreState picks the player to show, fetches clothes when they are missing and sets
 * which rating panels are visible; loadMore fetches the friend list first when needed. The header
 * must be a CosplayHeaderView, because every use casts it to that type.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.cosPlay.Cosplay;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.model.event.UpdateCosplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.R;

public class TodayCosplayFragment extends BaseCosplayFragment {

    /**
     * Index into the active player list of the player shown in the header; rewritten each time
     * updateLoadMoreState runs.
     */
    public int playerIndex;
    /**
     * No-argument constructor leaves headerView null, so onExtraLoad adds no header and onScroll
     * skips its header logic.
     */
    public TodayCosplayFragment(){}
    @BindView(R.id.today_cosplay_btn)
    ScaleButton todayCosplayBtn;
    @BindView(R.id.friend_cosplay_btn)
    ScaleButton friendCosplayBtn;
    /**
     * Passed in by the constructor and cast to CosplayHeaderView wherever it is used.
     */
    View headerView;

    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.back_cosplay_btn)
    ScaleButton backCosplayBtn;

    public TodayCosplayFragment(View v) {
        headerView = v;
    }

    /**
     * Path the base fragment uses for the main contest request.
     */
    @Override
    protected final String getRequestUrl() {
        return "xdpContest/getContestDetailList";
    }

    /**
     * Loads the friend list once; later calls only refresh the header from data already held.
     */
    public final void loadMore() {
        // With no theme, or with friend players already loaded, no request is made and the header
        // is redrawn from what is held.
        if (theme == null || friendPlayers != null) {
            updateLoadMoreState();
            return;
        }
        // When the theme has no contest, the header shows its empty view instead of a player.
        if (!theme.noContest) {

            // Friend-list request for the current theme: the first page, up to 12 entries, with an
            // empty search id.
            Map<String, Object> params = new HashMap<>();
            params.put("channel_id", theme.id);
            params.put("search_id", "");
            params.put("limit", 12);
            params.put("list_type", "friend");

            postHTTPData("xdpContest/getContestDetailList", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    // The response replaces the whole cosplay model, then the list is rebuilt
                    // before the header picks a player from the new data.
                    cosplay = new Cosplay(getContext(), (JSONObject) data);
                    setupList();
                    updateLoadMoreState();
                }
            });
        } else {
            ((CosplayHeaderView) headerView).noDataView.setVisibility(View.VISIBLE);
            ((CosplayHeaderView) headerView).girlView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds the header and wires the tab and back buttons once; the header-count check keeps
     * repeated loads from adding the header or listeners again.
     */
    @Override
    protected final void onExtraLoad() {
        super.onExtraLoad();
        if (gridView.getHeaderViewCount() <= 0 && headerView != null) {
            ((CosplayHeaderView) headerView).setPlayersData(isTodayTab ?todayPlayers : friendPlayers);
            gridView.addHeaderView(headerView);
            // Touch listeners act on ACTION_DOWN, so the press itself finishes the activity
            // without waiting for the finger to lift.
            backCosplayBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {

                        case MotionEvent.ACTION_DOWN: {
                            getActivity().finish();
                            break;

                        }

                    }
                    // Returning true for every action marks the whole touch sequence as handled by
                    // this listener.
                    return true;
                }
            });
            // The pinned today tab mirrors its selection into the header's tabs and redraws from
            // the today list without a network call.
            todayCosplayBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            isTodayTab =true;
                            ((CosplayHeaderView) headerView).todayCosplayBtn.setSelected(true);
                            ((CosplayHeaderView) headerView).friendCosplayBtn.setSelected(false);

                            todayCosplayBtn.setSelected(true);
                            friendCosplayBtn.setSelected(false);
                            updateLoadMoreState();
                            break;
                        }
                    }
                    return true;
                }
            });
            // The pinned friend tab goes through loadMore, which requests the friend list only if
            // it has not been loaded yet.
            friendCosplayBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            isTodayTab =false;
                            ((CosplayHeaderView) headerView).todayCosplayBtn.setSelected(false);
                            ((CosplayHeaderView) headerView).friendCosplayBtn.setSelected(true);

                            friendCosplayBtn.setSelected(true);
                            todayCosplayBtn.setSelected(false);
                            loadMore();
                            break;
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Shows the header's own tabs while they are on screen, and the pinned headerLayout copy once
     * they scroll away.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerView != null) {
            Rect rect = new Rect();
            // Both conditions are needed: the header tab button must have visible area on screen
            // and the header row must still be the first visible item.
            if (((CosplayHeaderView) headerView).todayCosplayBtn.getGlobalVisibleRect(rect) && firstVisibleItem <= 0 ) {
                headerLayout.setVisibility(View.GONE);
                ((CosplayHeaderView) headerView).todayCosplayBtn.setVisibility(View.VISIBLE);
                ((CosplayHeaderView) headerView).friendCosplayBtn.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.VISIBLE);
                // Copies the header's tab selection onto the pinned buttons so the pinned copy
                // shows the same tab.
                if(((CosplayHeaderView) headerView).todayCosplayBtn.isSelected()){
                    todayCosplayBtn.setSelected(true);
                }
                if(((CosplayHeaderView) headerView).friendCosplayBtn.isSelected()){
                    friendCosplayBtn.setSelected(true);
                }
                ((CosplayHeaderView) headerView).todayCosplayBtn.setVisibility(View.INVISIBLE);
                ((CosplayHeaderView) headerView).friendCosplayBtn.setVisibility(View.INVISIBLE);
            }
        }
        // Runs after the visibility switch so the base fragment still gets every scroll event.
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Chooses which player the header shows for the active tab and sets the rating panels for that
     * player; ends by refreshing the header's list and the adapter.
     */
    public final void updateLoadMoreState() {
        if(isTodayTab ? todayPlayers.size() > 0 : friendPlayers.size() > 0) {
            ((CosplayHeaderView) headerView).girlView.setVisibility(View.VISIBLE);
            ((CosplayHeaderView) headerView).noDataView.setVisibility(View.INVISIBLE);
            ArrayList<Player> players = isTodayTab ? todayPlayers : friendPlayers;
            // Defaults to the first player, which stays chosen when no one qualifies. Example:
            // players [A scored 3, B is the current user and unscored, C unscored] gives index 2;
            // if everyone is scored, index 0.
            playerIndex = 0;
            // show the first player not yet rated who is not the current user
            for (int i = 0; i < players.size(); i++) {
                if(players.get(i).mineScore <= 0 && !(players.get(i).uid.equals(((CosplayHeaderView) headerView).currentUser.userId))){
                    playerIndex = i;
                    break;
                }
            }
            Player player = players.get(playerIndex);
            ((CosplayHeaderView) headerView).selectedPlayer = player;

            // Clothes already fetched are drawn at once; the key joins the player's uid with a
            // fixed suffix.
            if (((CosplayHeaderView) headerView).selectedPlayer.clothesArray != null) {
                ((CosplayHeaderView) headerView).girlView.setGender(Integer.valueOf(((CosplayHeaderView) headerView).selectedPlayer.xdpGender));
                ((CosplayHeaderView) headerView).girlView.setClothesList(((CosplayHeaderView) headerView).selectedPlayer.clothesArray, ((CosplayHeaderView) headerView).selectedPlayer.uid + "wear_type_pk");
            } else {
                // Otherwise the player's details are fetched, and the callback stores the clothes
                // on the player and draws them when the response arrives.
                Map<String, Object> params = new HashMap<>();
                params.put("channel_id", ((CosplayHeaderView) headerView).selectedPlayer.id);
                params.put("contest_id", ((CosplayHeaderView) headerView).theme.id);

                postHTTPData("xdpContest/getContestDetailInfo", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        ((CosplayHeaderView) headerView).selectedPlayer.clothesArray = new Player(getContext(), (JSONObject) data).clothesArray;
                        ((CosplayHeaderView) headerView).girlView.setVisibility(View.VISIBLE);
                        ((CosplayHeaderView) headerView).girlView.setGender(Integer.valueOf(((CosplayHeaderView) headerView).selectedPlayer.xdpGender));
                        ((CosplayHeaderView) headerView).girlView.setClothesList(((CosplayHeaderView) headerView).selectedPlayer.clothesArray, ((CosplayHeaderView) headerView).selectedPlayer.uid + "wear_type_pk");
                    }
                });
            }
            // Already scored by this user: another player shows the result panel with the user's
            // score image from scoreBgMap; for the user's own entry the result is hidden. The
            // rating prompt is hidden either way.
            if (((CosplayHeaderView) headerView).selectedPlayer.mineScore > 0) {
                if (!((CosplayHeaderView) headerView).selectedPlayer.uid.equals(((CosplayHeaderView) headerView).currentUser.userId)) {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.bindPlayer(((CosplayHeaderView) headerView).selectedPlayer, false);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setMineScore(((CosplayHeaderView) headerView).scoreBgMap.get(((CosplayHeaderView) headerView).selectedPlayer.mineScore));
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.VISIBLE);
                } else {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.GONE);
                }
                ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.GONE);
                ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.GONE);
            } else {
                // Not yet scored: another player gets the rating prompt; the user's own entry
                // shows the result panel without the rank text and personal rank row, since it
                // cannot be rated.
                if (!((CosplayHeaderView) headerView).selectedPlayer.uid.equals(((CosplayHeaderView) headerView).currentUser.userId)) {
                    ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.VISIBLE);
                    ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.VISIBLE);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.GONE);
                } else {
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.bindPlayer(((CosplayHeaderView) headerView).selectedPlayer, false);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.pkRankTV.setVisibility(View.INVISIBLE);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.mineRankLayout.setVisibility(View.GONE);
                    ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.VISIBLE);
                    ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.GONE);
                    ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.GONE);
                }
            }
        } else {
            ((CosplayHeaderView) headerView).noDataView.setVisibility(View.VISIBLE);
            ((CosplayHeaderView) headerView).girlView.setVisibility(View.INVISIBLE);
            ((CosplayHeaderView) headerView).cosplayRateReslutView.setVisibility(View.GONE);
            ((CosplayHeaderView) headerView).rateTipsLayout.setVisibility(View.GONE);
            ((CosplayHeaderView) headerView).cosplayRateLayout.setVisibility(View.GONE);
        }
        ((CosplayHeaderView) headerView).setPlayersData(isTodayTab ? todayPlayers : friendPlayers);
        // Runs after the header update so the list redraws with the same active tab.
        notifyDataChanged();
    }

    /**
     * On an UpdateCosplay event, hides the empty-state views and redraws the header and list from
     * the current tab's players.
     */
    public void onEventMainThread(UpdateCosplay subscription) {
        noCosplayImg.setVisibility(View.INVISIBLE);
        noCosplayText.setVisibility(View.INVISIBLE);
        noDataImg.setVisibility(View.INVISIBLE);
        ((CosplayHeaderView) headerView).setPlayersData(isTodayTab ? todayPlayers : friendPlayers);
        notifyDataChanged();
    }
}
