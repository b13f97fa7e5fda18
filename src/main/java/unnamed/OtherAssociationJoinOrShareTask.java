package unnamed;

import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;

/**
 * Runs join-or-share on the activity passed as the first argument.
 */
public final class OtherAssociationJoinOrShareTask extends BaseTask {
    public OtherAssociationJoinOrShareTask(Object[] params) {
        super(params);
    }

    @Override
    public Object call() {
        OtherAssociationActivity.joinOrShare((OtherAssociationActivity) args[0]);
        return null;
    }
}
