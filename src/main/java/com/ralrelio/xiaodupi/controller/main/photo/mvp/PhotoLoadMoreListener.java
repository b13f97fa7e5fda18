/*
 * Handles the adapter's load-more request by asking the presenter's data source for more photos
 * for the current request and category. It finds the list state stored for that request and takes
 * the search id from its pages. It then passes a LoadCallback built from the presenter and the
 * request.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvp;

import com.ralrelio.component.base.model.base.pages.StringIdPages;

import unnamed.LoadCallback;
import unnamed.PhotoDataSource;
import unnamed.PhotoListContract;
import unnamed.PhotoListState;
import unnamed.PhotoPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class PhotoLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final PhotoFragmentNew fragment;

    PhotoLoadMoreListener(PhotoFragmentNew photoFragmentNew) {
        this.fragment = photoFragmentNew;
    }

    @Override
    public final void onLoadMoreRequested() {
        PhotoPresenter s = (PhotoPresenter) this.fragment.presenter;
        PhotoListContract.LoadRequest currentRequest = s.request;
        // If no state is stored for the current request, nothing is loaded.
        PhotoListState state = s.states.get(s.request);
        if (state != null) {
            StringIdPages pages = state.pages;
            // When the state has no pages yet, a new unfinished page set with an empty search id
            // is used, so the load goes ahead without a null.
            if (pages == null) {
                pages = new StringIdPages();
                pages.setIsFinish(false);
                pages.setSearchId("");
            }
            PhotoDataSource photoDataSource = s.dataSource;
            PhotoListContract.LoadRequest request = s.request;
            String category = s.category;
            String searchId = pages.getSearchId();
            // currentRequest is read before the state lookup, so the callback holds the request
            // that was current when more was asked for.
            LoadCallback loadCallback = new LoadCallback(s, currentRequest);
            photoDataSource.loadPhotos(request, category, searchId, false, loadCallback);
        }
    }
}
