/*
 * A list row that shows one player's rating result: either the viewer's own rank, or another
 * player's avatar, name and rank, plus an optional average count. It can also carry a podium
 * badge, a score image and a next-player button. The constructor inflates the row layout into the
 * view itself and binds its children through CosplayRateItemView_ViewBinding. Callers then call
 * bindPlayer for the data and the setter methods for the extras; bindPlayer hides the badge and
 * score image again on the next bind. Taps on the next button go to the one registered
 * OnNextBtnClickListener, if any.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.cosPlay.Player;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class CosplayRateItemView
        extends RelativeLayout{
    /**
     * Filled by ButterKnife.bind in the constructor. Bound fields must not be private because the
     * ViewBinding class assigns them directly, and the public ones can also be reached by callers
     * outside the package.
     */
    @BindView(R.id.top_layout)
    public RelativeLayout topLayout;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;
    @BindView(R.id.user_head_view)
    RoundedAvatarView userHeadView;
    @BindView(R.id.user_name_tv)
    VipNameView userNameTV;
    @BindView(R.id.pk_rank_tv)
    public TextView pkRankTV;
    @BindView(R.id.average_layout)
    LinearLayout averageLayout;
    @BindView(R.id.average_count_tv)
    TextView averageCountTV;
    @BindView(R.id.rate_result_layout)
    RelativeLayout rateResultLayout;
    @BindView(R.id.champion_sign_layout)
    RelativeLayout championSignLayout;
    @BindView(R.id.mine_rank_layout)
    public LinearLayout mineRankLayout;
    @BindView(R.id.mine_rank_tv)
    public TextView mineRankTV;
    @BindView(R.id.btn_next_player)
    public ScaleButton btnNextPlayer;

    /**
     * Only one listener is held, so setting another replaces it. Null turns off the forwarding in
     * clickNextBtn.
     */
    private CosplayRateItemView.OnNextBtnClickListener clickNextBtnListener;

    public CosplayRateItemView(Context context) {
        this(context, null);
    }

    public CosplayRateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayRateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this view. bind
        // must run afterwards because it looks the children up by id.
        LayoutInflater.from(this.getContext())
                .inflate(R.layout.view_cosplay_rate_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Resets every optional part to hidden first, because a reused row keeps the previous player's
     * state otherwise.
     */
    public final void bindPlayer(Player player, boolean isMine) {
        this.userHeadView.setVisibility(INVISIBLE);
        this.userNameTV.setVisibility(INVISIBLE);
        this.mineRankLayout.setVisibility(GONE);
        this.championSignLayout.setVisibility(GONE);
        this.rateResultLayout.setVisibility(INVISIBLE);
        // For the viewer's own row only the rank block is shown; the avatar and name stay hidden
        // from the reset above.
        if(isMine){
            // An empty or null rank shows a fixed placeholder label instead of a number.
            if(!TextUtils.isEmpty(player.rank)){
                this.mineRankTV.setText(player.rank + "");
            }else{
                this.mineRankTV.setText("未参赛");
            }
            this.mineRankLayout.setVisibility(VISIBLE);
        }
        else {
            this.userHeadView.setAvatar(player.avatarBorder, player.imageSmall, null);
            this.userHeadView.setVisibility(VISIBLE);
            // xdpGender must be a decimal integer string here, since Integer.valueOf throws
            // NumberFormatException otherwise.
            if(!TextUtils.isEmpty(player.xdpGender))
                this.userNameTV.setNameWithGender(player.vipLevel, player.nickname, Integer.valueOf(player.xdpGender));
            this.userNameTV.setVisibility(VISIBLE);
            this.pkRankTV.setText(player.rank);
        }
        // When orderNum is empty the average block is made invisible rather than gone, so it keeps
        // its space in the row.
        if(!TextUtils.isEmpty(player.orderNum)){
            this.averageLayout.setVisibility(VISIBLE);
            this.averageCountTV.setText(player.orderNum + "");
        }else{
            this.averageLayout.setVisibility(INVISIBLE);
        }
        // Shrink the VIP and gender icons to 80% of their default width
        VipNameView nameView = this.userNameTV;
        // The width is recomputed from the dimension resource, not from the current width, so
        // rebinding the same row never shrinks the icons further. For example, a 30 px dimension
        // gives (int) 24.0 = 24 px on every bind.
        LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) nameView.vipImg.getLayoutParams();
        vipParams.width = (int) (nameView.context.getResources().getDimension(R.dimen.vip_img_width) * 0.8F);
        nameView.vipImg.setLayoutParams(vipParams);
        LinearLayout.LayoutParams genderParams = (LinearLayout.LayoutParams) nameView.genderLogo.getLayoutParams();
        genderParams.width = (int) (nameView.context.getResources().getDimension(R.dimen.vip_img_width) * 0.8F);
        nameView.genderLogo.setLayoutParams(genderParams);
    }

    public void setChampionSignLayout(int rank){
        // Ranks 0, 1 and 2 pick the three badge images. Any other rank leaves resId at 0, which
        // clears the background, while the layout is still made visible.
        int resId = 0;
        switch (rank){
            case 0:
                resId = R.drawable.ph_image_mingci1;
                break;
            case 1:
                resId = R.drawable.ph_image_mingci2;
                break;
            case 2:
                resId = R.drawable.ph_image_mingci3;
                break;
        }
        championSignLayout.setBackgroundResource(resId);
        championSignLayout.setVisibility(VISIBLE);
    }

    /**
     * resId is the score image resource. Showing it also reveals the next-player button, which
     * bindPlayer does not hide again.
     */
    public void setMineScore(int resId){
        rateResultLayout.setVisibility(VISIBLE);
        rateResultLayout.setBackgroundResource(resId);
        btnNextPlayer.setVisibility(VISIBLE);
    }

    public void setCheckedBg(boolean isSelected){
        if(isSelected){
            bgView.setBackgroundResource(R.drawable.ph_bg_leibiao_selected);
        }else{
            bgView.setBackgroundResource(R.drawable.ph_bg_leibiao_normal);
        }
    }

    public void setOnClickNextBtnListener(CosplayRateItemView.OnNextBtnClickListener listener) {
        this.clickNextBtnListener = listener;
    }

    @OnClick(R.id.btn_next_player)
    void clickNextBtn(){
        // Reached through the binding's debounced click listener; with no listener set, the tap is
        // ignored.
        if(clickNextBtnListener != null){
            this.clickNextBtnListener.onNextClick();
        }
    }

    public interface OnNextBtnClickListener{
        void onNextClick();
    }
}
