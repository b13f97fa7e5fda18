/*
 * Shows incoming friend applications and lets the user accept or reject each one, or open the
 * applicant's profile. The inner controller loads the list from "xdpFriend/newApplyFriendList",
 * and each row's buttons post to the accept or reject endpoint. Both buttons then change the
 * shared Friend item's status and redraw the list, which also turns off swiping for that row. Each
 * accept sets friendAccepted, and onDestroy reads that flag to post a single
 * FriendChatRefreshEvent. Every change to the list also clears the NEW_FRIEND badge and stores the
 * viewing time in seconds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewFriendItemView;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.photo.NoFriendView;
import com.ralrelio.xiaodupi.model.event.FriendChatRefreshEvent;
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent;
import com.ralrelio.xiaodupi.model.photo.Friend;
import com.ralrelio.xiaodupi.view.widget.SwipeMenuLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.BadgeManager;
import unnamed.FriendListModel;
import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.PagedListController;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.TableNetworkActivity;
import unnamed.VoicePlayer;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 新的好友页面
 */
public class NewFriendActivity extends TableNetworkActivity<Friend> {
    /**
     * Set on the UI thread after any successful accept. onDestroy reads it, so the chat refresh
     * event goes out once per visit, however many applications were accepted.
     */
    private boolean friendAccepted = false;
    /**
     * Shown when the list has no items and hidden otherwise, in onItemsChanged.
     */
    @BindView(R.id.no_data_view)
    NoFriendView noDataView;
    /**
     * Shows the friend limit once onDataLoaded receives a positive "friend_limit".
     */
    @BindView(R.id.title_tv)
    XDPTextView titleTV;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected final PagedListController createAdapter() {
        // The activity is passed twice, as the Activity and as the RequestManager.HttpApi the
        // controller sends its requests through.
        return new NewFriendListAdapter(this, this);
    }

