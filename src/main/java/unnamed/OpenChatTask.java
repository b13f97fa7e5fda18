package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

/**
 * Task that opens a chat from its argument array. Index 0 must be the activity, 1 the Bundle and 2
 * the JoinPoint, or the casts fail.
 */
public final class OpenChatTask extends AroundClosure {
    public OpenChatTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public final Object run(Object[] objArr) throws Throwable {
        Object[] args = this.state;
        IMChatActivity.openChat((IMChatActivity) args[0], (Bundle) args[1],
                (JoinPoint) args[2]);
        return null;
    }
}
