/*
 * Shows a two-choice warm-up question from a chat message and records the receiver's pick.
 * onViewCreated asks the server for an existing record, with a QuestionRecordCallback that may
 * replay it through chooseAnswer. It then fills the question and puts the correct answer in slot
 * one for the sender, or in a random slot for the receiver. A receiver's click calls chooseAnswer,
 * which marks the slot right or wrong and shows the verdict. On the first answer it also submits
 * the choice and dismisses after two seconds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WarmUpQuestionMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import android.support.v4.app.FragmentActivity;
import unnamed.BaseDialogFragment;
import unnamed.RequestManager;
import unnamed.RecordQueryFailListener;
import unnamed.RecordQuerySuccessListener;
import unnamed.RecordSubmitFailListener;
import unnamed.RecordSubmitSuccessListener;
import unnamed.WarmUpHelper;

/**
 * 聊天中的热身小问题对话框
 */
public class WarmUpQuestionDialog extends BaseDialogFragment {
    /**
     * Must be set before the view is created, because onViewCreated reads its id, content and
     * sender flag.
     */
    public DPMessage message;

    @BindView(2131495495) XDPTextView questionTv;
    @BindView(2131494699) RelativeLayout answerOneRl;
    @BindView(2131494700) RelativeLayout answerTwoRl;
    @BindView(2131495280) XDPTextView answerOneTv;
    @BindView(2131495281) XDPTextView answerTwoTv;
    @BindView(2131495494) XDPTextView questionNotAnswerTv;
    /**
     * selfSent blocks answering. answerOneCorrect says whether list entry 0, the correct answer,
     * sits in slot one. answered stops a second choice and a second submission.
     */
    boolean selfSent, answerOneCorrect, answered;

    /**
     * Runs the delayed dismiss. onDestroy clears it so no dismiss fires after destruction.
     */
    private Handler handler = new Handler();

