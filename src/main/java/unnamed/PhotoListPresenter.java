/*
 * Loads photo pages through a lazily built PhotoListLoader and pushes them to the view. load
 * records the requested circle in request, and each response stores that circle's paging state in
 * pages. loadMorePhotos and hasNoMore read the entry for the current request. A reply for a circle
 * the user has already left still updates pages but is not shown.
 */
package unnamed;

import com.ralrelio.component.base.model.base.pages.StringIdPages;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoListModel;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the photo circles (friend, discover, novice, now): loads the first page of a circle
 * into the view, then the next pages from the paging cursor that circle's last page gave.
 */
public class PhotoListPresenter extends BasePresenter<PhotoListContract.PhotoListView> {
    static final int PAGE_LIMIT = 10;

    PhotoListContract.PhotoLoader loader;
    public PhotoListContract.LoadRequest request;
    public final Map<PhotoListContract.LoadRequest, StringIdPages> pages = new EnumMap<>(PhotoListContract.LoadRequest.class);

    /**
     * The loader is built on first use from the view's context, so the view must be attached
     * before the first load.
     */
    private PhotoListContract.PhotoLoader loader() {
        if (loader == null) {
            loader = new PhotoListLoader(view.getContext());
        }
        return loader;
    }

    public void loadPhotos(PhotoListContract.LoadRequest type) {
        load(type, -1, 0);
    }

    /** Loads the circle anew and shows it scrolled to firstPosition, firstTop px from the top. */
    public void loadPhotos(PhotoListContract.LoadRequest type, int firstPosition, int firstTop) {
        load(type, firstPosition, firstTop);
    }

    private void load(final PhotoListContract.LoadRequest type, final int firstPosition, final int firstTop) {
        request = type;
        loader().loadPhotos(type, PAGE_LIMIT, "", true, new PhotoListContract.LoadCallback() {
            @Override
            public void onError() {
                if (view != null) {
                    view.finishRefresh();
                }
            }

            @Override
            public void onLoaded(PhotoListModel model) {
                pages.put(type, model.getPages());
                // Example: loading circle A, then circle B before A answers, leaves request at B.
                // A's reply still updates pages for A and is dropped here.
                if (view == null || request != type) {
                    return;
                }
                // The one-argument loadPhotos passes -1, which shows the list without restoring a
                // scroll position.
                if (firstPosition < 0) {
                    view.showPhotos(model.getPhotoItemList());
                } else {
                    view.showPhotos(type, model.getPhotoItemList(), firstPosition, firstTop);
                }
                view.finishRefresh();
            }
        });
    }

    public void loadMorePhotos() {
        final PhotoListContract.LoadRequest type = request;
        StringIdPages current = pages.get(type);
        // The cursor is the searchId of the circle's last stored page; with none stored, the same
        // empty cursor as a first load is sent. The type is captured first, so a later circle
        // switch cannot redirect this reply.
        loader().loadPhotos(type, PAGE_LIMIT, current == null ? "" : current.getSearchId(), false, new PhotoListContract.LoadCallback() {
            @Override
            public void onError() {
                if (view != null) {
                    view.loadMoreFailed();
                }
            }

            @Override
            public void onLoaded(PhotoListModel model) {
                pages.put(type, model.getPages());
                List<PhotoItem> photos = model.getPhotoItemList();
                if (view != null && request == type) {
                    view.appendPhotos(photos);
                }
            }
        });
    }

    /** True once the last page of the current circle said it was the last. */
    public boolean hasNoMore() {
        StringIdPages current = pages.get(request);
        // This is false until some page of the current circle has arrived.
        return current != null && current.isFinish();
    }
}
