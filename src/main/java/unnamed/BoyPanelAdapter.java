/*
 * Makes GroupPhotoPicker pick the "boy" photo type and turns its PhotoListener into the narrower
 * BoyListener, so a figure the superclass loads reaches the caller with its bitmap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.ralrelio.xiaodupi.model.mine.Boy;

/**
 * The figure strip of the photo studio: the group-photo picker for the "boy" photo type, handing a
 * picked figure with its image to the BoyListener.
 */
public final class BoyPanelAdapter extends GroupPhotoPicker {
    public interface BoyListener {
        void onBoyLoaded(Boy boy, Bitmap image);
    }

    public BoyPanelAdapter(Activity activity, RequestManager.HttpApi dataSource, RecyclerView recyclerView, final BoyListener listener) {
        super(activity, dataSource, recyclerView, new PhotoListener() {
            @Override
            public void onPhotoLoaded(Boy boy, Bitmap bitmap) {
                // Forwards the call unchanged; the listener is called without a check, so it must
                // be non-null.
                listener.onBoyLoaded(boy, bitmap);
            }
        });
    }

    @Override
    protected String getPhotoType() {
        return "boy";
    }
}
