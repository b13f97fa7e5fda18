/*
 * Full map item that draws no avatar, one avatar or two avatars on top of the base item. The base
 * class computes a type code from the people list and calls updateViews. Here updateViews first
 * lets the base set the number and the default base image, then shows or hides the backgrounds,
 * avatars and arrow for that type. Tapping the people area posts a ClickMissionPeople event with
 * the list and position stored by bindPeople.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.mission.ClickMissionPeople;
import com.ralrelio.xiaodupi.model.mission.MapPeople;

import de.greenrobot.event.EventBus;
import unnamed.R;

public class PeopleItemView extends PeopleBaseItemView {
    @BindView(R.id.multi_base_img)
    ImageView multiBaseImg;
    @BindView(R.id.multi_mine_bg)
    ImageView multiMineAvatarBg;
    @BindView(R.id.multi_other_bg)
    ImageView multiOtherAvatarBg;
    @BindView(R.id.single_mine_bg)
    ImageView singleMineAvatarBg;
    @BindView(R.id.people_left)
    RoundedAvatarView peopleLeftAvatar;
    @BindView(R.id.people_right)
    RoundedAvatarView peopleRightAvatar;
    @BindView(R.id.people_middle)
    RoundedAvatarView peopleMiddleAvatar;
    @BindView(R.id.multi_arrow)
    ImageView multiArrowImg;
    @BindView(R.id.people_layout)
    RelativeLayout peopleLayout;

    public PeopleItemView(Context context) {
        this(context, null);
    }

    private PeopleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_people_item;
    }

    @Override
    protected final void updateViews(int type, MapPeople people1, MapPeople people2, int position) {
        // The base call resets the single base image to the other-person drawable, so the branches
        // below replace or hide it where a different look is needed.
        super.updateViews(type, people1, people2, position);
        if (type == 1 || type == 0) {      // 1 个头像
            // Type 1, the user alone, gets the mine base and the highlight behind the middle
            // avatar; type 0 keeps the plain base with no highlight.
            if (type == 1) {
                singleBaseImg.setBackgroundResource(R.drawable.mission_map_mine_single_base);
                singleMineAvatarBg.setVisibility(View.VISIBLE);
            } else {
                singleBaseImg.setBackgroundResource(R.drawable.mission_map_other_base);
                singleMineAvatarBg.setVisibility(View.INVISIBLE);
            }
            // bindPeople is public and can run again on the same item, so each branch sets every
            // view's visibility explicitly rather than relying on an earlier state.
            peopleMiddleAvatar.setVisibility(View.VISIBLE);
            peopleLeftAvatar.setVisibility(View.INVISIBLE);
            peopleRightAvatar.setVisibility(View.INVISIBLE);
            multiMineAvatarBg.setVisibility(View.INVISIBLE);
            multiOtherAvatarBg.setVisibility(View.INVISIBLE);
            singleBaseImg.setVisibility(View.VISIBLE);
            multiBaseImg.setVisibility(View.INVISIBLE);         // 双人背景图
            multiArrowImg.setVisibility(View.GONE);
            peopleLayout.setVisibility(View.VISIBLE);

            if (people1 != null) {
                peopleMiddleAvatar.setAvatar(people1.userInfo.avatarBorder, people1.userInfo.image, "");
            }
        } else if (type == 3 || type == 2) {     // 2 个头像
            // Type 3 swaps the single base for the two-person base and highlights the user's side.
            // Type 2 keeps the single other base and shows the other-side highlight.
            if (type == 3) {
                singleBaseImg.setVisibility(View.INVISIBLE);
                multiBaseImg.setVisibility(View.VISIBLE);
                multiMineAvatarBg.setVisibility(View.VISIBLE);
                multiOtherAvatarBg.setVisibility(View.INVISIBLE);
            } else {
                singleBaseImg.setBackgroundResource(R.drawable.mission_map_other_base);
                singleBaseImg.setVisibility(View.VISIBLE);
                multiBaseImg.setVisibility(View.INVISIBLE);
                multiMineAvatarBg.setVisibility(View.INVISIBLE);
                multiOtherAvatarBg.setVisibility(View.VISIBLE);
            }
            singleMineAvatarBg.setVisibility(View.INVISIBLE);
            peopleLeftAvatar.setVisibility(View.VISIBLE);
            peopleRightAvatar.setVisibility(View.VISIBLE);
            peopleMiddleAvatar.setVisibility(View.INVISIBLE);
            multiArrowImg.setVisibility(View.VISIBLE);
            peopleLayout.setVisibility(View.VISIBLE);

            // For type 3 the left avatar is the user and the right is the first other person; for
            // type 2 they are the list's first and second entries.
            if (people1 != null) {
                peopleLeftAvatar.setAvatar(people1.userInfo.avatarBorder, people1.userInfo.image, "");
            }
            if (people2 != null) {
                peopleRightAvatar.setAvatar(people2.userInfo.avatarBorder, people2.userInfo.image, "");
            }
        } else {
            // Type 4 (an empty list) and any unknown code hide the whole people area and all three
            // highlights, leaving the base image and the number visible.
            multiBaseImg.setVisibility(View.INVISIBLE);
            singleBaseImg.setBackgroundResource(R.drawable.mission_map_other_base);
            singleBaseImg.setVisibility(View.VISIBLE);
            multiMineAvatarBg.setVisibility(View.INVISIBLE);
            multiOtherAvatarBg.setVisibility(View.INVISIBLE);
            singleMineAvatarBg.setVisibility(View.INVISIBLE);
            peopleLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reads people, so bindPeople must have run before any click. The size check stops a tap on an
     * empty slot from posting an event.
     */
    @OnClick(R.id.people_layout)
    void clickLayout() {
        if (people.size() != 0) {
            EventBus.getDefault().post(new ClickMissionPeople(people, position));
        }
    }
}
