// Stand-in for uCrop (com.yalantis), which no registry serves: starts the cropping screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(cropIntent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }
}
