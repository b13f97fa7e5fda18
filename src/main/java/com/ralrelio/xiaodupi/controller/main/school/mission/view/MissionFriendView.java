/*
 * Shows a horizontal row of friend avatars for a mission, or a no-friend prompt when the shown
 * count is zero. The row is limited to what fits beside the label and arrow, and to five at most.
 * The constructor measures the space once and sets a horizontal layout manager. setData then fixes
 * friendCount and installs a fresh FriendAdapter, which reads the shared friends list and count.
 * Taps on the label, arrow, spacer or prompt all reach enterMap.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;
import com.ralrelio.xiaodupi.model.mission.MissionFriend;

import java.util.ArrayList;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.LayoutWidthCalculator;

public class MissionFriendView extends RelativeLayout {
    @BindView(R.id.friend_finish_text)
    TextView friendFinishText;
    @BindView(R.id.friend_view)
    RecyclerView friendView;
    @BindView(R.id.friend_arrow)
    ImageView friendArrow;
    @BindView(R.id.no_friend)
    MagicTextView noFriend;
    public FriendListener listener;
    private FriendAdapter adapter;
    private ArrayList<MissionFriend> friends;
    /**
     * Number of avatars the adapter reports; never more than the list size, maxVisibleCount or 5.
     */
    private int friendCount;
    private int maxVisibleCount;

    public MissionFriendView(Context context) {
        this(context, null);
    }

    public MissionFriendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_mission_friend, this, true);
        ButterKnife.bind(this, view);

        int width = DeviceUtils.getScreenWidth(getContext());
        int[] finishTextSize = LayoutWidthCalculator.getSize(friendFinishText);
        int[] noFriendSize = LayoutWidthCalculator.getSize(friendArrow);
        // The number of avatars that fit is the screen width minus the first entry of the label's
        // and the arrow's measured sizes, divided by 62 dp in pixels and rounded down. For example
        // 1080 - 300 - 60 = 720, and 720 over 186 px (62 dp at density 3) gives 3.
        maxVisibleCount = (width - finishTextSize[0] - noFriendSize[0]) / DensityUtils.dp2px(getContext(), 62);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        friendView.setLayoutManager(linearLayoutManager);
    }

    /**
     * data must not be null, since its size is read at once. The list is kept by reference for the
     * adapter to read.
     */
    public void setData(ArrayList<MissionFriend> data) {
        this.friends = data;
        this.friendCount = data.size();
        // The count is the smallest of the list size, maxVisibleCount and 5. With 8 friends and
        // room for 3, it shows 3. With maxVisibleCount 0 the prompt shows even when friends exist.
        if (maxVisibleCount <= friendCount) {
            friendCount = maxVisibleCount;
        }
        if (friendCount > 5) {
            friendCount = 5;
        }

        // A new adapter is made on every call so the list picks up the new friendCount.
        adapter = new FriendAdapter(getContext());
        friendView.setAdapter(adapter);
        if (friendCount > 0) {
            noFriend.setVisibility(GONE);
        } else {
            noFriend.setVisibility(VISIBLE);
        }
    }

    /**
     * A tap starts AddFriendActivity, with the tab extra set to "inner", only when no avatars are
     * shown.
     */
    @OnClick({R.id.friend_finish_text, R.id.space_view, R.id.friend_arrow, R.id.no_friend})
    void enterMap() {
        if (friendCount > 0) {
            if (listener != null) {
            }
        } else {
            Intent intent = new Intent(getContext(), AddFriendActivity.class);
            intent.putExtra("FriendTabName", "inner");
            getContext().startActivity(intent);
        }
    }

    public interface FriendListener {

    }

    public final class FriendAdapter extends RecyclerView.Adapter{
        private LayoutInflater inflater;

        public FriendAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.mission_list_item_friend, parent, false);
            return new FriendViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders always come from onCreateViewHolder, so this cast holds.
            FriendViewHolder friendViewHolder = (FriendViewHolder)holder;

            // position is below friendCount, which never exceeds friends.size(), so the lookup
            // stays in range.
            MissionFriend missionFriend = friends.get(position);
            friendViewHolder.avatarView.setAvatar(missionFriend.avatarBorder, missionFriend.image, "");
        }

        @Override
        public int getItemCount() {
            return friendCount;
        }

        public final class FriendViewHolder extends RecyclerView.ViewHolder {
            public RoundedAvatarView avatarView;

            public FriendViewHolder(View view) {
                super(view);
                avatarView = (RoundedAvatarView) view.findViewById(R.id.rounded_user_head);
            }
        }
    }
}
