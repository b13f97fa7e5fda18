/*
 * Builds a 100 dp square popup holding one image, fills it from emotion through
 * EmoticonImageLoader, and places it from the anchor's position on screen. showAt opens it and
 * moveTo repositions it while it is open; both use position. It takes neither touches nor focus,
 * so the finger's gesture stays with the grid underneath.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.io.IOException;

/**
 * The enlarged preview of the emoticon a finger holds in a picker grid, shown just above that
 * cell and moved along as the finger slides to other cells.
 */
public class EmotionPreviewPopup extends PopupWindow {

    public EmoticonEntity emotion;
    private final ImageView imageView;
    /**
     * Side in px, used for the width, the height and the centring.
     */
    private final int size;

    public EmotionPreviewPopup(Context context) {
        super(context);
        size = KeyboardUtil.dipToPx(context, 100);
        FrameLayout content = new FrameLayout(context);
        content.setBackgroundResource(R.drawable.station_chat_iv_face);
        int padding = KeyboardUtil.dipToPx(context, 8);
        content.setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(content);
        setWidth(size);
        setHeight(size);
        setTouchable(false);
        setFocusable(false);
    }

    /** Shows the current emotion's icon. */
    public void refreshContent() {
        // With no emotion the image is cleared, not left on the previous one.
        if (emotion == null) {
            imageView.setImageDrawable(null);
            return;
        }
        try {
            EmoticonImageLoader.getInstance(imageView.getContext()).display(emotion.getIconUri(), imageView);
        } catch (IOException e) {
            imageView.setImageDrawable(null);
        }
    }

    public void showAt(View anchor) {
        int[] pos = position(anchor);
        showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0], pos[1]);
    }

    public void moveTo(View anchor) {
        int[] pos = position(anchor);
        // -1 keeps the current width and height; only the position changes.
        update(pos[0], pos[1], -1, -1);
    }

    /** Centred horizontally over the anchor, its bottom on the anchor's top. */
    private int[] position(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // E.g. an anchor 60 px wide at (200, 900) with size 300 gives (200 + (60 - 300) / 2, 900 -
        // 300) = (80, 600).
        return new int[]{location[0] + (anchor.getWidth() - size) / 2, location[1] - size};
    }
}
