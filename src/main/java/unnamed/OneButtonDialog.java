/*
 * A full-screen dialog using the dialog_common_one_btn layout. onCreate looks up its views and
 * exposes the buttons, image and text through public fields for callers to configure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.component.base.widget.textView.XDPTextView;

public final class OneButtonDialog extends BaseDialog {
    /**
     * These fields stay null until onCreate runs, which happens on first show, so callers
     * configure them after showing.
     */
    public Button closeButton;

    public Button sureButton;
    public ImageView tipsImage;
    public XDPTextView tipsText;
    RelativeLayout mainLayout;

    public OneButtonDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_common_one_btn);
        this.sureButton = (Button) this.findViewById(R.id.sure_btn);
        this.tipsText = (XDPTextView) this.findViewById(R.id.tips_content_tv);
        this.mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
        this.closeButton = (Button) this.findViewById(R.id.cancel_btn);
        this.tipsImage = (ImageView) this.findViewById(R.id.image_iv);
        // Outside taps close the dialog; taps on the main layout are consumed below.
        this.setCanceledOnTouchOutside(true);
        // 拦截主布局上的点击，避免点击内容区域时关闭对话框
        this.mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
            }
        });
    }


    public interface SureListener {
        void onSure();
    }
}
