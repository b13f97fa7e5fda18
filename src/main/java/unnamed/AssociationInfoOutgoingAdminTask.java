/*
 * AspectJ around-advice closure that, when run, calls startOutgoingAdminOperation on the activity
 * stored first in its state array, ignoring run's arguments and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity;

public final class AssociationInfoOutgoingAdminTask extends AroundClosure {
    public AssociationInfoOutgoingAdminTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] objArr) {
        AssociationInfoActivity.startOutgoingAdminOperation((AssociationInfoActivity)state[0]);
        return null;
    }
}
