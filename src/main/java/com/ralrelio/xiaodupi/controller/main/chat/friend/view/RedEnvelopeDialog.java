/*
 * Shows a dialog that offers a randomly picked money amount with a matching wish text, lets the
 * user reroll or cancel, and checks the amount against the user's gold before closing. onCreate
 * must bind the views before randomizeEnvelope runs, because that method writes into moneyText and
 * bestWishText. The gold balance is read once in onCreate and is not refreshed while the dialog
 * stays open.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;
import unnamed.BaseDialog;
import unnamed.ErrorToaster;
import unnamed.UserManager;

public class RedEnvelopeDialog extends BaseDialog {
    private String bestWish;
    private String[] bestWishes;

    @BindView(2131493018)
    XDPTextView bestWishText;

    @BindView(2131493193)
    ScaleButton cancelImg;
    public RedEnvelopeCallback callback;
    private int gold;

    @BindView(2131494327)
    XDPTextView moneyText;

    @BindView(2131494577)
    XDPTextView randomMoney;

    @BindView(2131495000)
    ScaleButton sendRedEnvelope;
    private int amount;
    private String[] moneyValues;
    private String moneyValue;

    protected RedEnvelopeDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_red_envelope);
        ButterKnife.bind(this);
        this.gold = UserManager.INSTANCE.getUser(getContext()).gold;
        randomizeEnvelope();
    }

    @OnClick({2131495000})
    void sendRedEnvelope() {
        // Send does nothing while callback is null. Float.valueOf followed by intValue truncates,
        // so "12.9" becomes 12, and a non-numeric string throws NumberFormatException.
        if (this.callback != null) {
            this.amount = Float.valueOf(this.moneyValue).intValue();
            // The comparison is strict: with 10 gold an amount of 10 fails and the error toast is
            // shown.
            if (this.amount < this.gold) {
                // parses the chosen amount; the result is not used
                Float.valueOf(this.moneyValue);
                dismiss();
                return;
            }
            ErrorToaster.INSTANCE.show("\u809a\u76ae\u7cd6\u4e0d\u8db3");
        }
    }

    @OnClick({2131493193})
    void cancleRedEnvelope() {
        dismiss();
    }

    @OnClick({2131494577})
    void randomMoney() {
        randomizeEnvelope();
    }

    private void randomizeEnvelope() {
        // Math.random returns a value in [0, 1), so random is 0 to 24. Both arrays therefore need
        // at least 25 entries, and sharing the index keeps each amount paired with its wish.
        int random = (int) (Math.random() * 25.0);
        this.moneyValue = this.moneyValues[random];
        this.bestWish = this.bestWishes[random];
        this.moneyText.setText(this.moneyValue);
        this.bestWishText.setText(this.bestWish);
    }

    public interface RedEnvelopeCallback {
    }
}
