/*
 * Shows the user's invite code and a card view of recommended users, and sends a friend request
 * when one of them is picked. Once the activity exists, the fragment makes itself the card view's
 * RecommendCallback and calls notifyEmpty. onListEmpty posts to xdpFriend/recommendTagFriend and
 * hands the parsed results to the view. onUserClick posts xdpFriend/applyFriend and, on success,
 * broadcasts a LevelEvent. An InviteFriendEvent passes its uid on to the card view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.CardRecommendFriendView;
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseFragment;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class AddInnerFriendFragment extends BaseFragment implements CardRecommendFriendView.RecommendCallback {

    @BindView(R.id.recommend_friend_view)
    CardRecommendFriendView recommendFriendView;
    @BindView(R.id.tv_my_invite_code)
    TextView inviteCodeTV;

    /**
     * Refilled on every recommendation response: this same instance is cleared, filled from the
     * "result" array and then handed to the view.
     */
    private List<RecommendInfo> recommendList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_inner_friend, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The label reads "my off-site invite code:" followed by the current user's id, which is
        // shown as the invite code.
        inviteCodeTV.setText("我的站外邀请码：" + UserManager.INSTANCE.getUser(getContext()).userId);
        // The listener is set before notifyEmpty, so any callback the view makes from that call
        // reaches this fragment.
        recommendFriendView.listener = this;
        recommendFriendView.notifyEmpty();
    }

    @Override
    public void onListEmpty() {
        // A request helper is created on first use when the base fragment has none yet.
        if (httpHelper == null)
            httpHelper = new RequestManager(this.getActivity());
        postHTTPData("xdpFriend/recommendTagFriend", null, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                JSONArray resultArray = jsonObject.optJSONArray("result");

                recommendList.clear();

                // A response with no "result" array makes optJSONArray return null, and it is
                // then treated as an empty list.
                for (int j = 0; resultArray != null && j < resultArray.length(); j++) {
                    JSONObject itemObj = resultArray.optJSONObject(j);
                    // Each array element becomes a RecommendInfo built with the fragment's
                    // context; optJSONObject yields null for an element that is not a JSON object.
                    RecommendInfo item = new RecommendInfo(getContext(), itemObj);
                    recommendList.add(item);
                }

                recommendFriendView.setRecommendList(recommendList);
            }
        });
    }

    @Override
    public void onUserClick(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        postHTTPData("xdpFriend/applyFriend", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                ToastUtils.INSTANCE.showToast("成功发送好友申请");
                // The event carries the tag "RecommendFriendList" for other subscribers; this
                // callback does not refresh the card view itself.
                EventBus.getDefault().post(new LevelEvent("RecommendFriendList"));
            }
        });
    }

    /**
     * EventBus calls this for each posted InviteFriendEvent; an event with an empty uid, or one
     * that arrives while the card view is not bound, is ignored.
     */
    public void onEvent(InviteFriendEvent event) {
        if (!TextUtils.isEmpty(event.uid) && recommendFriendView != null) {
            recommendFriendView.onUserUpdated(event.uid);
        }
    }

}
