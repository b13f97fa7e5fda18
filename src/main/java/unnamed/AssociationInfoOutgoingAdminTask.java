package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity;

/**
 * Runs the outgoing-admin operation on the activity passed as the first argument.
 */
public final class AssociationInfoOutgoingAdminTask extends BaseTask {
    public AssociationInfoOutgoingAdminTask(Object[] params) {
        super(params);
    }

    @Override
    public Object call() {
        AssociationInfoActivity.startOutgoingAdminOperation((AssociationInfoActivity)args[0]);
        return null;
    }
}
