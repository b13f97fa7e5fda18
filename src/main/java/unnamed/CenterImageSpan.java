/*
 * getSize gives the drawable's bounds width as the span's advance and copies the paint's own font
 * metrics into fm, so the image does not make the line taller. draw then moves the drawable so
 * that its vertical middle lines up with the middle of the text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image (the coin icon) standing in for one character of a price text, drawn centred on the
 * text's line instead of sitting on the baseline. The callers size the drawable themselves from the
 * text height; the second argument (screen density, screen width or the pad flag, as each caller
 * has it at hand) does not change the drawing.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable, float density) {
        super(drawable);
    }

    public CenterImageSpan(Drawable drawable, boolean isPad) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The width comes from the drawable's bounds, so callers must set the bounds before the
        // text is measured; if they are unset, the span takes no room.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text line: halfway between ascent and descent around the baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting later drawing. Example: with ascent
        // -30, descent 8, a drawable 20 high and baseline 100, transY is 100 + (-22)/2 - 10 = 79.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
