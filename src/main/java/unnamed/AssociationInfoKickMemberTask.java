/*
 * AspectJ around-advice closure that, when run, calls startKickMemberOperation on the activity
 * stored first in its state array, ignoring run's arguments and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity;

public final class AssociationInfoKickMemberTask extends AroundClosure {
    public AssociationInfoKickMemberTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] objArr) {
        AssociationInfoActivity.startKickMemberOperation((AssociationInfoActivity) state[0]);
        return null;
    }
}
