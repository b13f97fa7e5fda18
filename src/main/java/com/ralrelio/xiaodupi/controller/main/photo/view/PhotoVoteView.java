/*
 * Shows a two-option vote: each option has a title and a support button, and once a vote is known,
 * a result panel with a percentage label, a selection mark and a vertical bar whose height grows
 * by animation. Either setData overload copies the first two options' titles, ids and counts into
 * the public fields. It then compares the item's mineVote with the stored ids to choose between
 * the result view and the voting view. updateVoteResult can also be called directly with animation
 * true to show a vote just cast, and it adds that vote to the chosen side itself.
 * animateProgressBar turns percentages into pixel heights measured against the bar height read at
 * construction.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import unnamed.DensityUtil;
import unnamed.R;

public class PhotoVoteView extends LinearLayout {
    private Context context;
    @BindView(2131495581)
    TextView voteOneTitleTV;
    @BindView(2131495582)
    TextView voteTwoTitleTv;
    @BindView(2131495793)
    ImageView voteSupOneIV;
    @BindView(2131495794)
    ImageView voteSupTwoIV;
    @BindView(2131495788)
    RelativeLayout voteResOneRL;
    @BindView(2131495789)
    RelativeLayout voteResTwoRl;
    @BindView(2131495787)
    ImageView voteOneProIV;
    @BindView(2131495801)
    ImageView voteTwoProIV;
    @BindView(2131495786)
    TextView voteOneNumTV;
    @BindView(2131495800)
    TextView voteTwoNumTV;
    @BindView(2131495791)
    ImageView voteSelectOneIV;
    @BindView(2131495792)
    ImageView voteSelectTwoIV;

    /**
     * Public copies of the first two options, filled by setData and kept between calls; the counts
     * are what setData passes on to updateVoteResult.
     */
    public String optionOneTitle;
    public String optionTwoTitle;
    public String optionOneId;
    public String optionTwoId;
    public int optionOneNum;
    public int optionTwoNum;
    /**
     * Height of a full bar in dp, read once from the integer resource; animateProgressBar converts
     * it to pixels on every call.
     */
    private int progressBarHeight;

    public PhotoVoteView(Context context) {
        this(context, null);
    }

    public PhotoVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the attached parent, so the layout's children become children
        // of this LinearLayout, where ButterKnife.bind(this) finds them next.
        inflater.inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        progressBarHeight = getResources().getInteger(R.integer.vote_progress_height);
    }

    private int getLayoutId()
    {
        return R.layout.view_photo_vote_item;
    }

    public void setData(PhotoItem item){
        // Options past the second are ignored. With fewer than two options, the titles and fields
        // keep what an earlier call left, and the mineVote comparison below uses those ids.
        if(item.voteDetails!=null&&item.voteDetails.size()>=2){
            optionOneTitle = item.voteDetails.get(0).getTitle();
            optionTwoTitle = item.voteDetails.get(1).getTitle();
            optionOneId = item.voteDetails.get(0).getId();
            optionTwoId = item.voteDetails.get(1).getId();
            optionOneNum = item.voteDetails.get(0).getNum();
            optionTwoNum = item.voteDetails.get(1).getNum();
            voteOneTitleTV.setText(optionOneTitle);
            voteTwoTitleTv.setText(optionTwoTitle);
        }
        // A null mineVote, or one equal to neither stored id, means no vote yet: both results and
        // both selection marks are hidden and the support buttons are shown. A match redraws the
        // results without animation, with both bars rising from zero.
        if(item.mineVote != null && item.mineVote.equals(optionOneId)){
            updateVoteResult(1,optionOneNum,optionTwoNum,false);
        }else if(item.mineVote != null && item.mineVote.equals(optionTwoId)){
            updateVoteResult(2,optionOneNum,optionTwoNum,false);
        }else {
            voteResOneRL.setVisibility(INVISIBLE);
            voteResTwoRl.setVisibility(INVISIBLE);
            voteSupOneIV.setVisibility(VISIBLE);
            voteSupTwoIV.setVisibility(VISIBLE);
            voteSelectOneIV.setVisibility(INVISIBLE);
            voteSelectTwoIV.setVisibility(INVISIBLE);
        }
    }

    /**
     * Follows the PhotoItem overload step for step, reading the options from details.
     */
    public void setData(FootprintItem item){
        if(item.details.size()>=2){
            optionOneTitle = item.details.get(0).getTitle();
            optionTwoTitle = item.details.get(1).getTitle();
            optionOneId = item.details.get(0).getId();
            optionTwoId = item.details.get(1).getId();
            optionOneNum = item.details.get(0).getNum();
            optionTwoNum = item.details.get(1).getNum();
            voteOneTitleTV.setText(optionOneTitle);
            voteTwoTitleTv.setText(optionTwoTitle);
        }
        if(item.mineVote != null && item.mineVote.equals(optionOneId)){
            updateVoteResult(1,optionOneNum,optionTwoNum,false);
        }else if(item.mineVote != null && item.mineVote.equals(optionTwoId)){
            updateVoteResult(2,optionOneNum,optionTwoNum,false);
        }else {
            voteResOneRL.setVisibility(INVISIBLE);
            voteResTwoRl.setVisibility(INVISIBLE);
            voteSupOneIV.setVisibility(VISIBLE);
            voteSupTwoIV.setVisibility(VISIBLE);
            voteSelectOneIV.setVisibility(INVISIBLE);
            voteSelectTwoIV.setVisibility(INVISIBLE);
        }

    }

    /**
     * selectNum 1 or 2 marks that option as chosen and hides the other mark with GONE. Any other
     * value leaves both marks as they were and, with animation true, sets no labels or bars. In
     * every case the result panels replace the support buttons.
     */
    public final void updateVoteResult(int selectNum, int voteOneNum, int voteTwoNum, boolean animation){
        switch (selectNum){
            case 1:
                voteSelectOneIV.setVisibility(VISIBLE);
                voteSelectTwoIV.setVisibility(GONE);
                break;
            case 2:
                voteSelectOneIV.setVisibility(GONE);
                voteSelectTwoIV.setVisibility(VISIBLE);
                break;
        }
        voteResOneRL.setVisibility(VISIBLE);
        voteResTwoRl.setVisibility(VISIBLE);
        voteSupOneIV.setVisibility(INVISIBLE);
        voteSupTwoIV.setVisibility(INVISIBLE);
        // With animation, the counts are taken as the tallies before the user's vote: one is added
        // to the chosen side and to the total, and each bar moves from its old share to its new
        // one.
        if(animation){
            switch (selectNum){
                case 1:
                    // Case with voteOneNum 3 and voteTwoNum 1: the float divisor keeps the
                    // fraction, so the labels are ceil(400/5)=80% and floor(100/5)=20%. Bar one
                    // moves from 3*100/4=75 to 4*100/5=80, and bar two from 25 to 20. Option one's
                    // label rounds up and option two's rounds down in every branch.
                    String voteOne = String.format("%s%%",(int)Math.ceil(100*(voteOneNum+1)/((float)(voteOneNum+voteTwoNum+1))));
                    String voteTwo = String.format("%s%%",(int)Math.floor(100*voteTwoNum/((float)(voteOneNum+voteTwoNum+1))));

                    voteOneNumTV.setText(voteOne);
                    voteTwoNumTV.setText(voteTwo);
                    // Bar values use integer division, so they are truncated percentages. The zero
                    // check gives 0 for a side with no votes, which also keeps the start value
                    // from dividing by zero when both counts are 0.
                    animateProgressBar(voteOneProIV,voteOneNum==0?0:voteOneNum*100/(voteOneNum+voteTwoNum),(voteOneNum+1)*100/(voteOneNum+voteTwoNum+1));
                    animateProgressBar(voteTwoProIV,voteTwoNum==0?0:voteTwoNum*100/(voteOneNum+voteTwoNum),voteTwoNum*100/(voteOneNum+voteTwoNum+1));
                    break;
                case 2:
                    // Case with voteOneNum 1 and voteTwoNum 2: the labels are ceil(100/4)=25% and
                    // floor(300/4)=75%. Bar one moves from 33 to 25, and bar two from 66 to 75.
                    String voteOne1 = String.format("%s%%",(int)Math.ceil(100*voteOneNum/((float)(voteOneNum+voteTwoNum+1))));
                    String voteTwo2 = String.format("%s%%",(int)Math.floor(100*(voteTwoNum+1)/((float)(voteOneNum+voteTwoNum+1))));

                    voteOneNumTV.setText(voteOne1);
                    voteTwoNumTV.setText(voteTwo2);
                    animateProgressBar(voteOneProIV,voteOneNum==0?0:voteOneNum*100/(voteOneNum+voteTwoNum),(voteOneNum)*100/(voteOneNum+voteTwoNum+1));
                    animateProgressBar(voteTwoProIV,voteTwoNum==0?0:voteTwoNum*100/(voteOneNum+voteTwoNum),(voteTwoNum+1)*100/(voteOneNum+voteTwoNum+1));
                    break;
            }
        }else{
            // Without animation, the counts already include the user's vote and both bars grow
            // from zero. With counts 2 and 1: ceil(200/3f)=67% and floor(100/3f)=33%, and the bars
            // end at 66 and 33.
            String voteOne2 = String.format("%s%%",(int)Math.ceil(100*voteOneNum/((float)(voteOneNum+voteTwoNum))));
            String voteTwo1 = String.format("%s%%",(int)Math.floor(100*voteTwoNum/((float)(voteOneNum+voteTwoNum))));

            voteOneNumTV.setText(voteOne2);
            voteTwoNumTV.setText(voteTwo1);
            animateProgressBar(voteOneProIV,0,voteOneNum*100/(voteOneNum+voteTwoNum));
            animateProgressBar(voteTwoProIV,0,voteTwoNum*100/(voteOneNum+voteTwoNum));
        }
    }

    private void animateProgressBar(final ImageView imageView, int startProgress, int endProgress){
        // Percentages scale the full bar height in pixels, multiplying before dividing so that
        // integer truncation comes last. If dpToPx returned 300, a value of 80 would give 240 px.
        // The animation runs for two seconds and slows toward its end.
        ValueAnimator animator = ValueAnimator.ofInt(startProgress*(DensityUtil.dpToPx(getContext(), progressBarHeight))/100, endProgress*(DensityUtil.dpToPx(getContext(), progressBarHeight))/100);
        animator.setDuration(2000);
        animator.setInterpolator(new DecelerateInterpolator());

        // Each frame writes the animated value into the bar's height and sets the params again,
        // which requests a new layout, so the bar's real height changes rather than a scale.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = (int)animation.getAnimatedValue();
                imageView.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

}
