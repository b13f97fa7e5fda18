/*
 * Shows one profession as a card with its name, intro, content image and an indicator text, then
 * either a button to unlock the profession or a progress track. newInstance puts the indicator
 * text and a serialized ProfessionDetail into the arguments, and onCreateView reads them back
 * after binding the views. For a new profession the button and its cost show, and the button works
 * only once the user's level reaches limitLevel. For a profession in progress the button is hidden
 * and a row of progress segments with a closing dot is built after the view is attached.
 * Confirming the button's dialog hands the ProfessionInfo to chooseListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.group.CommonDialogFragment;
import com.ralrelio.xiaodupi.model.profession.ProfessionDetail;
import com.ralrelio.xiaodupi.model.profession.ProfessionInfo;
import com.ralrelio.xiaodupi.model.profession.ProfessionProgress;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.support.v4.app.FragmentActivity;
import unnamed.BaseFragment;
import unnamed.DensityUtil;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * 职业正在进行卡片
 */
public class ProfessionDoingCardFragment extends BaseFragment {

    @BindView(2131493721)
    public ImageView imgHeader;
    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.first_progress)
    ProfessionProgressView firstProgress;
    @BindView(R.id.indicator_text)
    XDPTextView indicatorText;
    @BindView(R.id.progress_text)
    XDPTextView progressText;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.ll_rice)
    LinearLayout llrice;
    @BindView(R.id.img_bg_cording)
    public ImageView imgBgCording;
    @BindView(R.id.profession_img)
    ImageView professionContentImg;
    @BindView(R.id.profession_intro)
    XDPTextView professionIntro;
    @BindView(R.id.profession_name)
    XDPTextView professionName;
    @BindView(R.id.profession_lock_layout)
    ImageView professionLockLayout;
    @BindView(R.id.doing_progress_layout)
    RelativeLayout doingProgressLayout;
    @BindView(2131494516)
    ScaleButton chooseBtn;
    @BindView(R.id.tv_profession_price)
    XDPTextView tvProfessionPrice;

    /**
     * Set in onCreateView and used as the context for the posted track building and for showing
     * the confirmation dialog.
     */
    WeakReference<FragmentActivity> activityRef;

    ProfessionDetail professionDetail;

    /**
     * Ids of the views added to progressLayout at run time, numbered 1 to the step count, so that
     * a later build can find and remove them.
     */
    ArrayList<Integer> progressDotIds = new ArrayList<>();

    /**
     * Set by the host; when it is null, confirming the dialog does nothing.
     */
    public OnProfessionChooseListener chooseListener;

    public interface OnProfessionChooseListener {
        void onChoose(ProfessionInfo professionInfo);
    }

    /**
     * The detail travels as a Serializable argument, so it is restored when the fragment is
     * recreated.
     */
    public static ProfessionDoingCardFragment newInstance(String cardProgressStr, ProfessionDetail professionDetail) {

        Bundle args = new Bundle();
        args.putString("cardProgressStr", cardProgressStr);
        args.putSerializable("professionDetail", professionDetail);
        ProfessionDoingCardFragment fragment = new ProfessionDoingCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profession_doing, container, false);

        // Binding must come first, because every view field below is null until then.
        ButterKnife.bind(this, view);

        activityRef = new WeakReference<FragmentActivity>(getActivity());
        Bundle bundle = getArguments();
        String cardProgressStr = bundle.getString("cardProgressStr");
        professionDetail = (ProfessionDetail) bundle.getSerializable("professionDetail");

        indicatorText.setText(cardProgressStr);
        professionName.setText(professionDetail.professionInfo.professionName);
        professionIntro.setText(professionDetail.professionInfo.professionIntro);
        ImageUtils.with(getContext()).load(professionDetail.professionInfo.professionContentImg).into(professionContentImg);

        // Cost and button text are filled only for new professions; otherwise the button keeps its
        // layout state.
        if(professionDetail.isNew) {
            chooseBtn.setVisibility(View.VISIBLE);
            tvProfessionPrice.setText(professionDetail.professionInfo.cost + "");
            // A level below limitLevel disables the button, shows the level needed on a grey
            // background and hides the cost row; for example level 4 against a limit of 5 shows
            // the text for level 5.
            if(UserManager.INSTANCE.getUser(activityRef.get()).getLevel() < professionDetail.professionInfo.limitLevel) {
                chooseBtn.setEnabled(false);
                chooseBtn.setText(professionDetail.professionInfo.limitLevel + "级开启职业");
                chooseBtn.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                chooseBtn.setTextColor(Color.WHITE);
                llrice.setVisibility(View.INVISIBLE);
            } else {
                chooseBtn.setText("开启职业");
                chooseBtn.setEnabled(true);
                chooseBtn.setTextColor(Color.parseColor("#fd9948"));
                llrice.setVisibility(View.VISIBLE);
            }
        }

        // This runs after the isNew branch, so a profession in progress always hides the button
        // and cost row, even when it is new.
        if (professionDetail.isDoing && professionDetail.progressLists.size() > 0) {
            doingProgressLayout.setVisibility(View.VISIBLE);
            chooseBtn.setVisibility(View.GONE);
            llrice.setVisibility(View.GONE);
            // Posted so the track is built once progressLayout is attached, reading the screen
            // width through the activity.
            progressLayout.post(new Runnable() {
                @Override
                public void run() {
                    // The negative 2dp left margin makes each segment overlap the one before it.
                    int itemMarginLeft = - DensityUtil.dp2px(activityRef.get(), 2);
                    if (progressDotIds.size() > 0) {
                        for (int i = 0; i < progressDotIds.size(); i++) {
                            int dotId = progressDotIds.get(i);
                            View dotView = progressLayout.findViewById(dotId);
                            progressLayout.removeView(dotView);
                            progressDotIds.clear();
                        }
                    }
                    // Segment width is the screen width minus 130dp, minus 20dp for each step plus
                    // one, split evenly; a 360dp screen with 3 steps gives 360 - 130 - 80 = 150dp,
                    // or 50dp per segment.
                    int lineLayoutWidth = ScreenUtils.getScreenWidth(activityRef.get()) - DensityUtil.dp2px(activityRef.get(), 130);
                    float progressWidth = lineLayoutWidth - DensityUtil.dp2px(activityRef.get(), 20 * (professionDetail.progressLists.size() + 1));
                    int itemWidth = (int) (progressWidth / professionDetail.progressLists.size());
                    int finished = 0, total = 0;
                    for (int i = 0; i < professionDetail.progressLists.size(); i++) {
                        ProfessionProgress professionProgress = professionDetail.progressLists.get(i);
                        finished += professionProgress.currentProgress;
                        total += professionProgress.totalProgress;
                        RelativeLayout.LayoutParams params;
                        // The first step reuses first_progress from the layout and is always drawn
                        // as selected.
                        if (i == 0) {
                            firstProgress.setSelect(true);
                            firstProgress.updateProgressLine(professionProgress.currentProgress, professionProgress.totalProgress, itemWidth);
                        } else {
                            // Later steps get the view id i and sit to the right of id i - 1; step
                            // 1 is placed next to first_progress instead.
                            progressDotIds.add(i);
                            ProfessionProgressView progressView = new ProfessionProgressView(activityRef.get());
                            progressView.setId(i);
                            params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (i == 1) {
                                params.addRule(RelativeLayout.RIGHT_OF, R.id.first_progress);
                            } else {
                                params.addRule(RelativeLayout.RIGHT_OF, i - 1);
                            }
                            progressView.updateProgressLine(professionProgress.currentProgress, professionProgress.totalProgress, itemWidth);
                            // A segment is drawn selected when the step before it has its dot
                            // finished.
                            if (professionDetail.progressLists.get(i - 1).dotIsFinish) {
                                progressView.setSelect(true);
                            } else {
                                progressView.setSelect(false);
                            }
                            params.setMargins(itemMarginLeft, 0, 0, 0);
                            progressView.setLayoutParams(params);
                            progressLayout.addView(progressView);
                        }
                        // After the last step a closing dot with id equal to the step count is
                        // placed to the right of the last segment.
                        if (i == professionDetail.progressLists.size() - 1) {
                            ImageView dotImage = new ImageView(activityRef.get());
                            dotImage.setImageResource(R.drawable.task_dot_bg);
                            dotImage.setId(i + 1);
                            progressDotIds.add(i + 1);
                            params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            if (i == 0) {
                                params.addRule(RelativeLayout.RIGHT_OF, R.id.first_progress);
                            } else {
                                params.addRule(RelativeLayout.RIGHT_OF, i);
                            }
                            params.setMargins(itemMarginLeft, 0, 0, 0);
                            dotImage.setLayoutParams(params);
                            progressLayout.addView(dotImage);

                            // The closing dot is selected when the last step's dot is finished.
                            if (professionProgress.dotIsFinish) {
                                dotImage.setSelected(true);
                            } else {
                                dotImage.setSelected(false);
                            }
                        }
                    }
                    progressLayout.setVisibility(View.VISIBLE);
                    // The percentage is truncated, so 3 finished out of 8 in total shows 37%.
                    progressText.setText("任务进度  " + ((int) (finished * 100f / total)) + "%");
                }
            });
        }

        // Runs once, removing itself first, and then sizes the content image to match the lock
        // image's laid-out width and height.
        professionLockLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                professionLockLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) professionContentImg.getLayoutParams();
                layoutParams.width = professionLockLayout.getWidth();
                layoutParams.height = professionLockLayout.getHeight();
                professionContentImg.setLayoutParams(layoutParams);
            }
        });

        return view;
    }

    /**
     * Asks for confirmation with the cost and profession name before anything is passed on;
     * cancelling only closes the dialog.
     */
    @OnClick(2131494516)
    void startProfession() {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.contentText = "是否花费" + professionDetail.professionInfo.cost + "肚皮糖开启" + professionDetail.professionInfo.professionName + "职业?";
        dialog.imageResId = R.drawable.dialog_emoji_serve;
        dialog.callback = new CommonDialogFragment.DialogCallback() {
            @Override
            public void onAffirm() {
                if(chooseListener != null) {
                    chooseListener.onChoose(professionDetail.professionInfo);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        };
        // Shown through the host activity's support fragment manager with the tag startProfession.
        dialog.show(activityRef.get().getSupportFragmentManager(), "startProfession");
    }

}
