/*
 * A PagedListController subclass that adds nothing: both constructors pass their arguments
 * straight to the parent, the first with a pull-to-refresh mode and the second without.
 */
package unnamed;

import android.app.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelio.component.base.model.IModel;

/**
 * The paged list controller under the name some lists extend.
 */
public abstract class BaseListFragment<T extends IModel> extends PagedListController<T> {

    public BaseListFragment(Activity activity, RequestManager.HttpApi dataSource, PullToRefreshBase.Mode refreshMode) {
        super(activity, dataSource, refreshMode);
    }

    public BaseListFragment(Activity activity, RequestManager.HttpApi dataSource) {
        super(activity, dataSource);
    }
}
