/*
 * Draws one bitmap on a white background: the figure at the top, then the summary as centred,
 * wrapped text with a margin around it. build and buildShareBitmap return the same result;
 * scaleBitmap is a separate filtered resize.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Builds the picture that the cosplay PK screens share: the captured figure on a white card with
 * the contest summary written under it.
 */
public final class ShareImageBuilder {

    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    public static Bitmap build(Activity activity, Bitmap figure, String summary) {
        return buildShareBitmap(activity, figure, summary);
    }

    /** A new bitmap (the figure is left to the caller); null when there is no figure. */
    public static Bitmap buildShareBitmap(Activity activity, Bitmap figure, String summary) {
        if (figure == null) {
            return null;
        }
        int width = figure.getWidth();
        // Margin and text size follow the figure width. A 720-pixel figure gives a padding of 36,
        // text 40 pixels high and lines wrapped at 648 pixels.
        int padding = width / 20;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(width / 18f);
        StaticLayout text = new StaticLayout(summary == null ? "" : summary, paint, width - 2 * padding,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // The height adds the figure, the text block and one padding above and below the text. For
        // a 720 by 960 figure it is 960 + text height + 72.
        Bitmap result = Bitmap.createBitmap(width, figure.getHeight() + text.getHeight() + 2 * padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(figure, 0f, 0f, null);
        // Moves the origin so the text layout draws one padding below the figure and one padding
        // in from the left edge.
        canvas.translate(padding, figure.getHeight() + padding);
        text.draw(canvas);
        return result;
    }
}
