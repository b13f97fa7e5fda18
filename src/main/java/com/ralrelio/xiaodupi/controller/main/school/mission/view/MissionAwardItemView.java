/*
 * Shows one award as a cell of an image, a count and a name. The constructor inflates the cell
 * layout into this view and binds its three views; setData then fills them from an Award, picking
 * a bundled picture for four known types and loading the award's own image for any other.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import unnamed.R;
import com.ralrelio.xiaodupi.model.mission.Award;

import unnamed.ImageLoadHelper;

public class MissionAwardItemView extends RelativeLayout {

    @BindView(R.id.award_image_iv)
    ImageView awardImageIV;
    @BindView(R.id.award_num_tv)
    XDPTextView awardNumTV;
    @BindView(R.id.award_name_tv)
    XDPTextView awardNameTV;

    public MissionAwardItemView(Context context) {
        this(context, null, 0);
    }

    public MissionAwardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_mission_award_item, this, true);

        // Must follow inflation, since the three bound views exist only once the layout is inside
        // this view.
        ButterKnife.bind(this);
    }

    public void setData(Award award) {
        // Switching on a String throws NullPointerException when getType returns null.
        switch (award.getType()) {
            case "gold":
                awardImageIV.setImageResource(R.drawable.award_pic_gold);
                break;
            case "exp":
                awardImageIV.setImageResource(R.drawable.award_pic_exp);
                break;
            case "draw_ticket":
                awardImageIV.setImageResource(R.drawable.award_pic_draw_ticket);
                break;
            case "hp":
                awardImageIV.setImageResource(R.drawable.award_pic_hp);
                break;
            // Any type not listed above falls back to loading award.image through ImageLoadHelper
            // into the same ImageView.
            default:
                ImageLoadHelper.with(getContext())
                        .load(award.image)
                        .into(awardImageIV);
                break;
        }

        // The count is prefixed with X, so num 5 shows as X5.
        awardNumTV.setText("X" + award.num);
        awardNameTV.setText(award.name);
    }
}