    @Override
    protected void onDestroy() {
        // The event is posted here rather than on each accept, so listeners refresh once when the
        // user leaves the page.
        if (friendAccepted) {
            EventBus.getDefault().post(new FriendChatRefreshEvent());
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice playback that is still running when the page leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    final class NewFriendListAdapter extends PagedListController<Friend> {
        @Override
        public final void bindViews(ViewGroup headerView) {
            super.bindViews(headerView);
            // Overrides the listType left by super.bindViews, so it must come after that call.
            listType = 2;
        }

        public NewFriendListAdapter(Activity ctx, RequestManager.HttpApi httpApi) {
            // Pull-to-refresh is disabled, so the list changes only through the controller's own
            // loads.
            super(ctx, httpApi, PullToRefreshBase.Mode.DISABLED);
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // The JSONObject class given here matches the cast in onDataLoaded, which reads
            // newData.dataObject as a JSONObject. FriendListModel is the model type that
            // parseModel casts to.
            return new XDPModelMethod("xdpFriend/newApplyFriendList", params, JSONObject.class, FriendListModel.class);
        }

        @Override
        protected final List<Friend> parseModel(ModelData model) {
            FriendListModel friendListModel = ((FriendListModel) model);
            // The cast relies on the request above having declared FriendListModel as the result
            // type.
            return friendListModel.friends;
        }

        @Override
        protected final void addItem(Friend item) {
            Friend friendModel = item;
            // Appends items as they arrive, with no check for duplicates.
            items.add(friendModel);
        }

        @Override
        protected final ItemListAdapter createAdapter() {
            return new NewFriendItemAdapter();
        }

        final class NewFriendItemAdapter extends ItemListAdapter {

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                // Kept final so the click listeners below act on this row's Friend object.
                final Friend friend = items.get(position);

                // Recycled rows get all their listeners set again on each bind, so a reused view
                // never acts on the Friend it showed before.
                final NewFriendItemView itemView = convertView == null ? new NewFriendItemView(NewFriendActivity.this) : (NewFriendItemView) convertView;
                itemView.setData(friend);
                itemView.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        final HashMap<String, String> params = new HashMap<String, String>() {
                            {
                                // Sends the application's id (friend.id) as channel_id, not the
                                // applicant's uid.
                                put("channel_id", friend.id);
                            }
                        };
                        NewFriendActivity.this.postHTTPData(
                                "xdpFriend/applyFriendReceive",
                                params,
                                null,
                                true,
                                true,
                                new RequestManager.DataCallback() {
                                    @Override
                                    public final void onData(Object data) {
                                        // Changing the shared item before the redraw lets getView
                                        // see the new status. At the swipe check near the end of
                                        // getView, "receive" is not "apply", so swiping turns off
                                        // for this row.
                                        friend.status = "receive";
                                        // The callback does not touch the adapter or the flag
                                        // directly; that work is posted to the UI thread first.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                notifyDataSetChanged();
                                                EventBus.getDefault().post(new FriendRefreshEvent());
                                                // Only successful accepts set the flag; rejects
                                                // never do.
                                                friendAccepted = true;
                                            }
                                        });
                                    }
                                });

                    }


                });

                // 绑定拒绝按钮的点击事件
                itemView.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        final HashMap<String, String> params = new HashMap<String, String>() {
                            {
                                put("channel_id", friend.id);
                            }
                        };
                        NewFriendActivity.this.postHTTPData(
                                "xdpFriend/applyFriendReject",
                                params,
                                null,
                                true,
                                true,
                                new RequestManager.DataCallback() {
                                    @Override
                                    public final void onData(Object data) {
                                        // A status of "reject" also turns off swiping for this row
                                        // when it is redrawn.
                                        friend.status = "reject";
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {

                                                // Only one swipe menu is open at a time, held in the
                                                // static openedLayout. If that menu belongs to this
                                                // row, any running open or close animation is
                                                // cancelled and the row is snapped shut. The static
                                                // is then cleared so it does not keep pointing at a
                                                // row whose swipe is now disabled.
                                                if (SwipeMenuLayout.openedLayout == itemView.swipeLayout) {
                                                    if (itemView.swipeLayout.animator != null && itemView.swipeLayout.animator.isRunning()) {
                                                        itemView.swipeLayout.animator.cancel();
                                                    }
                                                    // scrollTo(0, 0) removes the swipe offset at once
                                                    // instead of animating it.
                                                    SwipeMenuLayout.openedLayout.scrollTo(0, 0);
                                                    SwipeMenuLayout.openedLayout = null;
                                                }
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                    }
                });

                // 去往用户信息页
                itemView.wrapLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(NewFriendActivity.this, UserActivity.class);
                        // Passes both the uid and the full userInfo object to UserActivity.
                        intent.putExtra("UserId", friend.userInfo.uid);
                        intent.putExtra("FriendInfo", friend.userInfo);
                        NewFriendActivity.this.startActivity(intent);
                    }
                });
                // Only rows still in the "apply" state can be swiped to show the reject button.
                itemView.swipeLayout.setSwipeEnable(friend.status.equals("apply"));
                itemView.swipeLayout.clickEnable = true;
                itemView.swipeLayout.autoCloseEnable = true;
                return itemView;
            }
        }

        @Override
        protected final void onItemsChanged(List<Friend> newItems) {
            // Runs after every change to the items, including an empty load, so the badge is
            // cleared and the timestamp written each time the list is shown.
            super.onItemsChanged(newItems);
            if (items.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }


            // 设置新的好友未读数量
            final Set<BadgeManager.BadgeType> types = new HashSet();
            // clearBadges takes a set of types, so NEW_FRIEND is wrapped in one. The count is also
            // set to 0 by the call below.
            types.add(BadgeManager.BadgeType.NEW_FRIEND);
            BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.NEW_FRIEND, 0);
            BadgeManager.getInstance().clearBadges(types);


            // 记录查看新的好友的时间（秒）
            PreferenceUtils.put(getApplicationContext(), "ClickNewFriend", (int) (System.currentTimeMillis() / 1000));
        }

        @Override
        protected final void onDataLoaded(ModelData newData) {
            super.onDataLoaded(newData);
            JSONObject data = (JSONObject) newData.dataObject;
            // optInt returns 0 when the key is missing, and the title then stays as it is. For
            // example, 50 makes the title read "好友上限：50".
            int friendLimit = data.optInt("friend_limit");
            if (friendLimit > 0) {
                titleTV.setText("好友上限：" + friendLimit);
            }
        }
    }
}
