/*
 * Shows one finished profession card. newInstance packs the card's position text and a
 * ProfessionDetail into arguments. onCreateView binds the views and fills them through bindDetail.
 * The take button's tag records what the button currently means: 1 when detail.isServe is true and
 * 2 otherwise. takeProfession passes that tag, the zero-based card position and the detail to an
 * OnTakeProfessionListener. playFinishAnimation flies the finish sign into its laid-out place.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.profession.ProfessionDetail;

import unnamed.BaseFragment;
import unnamed.DateFormatter;
import unnamed.ImageUtils;
import unnamed.R;

public class ProfessionFinishCardFragment extends BaseFragment {

    @BindView(R.id.root_view)
    public RelativeLayout rootView;

    @BindView(R.id.indicator_text)
    XDPTextView indicatorText;

    @BindView(R.id.img_header)
    public ImageView imgHeader;

    @BindView(R.id.img_bg_cording)
    public ImageView imgBgCording;

    @BindView(R.id.profession_finish_sign)
    public ImageView professionFinishSign;

    @BindView(R.id.profession_name)
    XDPTextView professionName;

    @BindView(R.id.profession_content_img)
    ImageView professionContentImg;

    @BindView(R.id.profession_tumb)
    ImageView profession_tumb;

    @BindView(R.id.profession_award)
    XDPTextView professionAward;

    @BindView(R.id.profession_time_consuming)
    XDPTextView professionTimeConsuming;

    @BindView(R.id.profession_btn)
    Button professionBtn;

    /**
     * Parsed from the progress text in bindDetail; takeProfession subtracts one from it to get a
     * zero-based position.
     */
    private int cardIndex;
    /**
     * The last detail passed to bindDetail, handed back unchanged in the take callback.
     */
    private ProfessionDetail detail;

    /**
     * Set by the host; while it is null, taps on the take button do nothing.
     */
    public OnTakeProfessionListener listener;

    public static ProfessionFinishCardFragment newInstance(String cardProgress, ProfessionDetail detail) {

        Bundle args = new Bundle();
        args.putString("cardProgressStr", cardProgress);
        // ProfessionDetail must be Serializable to travel in the arguments Bundle, which the
        // fragment keeps across recreation.
        args.putSerializable("professionDetail", detail);

        ProfessionFinishCardFragment fragment = new ProfessionFinishCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profession_finish, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Assumes arguments were set via newInstance; a fragment created otherwise gets null args
        // and throws.
        String progressStr = args.getString("cardProgressStr");
        ProfessionDetail detail = (ProfessionDetail) args.getSerializable("professionDetail");
        bindDetail(progressStr, detail);
        return view;
    }

    /**
     * progressStr is "index/size", with the 1-based card index before the slash. Example: "2/5"
     * gives cardIndex 2 and position 1 in takeProfession, and "12/15" gives cardIndex 12.
     */
    public final void bindDetail(String progressStr, ProfessionDetail detail) {
        this.detail = detail;
        indicatorText.setText(progressStr);
        // parseInt throws NumberFormatException if the part before the slash is not an integer.
        cardIndex = Integer.parseInt(progressStr.split("/")[0]);
        professionName.setText(this.detail.professionInfo.professionName);
        ImageUtils.with(getContext()).load(this.detail.professionInfo.professionRect).into(professionContentImg);
        ImageUtils.with(getContext()).load(this.detail.professionInfo.professionImg).into(profession_tumb);
        professionAward.setText(this.detail.professionInfo.salary + "肚皮糖");
        professionTimeConsuming.setText(DateFormatter.formatHours(this.detail.professionInfo.salaryCycle) + "小时");
        updateTakeButton(detail.isServe);
    }

    /**
     * isTake true shows the finish sign and tags the button 1. false hides the sign with
     * INVISIBLE, which keeps its space in the layout, and tags the button 2. takeProfession reads
     * this tag back as the type, so the text and the tag must change together.
     */
    public final void updateTakeButton(boolean isTake) {
        if (isTake) {
            professionFinishSign.setVisibility(View.VISIBLE);
            professionBtn.setText("去领奖");
            professionBtn.setTag(1);
        } else {
            professionFinishSign.setVisibility(View.INVISIBLE);
            professionBtn.setText("任职");
            professionBtn.setTag(2);
        }
    }

    public final void playFinishAnimation() {
        // Made visible before animating so the set has something to draw; the sign stays visible
        // after the animation ends.
        professionFinishSign.setVisibility(View.VISIBLE);
        // true makes the three animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        // A pivot at (1, 1) relative to self is the bottom-right corner, so the sign shrinks from
        // 1.5× toward that corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(2000);
        // Starts one of its own widths to the right and two of its own heights below, and ends at
        // its laid-out position. All three parts run 2000 ms together after the 100 ms start
        // offset.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        translateAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setStartOffset(100);
        professionFinishSign.startAnimation(animationSet);
    }

    @OnClick(R.id.profession_btn)
    void takeProfession() {
        if (listener != null) {
            // The tag is unboxed into the type. Example: card text "3/7" gives cardIndex 3 and pos
            // 2.
            listener.onTakeProfession((int) professionBtn.getTag(), cardIndex - 1, detail);
        }
    }

    public interface OnTakeProfessionListener {
        void onTakeProfession(int type, int pos, ProfessionDetail detail);
    }
}
