package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.association.operation.AssociationOperationActivity;

/**
 * Submits the selection on the activity passed as the first argument.
 */
public final class AssociationOperationTask extends BaseTask {
    public AssociationOperationTask(Object[] params) {
        super(params);
    }

    @Override
    public Object call() {
        AssociationOperationActivity.submitSelected((AssociationOperationActivity) args[0]);
        return null;
    }
}
