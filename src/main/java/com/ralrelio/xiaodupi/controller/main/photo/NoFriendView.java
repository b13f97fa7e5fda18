/*
 * Shows a placeholder panel with a button that opens the add friend screen on its "inner" tab. The
 * view inflates its layout into itself and binds rlRoot. It also offers a tablet width adjustment
 * and a background setter, and both act on that inner root.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.chat.friend.AddFriendActivity;

import unnamed.ClientStyleHelper;
import unnamed.R;
import unnamed.ScreenUtils;

public class NoFriendView extends RelativeLayout {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    public NoFriendView(Context context) {
        this(context, null);
    }

    public NoFriendView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoFriendView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.no_friend_view, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.add_inner_friend_view})
    void onAddInnerFriendClick() {
        Intent intent = new Intent(getContext(), AddFriendActivity.class);
        intent.putExtra("FriendTabName", "inner");
        getContext().startActivity(intent);
    }

    public final void adjustWidth() {
        if (ClientStyleHelper.isPad(getContext())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rlRoot.getLayoutParams();
            // On a pad, the inner root spans 94.2% of the screen width; for example, 1080 px gives
            // 1017 after truncation.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.942f);
            this.rlRoot.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        this.rlRoot.setBackgroundColor(i);
    }
}
