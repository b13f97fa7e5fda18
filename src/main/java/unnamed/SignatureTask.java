/*
 * AspectJ around-closure whose run opens the sign activity for the SignatureView held as the first
 * state element, then returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;

public final class SignatureTask extends AroundClosure {
    public SignatureTask(Object[] arguments) {
        super(arguments);
    }

    @Override
    public final Object run(Object[] objArr) {
        SignatureView.openSignActivity((SignatureView) this.state[0]);
        return null;
    }
}
