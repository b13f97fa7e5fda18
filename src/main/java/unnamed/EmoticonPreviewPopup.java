/*
 * To use it, set entity and then call prepare, which copies it into emotion and reloads the image;
 * updateAnchor moves a popup that is already shown.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

/**
 * EmotionPreviewPopup under the names the preview grid uses (entity, prepare, updateAnchor).
 */
public class EmoticonPreviewPopup extends EmotionPreviewPopup {

    public EmoticonEntity entity;

    public EmoticonPreviewPopup(Context context) {
        super(context);
    }

    public void prepare() {
        emotion = entity;
        refreshContent();
    }

    public void updateAnchor(View anchor) {
        moveTo(anchor);
    }
}
