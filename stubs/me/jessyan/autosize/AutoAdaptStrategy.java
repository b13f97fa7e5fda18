// Stand-in for AndroidAutoSize, which no registry serves: how a page's density is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
