package unnamed;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;

/**
 * Opens the signature screen for the SignatureView passed as the first argument.
 */
public final class SignatureTask extends BaseTask {
    public SignatureTask(Object[] arguments) {
        super(arguments);
    }

    @Override
    public final Object run() {
        SignatureView.openSignActivity((SignatureView) this.arguments[0]);
        return null;
    }
}
