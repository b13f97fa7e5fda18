/*
 * Replays a stored answer record onto a WarmUpQuestionDialog, or shows the status line to the
 * sender when no record exists.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.WarmUpHelper;

final class QuestionRecordCallback implements WarmUpHelper.RecordCallback {
    final WarmUpQuestionDialog owner;
    QuestionRecordCallback(WarmUpQuestionDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onRecordInfo(JSONObject recordInfo) {
        int choiceIndex = IModel.optInt(recordInfo, "choose_index");
        WarmUpQuestionDialog.markAnswered(owner);
        // choose_index counts in the answer list, whose entry 0 is the correct one. With
        // answerOneCorrect false, index 0 maps to slot 1.
        owner.chooseAnswer(owner.answerOneCorrect ? choiceIndex : (choiceIndex == 0 ? 1 : 0));
    }

    @Override
    public void onEmpty() {
        if (owner.selfSent) owner.questionNotAnswerTv.setVisibility(View.VISIBLE);
    }
}
