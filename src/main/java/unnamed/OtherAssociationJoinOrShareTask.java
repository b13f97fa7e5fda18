/*
 * AspectJ around-advice closure that, when run, calls onViewClicked on the
 * OtherAssociationActivity stored first in its state array and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;

public final class OtherAssociationJoinOrShareTask extends AroundClosure {
    public OtherAssociationJoinOrShareTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] objArr) {
        ((OtherAssociationActivity) state[0]).onViewClicked();
        return null;
    }
}
