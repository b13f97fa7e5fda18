/*
 * Binds WarmUpQuestionActivity's views and clicks in the ButterKnife style. The constructor looks
 * up the title, the three edit fields and the confirm button by id into the activity's fields, and
 * a missing required view makes the Utils lookup fail there. It also wires the confirm button and
 * right_btn to clickComplete and clickClear through debouncing listeners. unbind undoes all of
 * this and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class WarmUpQuestionActivity_ViewBinding implements Unbinder {
    private WarmUpQuestionActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View view2131493066;
    private View view2131494678;

    public WarmUpQuestionActivity_ViewBinding(final WarmUpQuestionActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
        target.questionEt = Utils.findRequiredViewAsType(source, R.id.et_question_warm_up, "field 'questionEt'", EditText.class);
        target.rightAnswerEt = Utils.findRequiredViewAsType(source, R.id.et_right_answer_warm_up, "field 'rightAnswerEt'", EditText.class);
        target.wrongAnswerEt = Utils.findRequiredViewAsType(source, R.id.et_wrong_answer_warm_up, "field 'wrongAnswerEt'", EditText.class);
        // The complete button is looked up once and serves as both the confirmBtn field and the
        // click target.
        view = Utils.findRequiredView(source, R.id.btn_complete_warm_up, "field 'confirmBtn' and method 'clickComplete'");
        target.confirmBtn = Utils.castView(view, R.id.btn_complete_warm_up, "field 'confirmBtn'", ScaleButton.class);
        view2131493066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'clickClear'");
        view2131494678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClear();
            }
        });
    }

    @Override
    public void unbind() {
        WarmUpQuestionActivity target = this.target;
        // target is nulled below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.questionEt = null;
        target.rightAnswerEt = null;
        target.wrongAnswerEt = null;
        target.confirmBtn = null;

        view2131493066.setOnClickListener(null);
        view2131493066 = null;
        view2131494678.setOnClickListener(null);
        view2131494678 = null;
    }
}
