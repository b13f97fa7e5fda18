/*
 * Keeps the fragment's outer and inner refresh layouts in step with the header behavior, and
 * records which tab is current as the header scrolls.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvp;

import com.ralrelio.xiaodupi.controller.main.photo.photoBehavior.HeaderBehavior;

final class PhotoHeaderListener implements HeaderBehavior.Listener {
    final PhotoFragmentNew fragment;

    PhotoHeaderListener(PhotoFragmentNew photoFragmentNew) {
        this.fragment = photoFragmentNew;
    }

    @Override
    public final void onScrollToContent() {
        this.fragment.currentTab = 1;
        this.fragment.refreshInter.setEnableRefresh(true);
    }

    @Override
    public final void onScrollStateChanged(int i) {
        // The outer layout can refresh only while the scroll state is 0; any other state turns it
        // off.
        this.fragment.refreshOuter.setEnableRefresh(i == 0);
    }

    @Override
    public final void onScrollToHeader() {
        this.fragment.currentTab = 0;
        this.fragment.refreshOuter.setEnableRefresh(true);
        this.fragment.refreshInter.setEnableRefresh(false);
    }
}
