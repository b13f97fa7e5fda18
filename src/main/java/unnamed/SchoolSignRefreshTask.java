/*
 * An AspectJ around-advice closure: run calls SchoolSignActivity.onSignClick with the activity
 * stored first in state, then returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.school.sign.SchoolSignActivity;

public final class SchoolSignRefreshTask extends AroundClosure {
    public SchoolSignRefreshTask(Object[] args) {
        super(args);
    }

    @Override
    public final Object run(Object[] objArr) {
        SchoolSignActivity.onSignClick((SchoolSignActivity) this.state[0]);
        return null;
    }
}
