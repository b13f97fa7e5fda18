/*
 * Lets the user write, load, clear and save a two-choice warm-up question made of a prompt, one
 * right answer and one wrong answer. onCreate binds the views, attaches the same text watcher
 * logic to all three fields and posts a fetch request; if the response holds a question with an
 * id, it is parsed into warmUpQuestion and its text fills the fields. That field is the state the
 * click handlers share. clickClear, after confirmation, sends a remove request when it is set and
 * nulls it on success. clickComplete validates the fields, then inserts when it is null, updates
 * when the text differs from it, or just closes.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import unnamed.RequestManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.mine.WarmUpQuestion;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.ConfirmDialog;
import unnamed.ErrorToaster;

import unnamed.JsonConverter;

public class WarmUpQuestionActivity extends BackActivity {
    @BindView(R.id.title_img)
    ImageView title;
    @BindView(R.id.et_question_warm_up)
    EditText questionEt;
    @BindView(R.id.et_right_answer_warm_up)
    EditText rightAnswerEt;
    @BindView(R.id.et_wrong_answer_warm_up)
    EditText wrongAnswerEt;
    @BindView(R.id.btn_complete_warm_up)
    ScaleButton confirmBtn;

    /**
     * Question loaded from the server. Null means none was loaded or it was removed; clickComplete
     * then inserts instead of updating, and clickClear skips the remove request.
     */
    WarmUpQuestion warmUpQuestion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind so the bound views exist when they are
        // configured below.
        setContentView(R.layout.activity_warm_up_question);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title.setBackgroundResource(R.drawable.sz_image_nuacnahngxiaowenda);
        rightButton.setBackgroundResource(R.drawable.sz_btn_qingkong_normal);
        // Starts disabled because all three fields start empty; the watchers enable it as soon as
        // any field has text.
        rightButton.setEnabled(false);

        // The three watchers carry identical afterTextChanged bodies, so an edit in any field
        // re-evaluates both buttons from all three fields; a rule change has to be made in every
        // copy.
        questionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // AND of emptiness: clearing stays enabled while at least one field has text, e.g.
                // only the wrong answer typed is enough.
                if (TextUtils.isEmpty(questionEt.getText().toString())
                        && TextUtils.isEmpty(rightAnswerEt.getText().toString())
                        && TextUtils.isEmpty(wrongAnswerEt.getText().toString())) {
                    rightButton.setEnabled(false);
                } else {
                    rightButton.setEnabled(true);
                }
                // OR of emptiness: confirm is shown grey unless all three fields have text. Only
                // its look changes, it stays clickable, and these checks do not trim, so a
                // whitespace-only field looks complete here but is rejected in clickComplete.
                if (TextUtils.isEmpty(questionEt.getText().toString())
                        || TextUtils.isEmpty(rightAnswerEt.getText().toString())
                        || TextUtils.isEmpty(wrongAnswerEt.getText().toString())) {
                    confirmBtn.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                    confirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
                } else {
                    confirmBtn.setBackgroundResource(R.drawable.btn_dahao_jiji);
                    confirmBtn.setTextColor(Color.parseColor("#F2A456"));
                }
            }
        });
        rightAnswerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(questionEt.getText().toString())
                        && TextUtils.isEmpty(rightAnswerEt.getText().toString())
                        && TextUtils.isEmpty(wrongAnswerEt.getText().toString())) {
                    rightButton.setEnabled(false);
                } else {
                    rightButton.setEnabled(true);
                }
                if (TextUtils.isEmpty(questionEt.getText().toString())
                        || TextUtils.isEmpty(rightAnswerEt.getText().toString())
                        || TextUtils.isEmpty(wrongAnswerEt.getText().toString())) {
                    confirmBtn.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                    confirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
                } else {
                    confirmBtn.setBackgroundResource(R.drawable.btn_dahao_jiji);
                    confirmBtn.setTextColor(Color.parseColor("#F2A456"));
                }
            }
        });
        wrongAnswerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(questionEt.getText().toString())
                        && TextUtils.isEmpty(rightAnswerEt.getText().toString())
                        && TextUtils.isEmpty(wrongAnswerEt.getText().toString())) {
                    rightButton.setEnabled(false);
                } else {
                    rightButton.setEnabled(true);
                }
                if (TextUtils.isEmpty(questionEt.getText().toString())
                        || TextUtils.isEmpty(rightAnswerEt.getText().toString())
                        || TextUtils.isEmpty(wrongAnswerEt.getText().toString())) {
                    confirmBtn.setBackgroundResource(R.drawable.btn_dahao_guoqushi);
                    confirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
                } else {
                    confirmBtn.setBackgroundResource(R.drawable.btn_dahao_jiji);
                    confirmBtn.setTextColor(Color.parseColor("#F2A456"));
                }
            }
        });

        // Sent with no parameters; the callback receives the response as a JSONObject.
        postHTTPData("xdpFriend/getWarmUpQuestion", new HashMap<String, Object>(), JSONObject.class, new RequestManager.DataCallback() {
            @Override
            public void onData(Object object) {
                JSONObject data = IModel.optJSONObject((JSONObject) object, "warm_up_question");
                // A missing or null "id" means nothing is saved, so the fields stay empty and
                // warmUpQuestion stays null.
                if (!data.isNull("id")) {
                    warmUpQuestion = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), WarmUpQuestion.class);
                    if (warmUpQuestion != null) {
                        questionEt.setText(warmUpQuestion.getQuestion());
                        // setText fires the watchers, so both buttons update; the cursor is then
                        // placed after the last character of the question.
                        questionEt.setSelection(warmUpQuestion.getQuestion().length());
                        // The answers list holds the right answer at rightIndex and the wrong one
                        // at the other slot: rightIndex 1 gives right = answers[1] and wrong =
                        // answers[0], any other value takes slot 0 as wrong.
                        rightAnswerEt.setText(warmUpQuestion.getAnswers().get(warmUpQuestion.getRightIndex()));
                        wrongAnswerEt.setText(warmUpQuestion.getAnswers().get(warmUpQuestion.getRightIndex() == 0 ? 1 : 0));
                    }
                }
            }
        });
    }


    @OnClick(R.id.right_btn)
    void clickClear() {
        // Nothing is cleared unless the user confirms the dialog.
        ConfirmDialog.showConfirmDialog(this, "确定要清空已编辑内容嘛？", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The fields are cleared right away whether or not the remove succeeds, but
                // warmUpQuestion is nulled only in the success callback; until then clickComplete
                // still treats the old question as existing.
                if (warmUpQuestion != null) {
                    String questionId = warmUpQuestion.getId();
                    Map<String, Object> params = new HashMap<>();
                    params.put("question_id", questionId);
                    postHTTPData("xdpFriend/removeWarmUpQuestion", params, JSONObject.class, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object object) {
                            ErrorToaster.INSTANCE.show("删除成功");
                            warmUpQuestion = null;
                        }
                    });
                }
                // Emptying the fields fires the watchers, which disable clearing and grey out
                // confirm.
                questionEt.setText("");
                rightAnswerEt.setText("");
                wrongAnswerEt.setText("");
            }
        });
    }

    @OnClick(R.id.btn_complete_warm_up)
    void clickComplete() {
        String question;
        String rightAnswer;
        String wrongAnswer;
        boolean isNeedRequest = true;

        // Each check runs only if the previous one passed, so at most one error toast is shown.
        boolean isLegal = true;
        // 非空判断
        if (TextUtils.isEmpty(questionEt.getText().toString().trim())
                || TextUtils.isEmpty(rightAnswerEt.getText().toString().trim())
                || TextUtils.isEmpty(wrongAnswerEt.getText().toString().trim())) {
            ErrorToaster.INSTANCE.show("这个小问题编辑不完整哦");
            isLegal = false;
        }

        if (isLegal) {
            // Compared after trimming and case-sensitively: " yes" and "yes " count as the same,
            // "Yes" and "yes" do not.
            if (rightAnswerEt.getText().toString().trim().equals(wrongAnswerEt.getText().toString().trim())) {
                ErrorToaster.INSTANCE.show("两个选项不能相同哦~");
                isLegal = false;
            }

        }

        if (isLegal) {
            // No loaded question, so a new one is inserted and the activity closes on success.
            if (warmUpQuestion == null) {//新插入一个
                question = questionEt.getText().toString().trim();
                rightAnswer = rightAnswerEt.getText().toString().trim();
                wrongAnswer = wrongAnswerEt.getText().toString().trim();

                Map<String, Object> params = new HashMap<>();
                params.put("question", question);
                JSONArray answers = new JSONArray();
                answers.put(rightAnswer);
                answers.put(wrongAnswer);
                params.put("answers", answers);
                // The right answer is always put first in the array, so right_index is always 0,
                // whatever index the loaded question used.
                params.put("right_index", 0);
                postHTTPData("xdpFriend/insertWarmUpQuestion", params, JSONObject.class, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object object) {
                        ErrorToaster.INSTANCE.show("编辑成功^o^");
                        finish();
                    }
                });
            } else {
                // The if-body is empty on purpose: any difference in prompt, right or wrong answer
                // keeps isNeedRequest true; only when all three match the loaded values is the
                // request skipped. The edited text is trimmed but the stored values are not.
                if (!warmUpQuestion.getQuestion().equals(questionEt.getText().toString().trim())
                        || !warmUpQuestion.getAnswers().get(warmUpQuestion.getRightIndex()).equals(rightAnswerEt.getText().toString().trim())
                        || !warmUpQuestion.getAnswers().get(warmUpQuestion.getRightIndex() == 0 ? 1 : 0).equals(wrongAnswerEt.getText().toString().trim())) {
                } else {
                    isNeedRequest = false;
                }
                if (isNeedRequest) {//需要更新
                    question = questionEt.getText().toString().trim();
                    rightAnswer = rightAnswerEt.getText().toString().trim();
                    wrongAnswer = wrongAnswerEt.getText().toString().trim();

                    // The update carries question_id so the server changes the loaded question
                    // instead of adding one.
                    String questionId = warmUpQuestion.getId();
                    Map<String, Object> params = new HashMap<>();
                    params.put("question", question);
                    JSONArray answers = new JSONArray();
                    answers.put(rightAnswer);
                    answers.put(wrongAnswer);
                    params.put("answers", answers);
                    params.put("right_index", 0);
                    params.put("question_id", questionId);
                    postHTTPData("xdpFriend/updateWarmUpQuestion", params, JSONObject.class, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object object) {
                            ErrorToaster.INSTANCE.show("编辑成功^o^");
                            finish();
                        }
                    });
                } else {
                    // Nothing changed, so the activity closes without a request.
                    finish();
                }

            }
        }
    }
}
