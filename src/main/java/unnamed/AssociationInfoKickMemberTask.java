package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity;

/**
 * Runs the kick-member operation on the activity passed as the first argument.
 */
public final class AssociationInfoKickMemberTask extends BaseTask {
    public AssociationInfoKickMemberTask(Object[] params) {
        super(params);
    }

    @Override
    public Object call() {
        AssociationInfoActivity.startKickMemberOperation((AssociationInfoActivity) args[0]);
        return null;
    }
}
