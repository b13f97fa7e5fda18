/*
 * Turns any bitmap into a circular image before storing it. setBitmap crops the centred square of
 * the source, masks it with a circle and passes the result to AnimateNode.setBitmap. Flipping,
 * bounds and drawing therefore all operate on the masked copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RoundedImageNode extends AnimateNode {
    public RoundedImageNode(Context con) {
        super(con);
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        int w, h;
        float roundPx = 0;
        float left = 0, top = 0, right = 0, bottom = 0, dst_left = 0, dst_top = 0, dst_right = 0, dst_bottom = 0;

        // Precondition: the bitmap must be non-null, because its size is read immediately.
        w = bitmap.getWidth();
        h = bitmap.getHeight();

        if (w <= h) { // 裁切后所取的正方形区域边长
            // Integer division happens before widening to float, so a width of 101 gives radius
            // 50.
            roundPx = w / 2;
            top = 0;
            bottom = w;
            left = 0;
            right = w;
            h = w;
            dst_left = 0;
            dst_top = 0;
            dst_right = w;
            dst_bottom = w;
        } else {
            roundPx = h / 2;

            // The landscape case keeps the middle. For 300x200, clip is 50, source columns run
            // from 50 to 250, and the output is 200x200 with radius 100.
            float clip = (w - h) / 2;
            left = clip;
            right = w - clip;
            top = 0;
            bottom = h;
            w = h;

            dst_left = 0;
            dst_top = 0;
            dst_right = h;
            dst_bottom = h;
        }

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        // A rounded rect with radius half its side is a circle. It is the mask: only its opaque
        // pixels matter, not its colour.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps bitmap pixels only where the mask is painted, which cuts the image to the
        // circle and leaves the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        super.setBitmap(output);
    }
}
