package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

import com.ralrelio.xiaodupi.controller.main.chat.association.operation.AssociationOperationActivity;

/**
 * AspectJ around-advice closure that, when run, calls submitSelected on the
 * AssociationOperationActivity stored first in its state array, ignoring run's arguments and
 * returning null.
 */
public final class AssociationOperationTask extends AroundClosure {
    public AssociationOperationTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] objArr) {
        AssociationOperationActivity.submitSelected((AssociationOperationActivity) state[0]);
        return null;
    }
}
