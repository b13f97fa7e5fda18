/*
 * Every base hook is overridden as final and forwarded, so subclasses implement createRequest,
 * parseResponse, createItemAdapter and, if they want, onDataLoaded, never the base methods.
 * bindViews goes through initView, whose default runs the base binding. An initView override must
 * call super.initView to keep that binding.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;

import java.util.List;
import java.util.Map;

/**
 * PagedListController under the member names the relationship screen calls: createRequest,
 * parseResponse and createItemAdapter are its request, parsing and row adapter, dataList its
 * items, initView its view binding, setLoadType its list type, and onDataLoaded gets each loaded
 * page's items.
 */
public abstract class PageListController<T extends IModel> extends PagedListController<T> {
    /**
     * Taken from items once, when the object is built; it refers to whichever list items held at
     * that moment.
     */
    public final List<T> dataList = items;
    /** The first page the list asks for. */
    public long startPage;

    public PageListController(Activity activity, RequestManager.HttpApi dataSource, PullToRefreshBase.Mode mode) {
        super(activity, dataSource, mode);
    }

    protected abstract XDPModelMethod createRequest(Map params);

    protected abstract List parseResponse(ModelData response);

    protected abstract ListItemAdapter createItemAdapter();

    @Override
    protected final XDPModelMethod buildRequest(Map params) {
        return createRequest(params);
    }

    @Override
    protected final List<T> parseModel(ModelData model) {
        // parseResponse returns a raw List that is used unchecked as List<T>, so an element of
        // another type fails only where it is read as T.
        return parseResponse(model);
    }

    @Override
    protected final ItemListAdapter createAdapter() {
        return createItemAdapter();
    }

    @Override
    public final void bindViews(ViewGroup root) {
        initView(root);
    }

    public void initView(ViewGroup root) {
        super.bindViews(root);
    }

    public final void setLoadType(int type) {
        // Writes the base listType directly; what each value means is decided by
        // PagedListController.
        listType = type;
    }

    @Override
    protected final void onItemsChanged(List<T> newItems) {
        onDataLoaded(newItems);
    }

    protected void onDataLoaded(List<T> data) {
    }

    /**
     * Not static, so an adapter needs an enclosing controller instance and is created from inside
     * one.
     */
    public abstract class ListItemAdapter extends ItemListAdapter {
    }
}
