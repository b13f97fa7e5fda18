/*
 * A group photo picker that only reports "photo_sticker" as its photo type; its constructor passes
 * every argument straight to the parent class.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

public final class PhotoStickerList extends GroupPhotoPicker {
    @Override
    protected String getPhotoType() {
        return "photo_sticker";
    }

    public PhotoStickerList(Activity activityArg, RequestManager.HttpApi dataSource,
                            RecyclerView listView, PhotoListener photoListener) {
        super(activityArg, dataSource, listView, photoListener);
    }
}