    // 标记为已作答
    static boolean markAnswered(WarmUpQuestionDialog dialog) {
        // Set before the callback calls chooseAnswer, so a replayed record only redraws and skips
        // the submit and the delayed dismiss.
        dialog.answered = true;
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.warm_up_question_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 查询该消息是否已有作答记录
        WarmUpHelper warmUpHelper = WarmUpHelper.getInstance();
        FragmentActivity activity = getActivity();
        String id = message.getId();
        QuestionRecordCallback callback = new QuestionRecordCallback(this);
        RequestManager httpHelper = new RequestManager(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("message_id", id);
        // The callback reads selfSent and answerOneCorrect, which are set further down in this
        // method.
        httpHelper.postHTTPData("xdpFriend/getWarmUpQuestionRecord", map, JSONObject.class, true, true,
                new RecordQuerySuccessListener(warmUpHelper, callback), new RecordQueryFailListener(warmUpHelper));

        if (message.getMsgContent() instanceof WarmUpQuestionMessage) {
            selfSent = message.isSelfSend();
            questionTv.setText(((WarmUpQuestionMessage)(message.getMsgContent())).getQuestion());
            // Entry 0 of getAnswers is treated as the correct answer throughout, so the sender
            // always sees it in slot one.
            if (selfSent) answerOneCorrect = true;
            else {
                double r = Math.random();
                // Math.random is in [0, 1), so the correct answer lands in either slot with even
                // odds. For example, r = 0.3 puts it in slot two.
                answerOneCorrect = r >= 0.5;
            }
            answerOneTv.setText(((WarmUpQuestionMessage)(message.getMsgContent())).getAnswers().get((answerOneCorrect ? 0 : 1)));
            answerTwoTv.setText(((WarmUpQuestionMessage)(message.getMsgContent())).getAnswers().get((!answerOneCorrect ? 0 : 1)));
            if (selfSent) {
                // The sender's slots get the disabled look, since clickAnswerOne and
                // clickAnswerTwo ignore the sender.
                answerOneRl.setBackgroundResource(R.drawable.talk_btn_xiaowentixuanxiang_disable);
                answerTwoRl.setBackgroundResource(R.drawable.talk_btn_xiaowentixuanxiang_disable);
            }
            else {
                answerOneRl.setBackgroundResource(R.drawable.talk_btn_xiaowentixuanxiang_narmal);
                answerTwoRl.setBackgroundResource(R.drawable.talk_btn_xiaowentixuanxiang_narmal);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * answerIndex is the slot on screen, 0 or 1. Any nonzero value is handled as slot two.
     */
    final void chooseAnswer(int answerIndex) {
        if (answerIndex == 0) {
            // The sender's slot goes from the disabled look to the normal one. The receiver's slot
            // gets the selected look and white text.
            answerOneRl.setBackgroundResource(selfSent ? R.drawable.talk_btn_xiaowentixuanxiang_narmal
                    : R.drawable.talk_btn_xiaowentixuanxiang);
            if (!selfSent) answerOneTv.setTextColor(Color.WHITE);
            Drawable drawable = getResources().getDrawable(answerOneCorrect ?
                    R.drawable.talk_image_xiaowentidui : R.drawable.talk_image_xiaowenticuo);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            answerOneTv.setCompoundDrawables(null, null, drawable, null);
        }
        else {
            answerTwoRl.setBackgroundResource(selfSent ? R.drawable.talk_btn_xiaowentixuanxiang_narmal
                    : R.drawable.talk_btn_xiaowentixuanxiang);
            if (!selfSent) answerTwoTv.setTextColor(Color.WHITE);
            // Slot two holds the correct answer exactly when answerOneCorrect is false, so its
            // icon is the reverse of slot one's.
            Drawable drawable = getResources().getDrawable(answerOneCorrect ?
                    R.drawable.talk_image_xiaowenticuo : R.drawable.talk_image_xiaowentidui);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            answerTwoTv.setCompoundDrawables(null, null, drawable, null);
        }
        if ((answerIndex == 0 && answerOneCorrect)
                || (answerIndex == 1 && !answerOneCorrect)) {
            questionNotAnswerTv.setText("答对啦");
        }
        else {
            questionNotAnswerTv.setText("答错啦");
        }
        questionNotAnswerTv.setVisibility(View.VISIBLE);
        // Skipped for replays, which set answered beforehand, and for any repeat call.
        if (!answered) {
            answered = true;
            // 提交作答记录
            WarmUpHelper warmUpHelper = WarmUpHelper.getInstance();
            FragmentActivity activity = getActivity();
            DPMessage record = message;
            // Converts the slot back to an answer-list index. With answerOneCorrect false, slot 0
            // holds list entry 1, so 1 - 0 = 1 is sent.
            int chooseIndex = answerOneCorrect ? answerIndex : 1 - answerIndex;
            RequestManager httpHelper = new RequestManager(activity);
            Map<String, Object> map = new HashMap<>();
            map.put("message_id", record.getId());
            map.put("question_id", ((WarmUpQuestionMessage) record.getMsgContent()).getQuestionId());
            map.put("choose_index", chooseIndex);
            httpHelper.postHTTPData("xdpFriend/recordWarmUpQuestion", map, JSONObject.class, true, true,
                    new RecordSubmitSuccessListener(warmUpHelper, record, activity, chooseIndex),
                    new RecordSubmitFailListener(warmUpHelper));
            // Leaves the verdict on screen for two seconds before closing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
        }
    }

    @OnClick(2131493835) void close() {
        dismiss();
    }

    @OnClick(2131494736) void clickContent() {
        //nothing
    }

    @OnClick(2131494699) void clickAnswerOne() {
        // Only the receiver may answer, and only once.
        if (!selfSent && !answered) {
            chooseAnswer(0);
        }
    }

    @OnClick(2131494700) void clickAnswerTwo() {
        if (!selfSent && !answered) {
            chooseAnswer(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
