/*
 * A small confirm dialog that CommonDialogBuilder fills through package fields before show.
 * onCreate inflates the layout and wires the close, left and right buttons to onClick. Left and
 * right buttons appear only when their listener is set, with default labels when the text is
 * empty. onClick runs the confirm listener for the right button and dismisses for each of the
 * three buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.ScaleButton;

public final class SmallCommonDialog extends BaseDialog
        implements View.OnClickListener {
    /**
     * Package-private so CommonDialogBuilder can set them before show; they are read once, in
     * onCreate.
     */
    String message;
    String leftText;
    String rightText;
    CommonDialogBuilder.CancelListener cancelListener;
    CommonDialogBuilder.ConfirmListener confirmListener;
    private ScaleButton closeBtn;
    private TextView messageView;
    private ScaleButton leftBtn;
    private ScaleButton rightBtn;

    public SmallCommonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_common_small);
        messageView = (TextView) findViewById(R.id.tv_message);
        closeBtn = (ScaleButton) findViewById(R.id.btn_close);
        leftBtn = (ScaleButton) findViewById(R.id.btn_left);
        rightBtn = (ScaleButton) findViewById(R.id.btn_right);
        closeBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // The right button's orange colour and 16 dp size are applied whatever text it shows.
        rightBtn.setTextColor(Color.parseColor("#FF9F38"));
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);

        if (this.cancelListener != null) {
            // An empty or null label falls back to the default cancel text.
            this.leftBtn.setText(TextUtils.isEmpty(this.leftText) ? "取消" : this.leftText);
            this.leftBtn.setVisibility(View.VISIBLE);
        }

        if (this.confirmListener != null) {
            this.rightBtn.setText(TextUtils.isEmpty(this.rightText) ? "确定" : this.rightText);
            this.rightBtn.setVisibility(View.VISIBLE);
        }

        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.message)) {
            messageView.setText(this.message);
        }
    }

    @Override
    public final void onClick(View v) {
        // Close and left skip straight to dismiss. Right calls onConfirm first, then dismisses.
        // Any other id returns without dismissing. The cancel listener is never invoked here.
        if (v.getId() != R.id.btn_close && v.getId() != R.id.btn_left) {
            if (v.getId() != R.id.btn_right) {
                return;
            }
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm();
            }
        }
        dismiss();

    }


}
