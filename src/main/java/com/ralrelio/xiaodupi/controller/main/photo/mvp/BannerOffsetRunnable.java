/*
 * Runnable that, when run, sets the fragment's header offset to minus the banner's height, e.g. a
 * 300-pixel banner gives an offset of -300.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvp;

final class BannerOffsetRunnable implements Runnable {
    final PhotoFragmentNew fragment;

    BannerOffsetRunnable(PhotoFragmentNew photoFragmentNew) {
        this.fragment = photoFragmentNew;
    }

    @Override
    public final void run() {
        // Shift the header up by the banner's height
        this.fragment.headerBehavior.headerOffset = -this.fragment.viewBanner.getHeight();
    }
}
