/*
 * Lists the user's blacklist through BlackListController, a ListPageLoader that fetches
 * xdpFriend/getBlacklist with pull-to-refresh turned off, parses each entry into a Friend and
 * draws it with FriendListItemView. Tapping a row opens that user's profile. Tapping its remove
 * icon asks for confirmation, posts xdpFriend/deleteBlacklist and drops the row once the server
 * answers. A FriendShiftOutEvent also removes the matching user, so the controller's items list
 * and adapter are the state every path shares.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;
import com.ralrelio.xiaodupi.model.event.FriendShiftOutEvent;
import com.ralrelio.xiaodupi.model.photo.Friend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BackActivity;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ListPageLoader;
import unnamed.R;
import unnamed.UserNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class BlackListActivity extends BackActivity {
    @BindView(R.id.listview_refresh)
    PullToRefreshListView listviewRefresh;
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    
    /**
     * Owns the loaded items and their adapter; it is created in onCreate, before any other method
     * here reads it.
     */
    private BlackListController controller;

    @Override
    public void onCreate(Bundle bundle) {
        setContentView(R.layout.activity_black_list);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        // The activity is passed both as the host and as the RequestManager.HttpApi listener that
        // the loader's constructor takes.
        controller = new BlackListController(this, this);
        // The loader sets itself up inside the window's android.R.id.content view, which holds the
        // inflated layout.
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        controller.initViews(contentView);
        titleImg.setBackgroundResource(R.drawable.hm_heimingdan_biaoti);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.refreshIfEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.disableLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus runs onEventMainThread on the main thread, so items and the adapter change on the
     * UI thread. Only the first friend with the event's uid is removed, and the removal waits
     * until the loop ends so the list is not changed mid-iteration.
     */
    public void onEventMainThread(FriendShiftOutEvent event) {
        Friend match = null;
        for (Friend friend : controller.items) {
            if (event.uid.equals(friend.userInfo.uid)) {
                match = friend;
                break;
            }
        }

        if (match != null) {
            controller.items.remove(match);
            controller.notifyAdapter();
        }
    }

    final class BlackListController extends ListPageLoader<Friend> {
        public BlackListController(Activity activity, RequestManager.HttpApi listener) {
            // Mode.DISABLED turns off pulling to refresh on the list.
            super(activity, listener, PullToRefreshBase.Mode.DISABLED);
        }

        @Override
        public void initViews(ViewGroup contentView) {
            super.initViews(contentView);
            // loadMode is set after super.initViews has run.
            loadMode = 2;
        }

        @Override
        protected final String getUrl() {
            return "xdpFriend/getBlacklist";
        }

        @Override
        protected final void showEmpty() {
            super.showEmpty();
            emptyText.setVisibility(View.VISIBLE);
        }

        @Override
        protected final void showContent() {
            super.showContent();
            emptyText.setVisibility(View.INVISIBLE);
        }

        @Override
        protected final void parseItem(JSONObject itemObj, String source) {
            Friend item = new Friend(itemObj);
            item.itemStatus = Friend.ItemStatus.BLACKLIST;
            if (!UserInfo.isLegle(item.userInfo)) {
                items.add(item);
            }
        }

        @Override
        protected final ListPageLoader<Friend>.ItemAdapter createAdapter() {
            return new BlackListItemAdapter();
        }

        final class BlackListItemAdapter extends ListPageLoader<Friend>.ItemAdapter implements View.OnClickListener {
            @Override
            public final int getCount() {
                return items.size();
            }

            @Override
            public final Object getItem(int i) {
                return items.get(i);
            }

            @Override
            public final long getItemId(int i) {
                return i;
            }

            @Override
            public final View getView(int i, View view, ViewGroup viewgroup) {
                if (view == null) {
                    view = new FriendListItemView(BlackListActivity.this);
                }

                final Friend item = items.get(i);
                FriendListItemView itemView = (FriendListItemView) view;
                itemView.setData(item);
                if (i == items.size() - 1) {
                    itemView.separateLine.setVisibility(View.INVISIBLE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserNavigator.openUserProfile(BlackListActivity.this, item.userInfo.uid, false);
                    }
                });
                // One adapter is the click listener for every remove icon; the row's Friend,
                // stored as the icon's tag, tells onClick which user to remove.
                itemView.ivShiftOut.setOnClickListener(this);
                itemView.ivShiftOut.setTag(item);
                return view;
            }

            @Override
            public final void onClick(final View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BlackListActivity.this, 
                					Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert :AlertDialog.THEME_HOLO_LIGHT);
                // The dialog asks the user to confirm removing this person from the blacklist,
                // with cancel and confirm buttons.
                builder.setTitle("移出黑名单");
                builder.setMessage("确定要将TA移除黑名单吗？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag is read when confirm is pressed, so it names the Friend last
                        // bound to that icon.
                        final Friend tag = (Friend) view.getTag();
                        Map<String, Object> map = new HashMap();
                        map.put("to_uid", tag.userInfo.uid);
                        BlackListActivity.this.postHTTPData("xdpFriend/deleteBlacklist", map, JSONObject.class, true, true, new RequestManager.DataCallback() {
                            @Override
                            public void onData(Object data) {
                                // The row leaves items only inside the success callback.
                                controller.items.remove(tag);
                                if (controller.items.size() == 0) {
                                    // showEmpty here resolves to the controller's override, so the
                                    // empty text appears once the last friend is removed.
                                    showEmpty();
                                }
                                controller.notifyAdapter();
                            }
                        });
                    }
                });
                builder.show();
            }

            private BlackListItemAdapter() {
            }
        }
    }
}
