package unnamed;

import com.ralrelio.xiaodupi.controller.main.school.sign.SchoolSignActivity;

/**
 * Task that calls the sign click handler on the SchoolSignActivity passed as its first argument.
 */
public final class SchoolSignRefreshTask extends BaseTask {
    public SchoolSignRefreshTask(Object[] args) {
        super(args);
    }

    @Override
    public final Object execute() {
        SchoolSignActivity.onSignClick((SchoolSignActivity) this.args[0]);
        return null;
    }
}
