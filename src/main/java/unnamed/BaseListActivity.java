/*
 * Lets subclasses supply their list as a ListLoader, which the final createAdapter hands to
 * RecyclerNetworkActivity.
 */
package unnamed;

import com.ralrelio.component.base.model.IModel;

/**
 * A recycler list screen whose list is a ListLoader made by createPresenter and kept in loader.
 */
public abstract class BaseListActivity<T extends IModel> extends RecyclerNetworkActivity<T> implements RequestManager.DataCallback {
    protected ListLoader<T> loader;

    protected abstract ListLoader createPresenter();

    @Override
    protected final RecyclerPageLoader createAdapter() {
        // This return compiles only because ListLoader is a RecyclerPageLoader.
        return createPresenter();
    }
}
