/*
 * Each request copies the subclass's parameters, adds the search_id cursor when there is one,
 * posts, and parses the answer into a PageModel whose pages become the cursor for the next call.
 * pageInfo is the only state carried between calls. refreshList clears it first so that the first
 * page is fetched, and loadMoreList continues from it.
 */
package unnamed;

import com.ralrelio.component.base.model.base.pages.PageModel;
import com.ralrelio.component.base.model.base.pages.Pages;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A presenter that pages through a list API: refreshList asks for the first page, loadMoreList
 * for the next one, passing the server's search_id cursor of the last page. The answer is a
 * PageModel (pages + result); its pages are kept in pageInfo, and the callbacks get the items and
 * whether the list is finished.
 */
public abstract class BaseListRequest<V extends ContextAware, T> extends BasePresenter<V> {
    public Pages pageInfo;

    protected abstract String getApiPath();

    protected abstract Map<String, Object> getParams();

    /** The type of the answer: a PageModel of T. */
    protected abstract Type getResponseType();

    public final void refreshList(final RefreshCallback<T> callback) {
        // Clearing the cursor makes request send no search_id, which asks for the first page.
        pageInfo = null;
        request(null, new LoadMoreCallback<T>() {
            @Override
            public void onLoaded(List<T> list, boolean finished) {
                callback.onLoaded(list, finished);
            }
        });
    }

    public final void loadMoreList(LoadMoreCallback<T> callback) {
        // With no stored page, such as before any load or after an unparsable answer, this also
        // asks for the first page.
        request(pageInfo == null ? null : pageInfo.getSearchIdString(), callback);
    }

    private void request(String searchId, final LoadMoreCallback<T> callback) {
        Map<String, Object> params = new HashMap<>(getParams());
        if (searchId != null) {
            params.put("search_id", searchId);
        }
        // Falls back to the application context when no view is attached.
        RequestManager requests = new RequestManager(view != null ? view.getContext() : AppStartup.appContext);
        requests.postHTTPData(getApiPath(), params, null, false, false, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                PageModel<T> page = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), getResponseType());
                // A null page or result gives an empty list rather than null.
                List<T> items = page == null || page.getResult() == null ? new ArrayList<T>() : page.getResult();
                pageInfo = page == null ? null : page.getPages();
                // A missing pages block counts as finished, so paging stops; pages with isFinish
                // false let loadMoreList send their search_id next.
                callback.onLoaded(items, pageInfo == null || pageInfo.isFinish());
            }
        }, null);
    }

    public interface RefreshCallback<T> {
        void onLoaded(List<T> list, boolean finished);
    }

    public interface LoadMoreCallback<T> {
        void onLoaded(List<T> list, boolean finished);
    }
}
