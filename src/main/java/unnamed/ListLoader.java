/*
 * Maps the older method names onto RecyclerPageLoader. initViews, getUrl and onLoaded are final
 * and route to setupRecycler, getRequestPath and onDataLoaded, so subclasses override only the new
 * names. load(boolean) picks between refresh and loadMore. pageSize and items are the base class's
 * own fields.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.IModel;

import java.util.List;

/**
 * The paged recycler list (RecyclerPageLoader) under the names its older users call: the list is
 * set up in setupRecycler, asks getRequestPath, hands each response to onDataLoaded and lays out a
 * grid of setSpanCount columns unless createLayoutManager says otherwise. The host activity is the
 * one that sends the requests.
 */
public abstract class ListLoader<T extends IModel> extends RecyclerPageLoader<T> {
    /**
     * Defaults to one column, which lays out as a single vertical column; set it before the layout
     * manager is created, since createLayoutManager reads it then.
     */
    private int spanCount = 1;

    public ListLoader(Activity activity, RequestManager.DataCallback host) {
        // The activity is cast to RequestManager.HttpApi, so it must implement that interface or
        // construction throws ClassCastException.
        super(activity, (RequestManager.HttpApi) activity);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getItems() {
        return items;
    }

    /** First page again when refresh is true, else the next page. */
    public void load(boolean refresh) {
        if (refresh) {
            refresh(false);
        } else {
            loadMore();
        }
    }

    public void refreshList() {
        notifyDataChanged();
    }

    @Override
    public final void initViews(ViewGroup rootView) {
        setupRecycler(rootView);
    }

    public void setupRecycler(ViewGroup recyclerLayout) {
        super.initViews(recyclerLayout);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activityRef.get(), spanCount);
    }

    @Override
    protected final String getUrl() {
        return getRequestPath();
    }

    protected abstract String getRequestPath();

    @Override
    protected final void onLoaded(Object data) {
        onDataLoaded(data);
    }

    /**
     * An override should call super so the base class still handles the page.
     */
    protected void onDataLoaded(Object data) {
        super.onLoaded(data);
    }
}
