// Stand-in for SwipeBackHelper (com.jude), which no registry serves: gives activities swipe-back pages.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {
    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    public static void onCreate(Activity activity) {
        if (getPage(activity) == null) {
            PAGES.add(new SwipeBackPage(activity));
        }
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = getPage(activity);
        if (page == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        page.attach();
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(getPage(activity));
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = getPage(activity);
        if (page == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return page;
    }

    private static SwipeBackPage getPage(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
