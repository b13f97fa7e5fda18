package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity;

/**
 * Runs the member-list operation on the activity passed as the first argument.
 */
public final class AssociationInfoMemberListTask extends BaseTask {
    public AssociationInfoMemberListTask(Object[] params) {
        super(params);
    }

    @Override
    public Object call() {
        AssociationInfoActivity.startMemberListOperation((AssociationInfoActivity) args[0]);
        return null;
    }
}
