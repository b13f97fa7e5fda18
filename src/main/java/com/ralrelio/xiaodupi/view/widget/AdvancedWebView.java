/*
 * Extends the X5 WebView from the Tencent smtt SDK with two constructors matching the parent's. It
 * adds an activity-result hook and an empty Listener type.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of the web screens: an X5 WebView made from an activity, which the activity hands
 * its results on to.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The results of the activities this view starts come back here; this view starts none (it
     * opens no file chooser), so none is awaited.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** The screen that shows the view. */
    public interface Listener {
    }
}
