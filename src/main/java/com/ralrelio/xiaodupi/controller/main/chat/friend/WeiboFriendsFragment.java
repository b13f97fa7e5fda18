/*
 * Shows the current user's Weibo friends in a list and lets the user send each one a
 * recommendation share. When the activity is created, and when the fragment is shown again after a
 * failed or cancelled sign-in, refreshFriends gets the WEIBO share handler and signs in if needed.
 * fetchFriends then asks the Weibo API for the friend list and fills the ListView through
 * FriendAdapter. shareHelper is shared by refreshFriends, onActivityResult and every row's button,
 * and pendingReload carries a retry across visibility changes.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.ToastUtils;
import unnamed.UserManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.model.photo.WeiboFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ShareManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import unnamed.BaseFragment;
import unnamed.SimpleHttpClient;
import unnamed.BaseHttpClient;
import unnamed.RequestManager;
import unnamed.LoginPlatform;
import unnamed.ShareHandler;
import unnamed.ShareType;
import unnamed.WeiboPlatform;
import unnamed.LoadingDialog;
import de.greenrobot.event.EventBus;

/**
 * 微博好友界面
 */
public class WeiboFriendsFragment extends BaseFragment
{

    /**
     * Filled by WeiboFriendsFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null by its unbind.
     */
    @BindView(R.id.friend_list_weibo)
    ListView friendListView;

    /**
     * Read live by FriendAdapter. It is only replaced by a non-empty parsed list, so it is null
     * until the first successful fetch.
     */
    private List<WeiboFriend> friends;
    /**
     * Reassigned by every refreshFriends call and null if the manager has no WEIBO handler.
     * onActivityResult and the row buttons both use whichever handler was set last.
     */
    ShareHandler shareHelper;
    /**
     * Set only by onDismiss and cleared when a fetch starts, so a hidden-then-shown fragment
     * retries only after a failed or cancelled sign-in.
     */
    private boolean pendingReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_weibo, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after super so that getActivity() is available for the handler and the loading
        // dialog.
        refreshFriends();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Reloads only on becoming visible. Hiding the fragment does nothing.
        if(!hidden)
        {
            if(pendingReload)
                refreshFriends();
        }
    }

    /**
     * Loads friends only when the Weibo helper exists and is authorized. Otherwise it authorizes
     * and returns. A failed or cancelled authorization sets pendingReload, so showing the fragment
     * again retries.
     */
    private void refreshFriends()
    {
        // Selects WEIBO on the shared manager before asking it for the WEIBO handler.
        ShareManager.getInstance().setPlatform(LoginPlatform.WEIBO);

        shareHelper = ShareManager.getInstance().getHandler(LoginPlatform.WEIBO);
        if(shareHelper == null)
            return;
        shareHelper.setActivity(getActivity());
        // The helper registered for WEIBO must be a WeiboPlatform, or this cast throws
        // ClassCastException.
        final WeiboPlatform weiboHelper = (WeiboPlatform)shareHelper;
        if(weiboHelper.isAuthorized())
        {
            fetchFriends(weiboHelper);
            // Cleared when the request starts, not when it succeeds, so a failed HTTP request is
            // not retried the next time the fragment is shown.
            pendingReload = false;
        }
        else
        {
            if(!weiboHelper.isInstalled())
            {
                ToastUtils.INSTANCE.show("未安装" + LoginPlatform.WEIBO.getDisplayName() + "客户端或不支持授权登陆，请使用其他登陆方式吧~");
                // Returns without touching pendingReload, so it keeps whatever value it had
                // before.
                return;
            }

            // A sign-in that fails or is cancelled ends in onDismiss.
            weiboHelper.eventListener = new ShareHandler.ShareEventListener() {
                @Override
                public void onEvent(LoginPlatform loginPlatform, String uid, Map map) {
                    fetchFriends(weiboHelper);
                    pendingReload = false;
                }

                @Override
                public void onDismiss() {
                    pendingReload = true;
                }
            };
            // Starts the sign-in, and its outcome comes back through eventListener above.
            weiboHelper.share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareHelper is null when refreshFriends returned early because no handler was
        // registered.
        if (shareHelper != null)
        {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a GET with the token's access token and uid as parameters and shows a loading dialog
     * until any response arrives.
     */
    private void fetchFriends(WeiboPlatform weiboHelper)
    {
        Oauth2AccessToken token = weiboHelper.getToken();

        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", token.getToken());
        params.put("uid", token.getUid());

        final LoadingDialog dialog = LoadingDialog.showLoading(getActivity(), "", "", true, true);

        SimpleHttpClient request = new SimpleHttpClient();
        request.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                // Dismissed before the error check, so the dialog closes on failures too.
                dialog.dismiss();
                if (error != null || response == null) {
                    return;
                }

                // A response with parsed entries replaces the list. Entries that fail to parse are
                // logged and skipped. If "users" is missing or empty, or nothing parses, the
                // adapter is not set, so earlier rows stay on screen.
                final List<WeiboFriend> parsed = new ArrayList<>();
                // The cast matches the JSONObject.class passed to request.get below.
                JSONArray array = ((JSONObject) response).optJSONArray("users");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each entry is parsed on its own, so one bad entry drops only itself. For
                        // example, 3 users with 1 failing gives a list of 2.
                        try {
                            JSONObject json = (JSONObject) array.get(i);
                            WeiboFriend friend = new WeiboFriend(getContext(), json);
                            parsed.add(friend);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (parsed.size() == 0) {
                        return;
                    } else {
                        friends = parsed;
                        friendListView.setAdapter(new FriendAdapter());
                    }

                }
            }
        };
        request.get("https://api.weibo.com/2/friendships/friends.json", params, JSONObject.class);
    }

    /**
     * Reads the fragment's friends field directly rather than keeping a copy.
     */
    class FriendAdapter extends BaseAdapter{

        private FriendAdapter() {}

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Turns the friend's uid string into the row id, for example "12345" becomes 12345L. A
            // uid that is not numeric throws NumberFormatException.
            return Long.parseLong(friends.get(position).uid);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when there is one and creates a FriendItemView only when there
            // is none.
            if (convertView == null) {
                convertView = new FriendItemView(getContext());
            }
            WeiboFriend friend = friends.get(position);
            FriendItemView view = (FriendItemView) convertView;
            view.setData(friend);
            // The button's look, enabled state and listener are reset on every bind because a
            // recycled row keeps the previous friend's state.
            view.btn.setBackgroundResource(R.drawable.iv_menu_recommend);
            view.btn.setEnabled(true);
            view.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new share bitmap is decoded on each click, and onClose recycles it.
                    final Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.iv_share_bg);
                    // Replaces any close listener on the shared handler, so only the latest
                    // click's listener gets the result.
                    shareHelper.closeListener = new ShareHandler.ShareCloseListener() {
                        @Override
                        public void onClose(boolean success) {
                            if(success)
                            {
                                ToastUtils.INSTANCE.show("微博推荐好友成功~");
                                EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
                            }
                            // Recycled whether the share succeeded or not, so the bitmap must not
                            // be used after onClose.
                            bitmap.recycle();

                        }
                    };

                    // The invitation text includes the current user's userId as the code to enter
                    // at registration.
                    shareHelper.onShareParamsReady("小肚皮App", "我们00后的小世界，想知道就快进来吧~",
                            "我们00后的小世界，想知道就快进来吧~这是我的邀请码:" + UserManager.INSTANCE.getUser(getContext()).userId + ",记得注册时输入一下噢!",
                            R.drawable.ic_launcher,
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi",
                            ShareType.WEIBO, bitmap);
                }


            });
            return convertView;
        }
    }

}
