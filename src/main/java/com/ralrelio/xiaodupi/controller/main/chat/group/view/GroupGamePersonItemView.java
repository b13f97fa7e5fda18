/*
 * Cell view for one game participant, with avatar, name and ordinal slots. It holds no logic of
 * its own; GroupGamePersonView's adapter fills it by writing the package-visible fields directly.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class GroupGamePersonItemView extends RelativeLayout {
    @BindView(R.id.rounded_user)
    RoundedAvatarView roundedUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ordinal)
    TextView tvOrdinal;

    public GroupGamePersonItemView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * Chains to the three-argument constructor with null attributes and style 0.
     */
    private GroupGamePersonItemView(Context context, byte b) {
        this(context, null, 0);

    }

    public GroupGamePersonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_group_game_person_item, this, true);
        // Must follow inflation, since the bound views live in the inflated layout and the adapter
        // reads these fields right after construction.
        ButterKnife.bind(this);
    }
}
