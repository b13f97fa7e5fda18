// Stand-in for handmark Android-PullToRefresh, which no registry serves: the header shown while pulling and refreshing.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingLayout extends FrameLayout {
    public LoadingLayout(Context context) {
        super(context);
        // Only a spinning progress bar here; the library's header also shows pull labels and an
        // image.
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
