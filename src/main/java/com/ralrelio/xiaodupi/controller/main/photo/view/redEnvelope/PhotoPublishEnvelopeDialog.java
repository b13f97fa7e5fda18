/*
 * A dialog where the user sets a red envelope's total gold, its packet count and a friend
 * checkbox, then sends the envelope to a listener. bindEnvelope must run after onCreate has bound
 * the views, and send needs it because envelope stays null until then. Every edit to either number
 * reruns refreshSendState. That method resets the tips and colors, reapplies each failing rule
 * (disabling Send), then trims overlong input. Send writes the numbers into the bound envelope
 * object itself, passes it to OnSendListener and dismisses.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.PhotoRedEnvelope;

import unnamed.R;
import unnamed.BaseDialog;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class PhotoPublishEnvelopeDialog extends BaseDialog {
    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;
    @BindView(R.id.et_total_gold)
    EditText etTotalGold;
    @BindView(R.id.et_total_count)
    EditText etTotalCount;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_gold_max_tip)
    TextView tvGoldMaxTip;
    @BindView(R.id.send_red_envelope)
    ScaleButton sendRedEnvelopeBtn;

    /**
     * Read once in onCreate from the current user; the label and the balance rule use this
     * snapshot.
     */
    private int myGold;

    /**
     * These defaults hold only until onCreate replaces them from preferences, which use the same
     * numbers as fallbacks.
     */
    private int maxSingleGold = 200;
    private int maxPacketCount = 50;

    /**
     * Notified from clickSendRedEnvelope before dismiss; when null, Send only closes the dialog.
     */
    public OnSendListener listener;
    /**
     * bindEnvelope sets this to the caller's object or a new one. clickSendRedEnvelope writes into
     * it, so a caller's own envelope is changed in place.
     */
    private PhotoRedEnvelope envelope;

    public PhotoPublishEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_publish_red_envelope);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        myGold = UserManager.INSTANCE.getUser(getContext()).gold;
        tvMyGold.setText(String.format("我有%s肚皮糖", myGold));

        maxSingleGold = PreferenceUtils.get(getContext(), "PhotoPacketMaxSingleGold", 200);
        maxPacketCount = PreferenceUtils.get(getContext(), "PacketMaxNum", 50);

        // 红包金额
        etTotalGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs on every text change, including the setText calls from
                // bindEnvelope and the trims below. A trim therefore reruns it once on the shorter
                // text.
                refreshSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 红包个数
        etTotalCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    final void refreshSendState() {
        // Empty fields count as 0, which keeps Send disabled without showing any tip.
        int goldCount = 0;
        if (etTotalGold.getText().toString().length() > 0) {
            // Only digits are parsed. Text too long for an int counts as the largest int until
            // the length caps below shorten it.
            goldCount = parseDigits(etTotalGold.getText().toString());
        }
        int envelopeCount = 0;
        if (etTotalCount.getText().toString().length() > 0) {
            envelopeCount = parseDigits(etTotalCount.getText().toString());
        }

        // Everything is reset to the valid look first, then each failing rule below sets its own
        // error. When several count rules fail, the last one to write tvCountTip's text wins.
        tvCountTip.setVisibility(View.INVISIBLE);
        tvGoldMaxTip.setVisibility(View.INVISIBLE);

        etTotalCount.setTextColor(Color.parseColor("#4db6ed"));
        etTotalGold.setTextColor(Color.parseColor("#4db6ed"));

        sendRedEnvelopeBtn.setEnabled(true);

        if (goldCount == 0 || envelopeCount == 0) {
            // 金额或个数为0
            sendRedEnvelopeBtn.setEnabled(false);
        }

        // Non-empty text that parses to 0, such as "0" or "00", gets the at-least-one tip; empty
        // text does not.
        if (etTotalCount.getText().toString().length() > 0 && envelopeCount == 0) {
            // 个数为0
            tvCountTip.setVisibility(View.VISIBLE);
            tvCountTip.setText("至少需要设置1个红包噢！");
            etTotalCount.setTextColor(Color.parseColor("#e85753"));
            sendRedEnvelopeBtn.setEnabled(false);
        }

        // Each packet needs at least one unit of gold: 5 gold over 6 packets fails, while 6 over 6
        // passes.
        if (goldCount > 0 && envelopeCount > goldCount) {
            // 个数大于金额时
            tvCountTip.setVisibility(View.VISIBLE);
            tvCountTip.setText("红包个数不可以超过肚皮糖金额噢！");
            etTotalCount.setTextColor(Color.parseColor("#e85753"));
            sendRedEnvelopeBtn.setEnabled(false);
        }

        // With maxPacketCount 50, a count of 51 fails, and this tip replaces the one set by the
        // previous rule.
        if (envelopeCount > maxPacketCount) {
            // 超过最大个数
            tvCountTip.setVisibility(View.VISIBLE);
            tvCountTip.setText("红包最多只能发" + maxPacketCount + "个噢！");
            etTotalCount.setTextColor(Color.parseColor("#e85753"));
            sendRedEnvelopeBtn.setEnabled(false);
        }

        // Going over the balance only turns the gold field red; no tip is shown for it.
        if (goldCount > myGold) {
            // 金额超过自己拥有的
            etTotalGold.setTextColor(Color.parseColor("#e85753"));
            sendRedEnvelopeBtn.setEnabled(false);
        }

        // Float division gives the average per packet. With maxSingleGold 200, 1001 gold over 5
        // packets is 200.2 and fails, while 1000 over 5 passes. The envelopeCount check rules out
        // dividing by zero.
        if (envelopeCount > 0 && (float)goldCount / (float) envelopeCount > maxSingleGold) {
            tvGoldMaxTip.setText("单个红包金额不可超过" + maxSingleGold);
            tvGoldMaxTip.setVisibility(View.VISIBLE);
            etTotalCount.setTextColor(Color.parseColor("#e85753"));
            etTotalGold.setTextColor(Color.parseColor("#e85753"));
            sendRedEnvelopeBtn.setEnabled(false);
        }

        // 限制个数长度
        int countLength = String.valueOf(maxPacketCount).length();
        if (etTotalCount.getText().toString().length() > countLength) {
            etTotalCount.setText(etTotalCount.getText().toString().substring(0, countLength));
            etTotalCount.setSelection(countLength);
        }

        // 限制金额长度
        int goldLength = String.valueOf(maxPacketCount * maxSingleGold).length();
        if (etTotalGold.getText().toString().length() > goldLength) {
            etTotalGold.setText(etTotalGold.getText().toString().substring(0, goldLength));
            etTotalGold.setSelection(goldLength);
        }

    }

    /**
     * Any text parseInt rejects maps to Integer.MAX_VALUE rather than 0, so it trips the
     * upper-limit rules instead of looking empty.
     */
    private static int parseDigits(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @OnClick(R.id.cancel_red_envelope)
    void clickCancelBtn() {
        dismiss();
    }

    @OnClick(R.id.send_red_envelope)
    void clickSendRedEnvelope() {
        // Values are read straight from the fields, after refreshSendState has already shortened
        // them to the digit caps.
        envelope.gold = etTotalGold.getText().toString().length() > 0 ? Integer.parseInt(etTotalGold.getText().toString()) : 0;
        envelope.count = etTotalCount.getText().toString().length() > 0 ? Integer.parseInt(etTotalCount.getText().toString()) : 0;
        envelope.isFriend = checkBox.isChecked();

        if (null != listener) {
            listener.onSend(envelope);
        }
        dismiss();
    }

    @OnClick(R.id.rl_check)
    void clickRlCheck() {
        // Tapping anywhere on the row toggles the checkbox through its own click handling, as a
        // direct tap on it would.
        checkBox.performClick();
    }

    /**
     * Having a click handler makes rl_content clickable, so taps on it are consumed here and go no
     * further.
     */
    @OnClick(R.id.rl_content)
    void clickRoot() {
        // do nothing
    }

    /**
     * Receives the same object bindEnvelope stored, with gold, count and isFriend updated from the
     * dialog.
     */
    public interface OnSendListener {
        void onSend(PhotoRedEnvelope redEnvelope);
    }

    public final void bindEnvelope(PhotoRedEnvelope photoRedEnvelope) {
        // A null argument gets a new PhotoRedEnvelope, so envelope is non-null from here on.
        if (null == photoRedEnvelope) {
            envelope = new PhotoRedEnvelope();
        } else {
            envelope = photoRedEnvelope;
        }

        // Only positive values are written, so a 0 gold or count leaves that field unchanged. Each
        // setText fires the watcher, and setSelection puts the cursor after the last digit.
        if (envelope.gold > 0) {
            etTotalGold.setText(envelope.gold + "");
            etTotalGold.setSelection(etTotalGold.getText().length());
        }
        if (envelope.count > 0) {
            etTotalCount.setText(envelope.count + "");
            etTotalCount.setSelection(etTotalCount.getText().length());
        }
        checkBox.setChecked(envelope.isFriend);

        // Runs once more after the fields and checkbox are set, which covers the case where
        // neither number was written and no watcher fired.
        refreshSendState();
    }
}
