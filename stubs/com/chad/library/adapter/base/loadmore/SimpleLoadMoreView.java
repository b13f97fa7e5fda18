// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH), which no registry serves: the default load-more footer, a spinner shown while loading.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class SimpleLoadMoreView extends LoadMoreView {
    @Override
    public View createView(ViewGroup parent) {
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return footer;
    }

    @Override
    public void convert(View view) {
        // Fail and end show nothing here; BRVAH's shows a retry message and an end message.
        view.setVisibility(getLoadMoreStatus() == STATUS_LOADING ? View.VISIBLE : View.INVISIBLE);
    }
}
