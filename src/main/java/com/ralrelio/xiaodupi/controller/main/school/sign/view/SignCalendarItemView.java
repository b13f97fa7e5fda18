/*
 * Shows a calendar day cell with a day number, a checked marker with a matching background, and an
 * award icon with a count. setAward chooses the icon source by award type, and setCheck switches
 * the checked look. date is only stored for callers to read back. The constructor inflates the
 * layout and binds the views before any setter runs.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.model.sign.LevelSignGold;

import unnamed.ImageUtils;
import unnamed.R;

public class SignCalendarItemView extends RelativeLayout{

    @BindView(R.id.rl_root)
    public RelativeLayout rlRoot;

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    @BindView(R.id.tv_day_number)
    public MagicTextView tvDayNumber;

    @BindView(R.id.checked_img)
    public ImageView checkedImg;

    @BindView(R.id.gold_img)
    public ImageView goldImg;

    @BindView(R.id.gold_text)
    public MagicTextView goldText;
    
    private String date;

    public SignCalendarItemView(Context context) {
        this(context,  null);
    }

    private SignCalendarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCalendarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is true, so the children join this view, and ButterKnife.bind(this) then
        // finds them by id.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.calendar_item, this, true);

        ButterKnife.bind(this);
    }

    public void setAward(LevelSignGold award){
        // Both award views become visible before the switch, so a type with no matching case shows
        // them with their current image and text.
        goldImg.setVisibility(View.VISIBLE);
        goldText.setVisibility(View.VISIBLE);
        switch (award.awardType) {
            case GOLD:
                // Gold uses a bundled icon and the award amount, so award 20 shows "x20".
                goldImg.setImageResource(R.drawable.task_doing_gold);
                goldText.setText("x" + award.award);
                break;
            case CONSUMABLE:
                // A null signPropAward leaves the image and text of this block unset.
                if (award.signPropAward != null) {
                    ImageUtils.with(getContext()).load(award.signPropAward.imageSmall).into(goldImg);
                    goldText.setText("x" + award.num);
                }
            case HOMEPAGEGIFT:
                // A null signGift leaves the image and text untouched.
                if (award.signGift != null) {
                    ImageUtils.with(getContext()).load(award.signGift.smallImage).into(goldImg);
                    goldText.setText("x" + award.signGift.num);
                }
                break;
            case DRAWTICKET:
                // Draw tickets load their icon from award.url and show award as the count.
                ImageUtils.with(getContext()).load(award.url).into(goldImg);
                goldText.setText("x"+award.award);
                break;
            default :
                break;

        }
    }
    
    public void setDayNumber(String text){
        // Null or empty text keeps the current day number instead of clearing it.
        if (!TextUtils.isEmpty(text)) {
            tvDayNumber.setText(text);
        }
    }
    
    public void setCheck(boolean isChecked){
        checkedImg.setVisibility(isChecked? View.VISIBLE: View.GONE);
        // The background switches between two drawables in step with the checked marker.
        rlContent.setBackgroundResource(isChecked? R.drawable.qd_btn_riqikuang_yixuan : R.drawable.qd_btn_riqikuang);
    }

    public void setDate(String date) {
        // Only stored and returned; nothing in this cell displays it.
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
