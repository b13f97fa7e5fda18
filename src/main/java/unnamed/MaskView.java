/*
 * Draws a full-screen, half-transparent dark overlay with fully clear holes over each registered
 * rectangle. Each rectangle is drawn opaque into an offscreen layer. The overlay bitmap is then
 * drawn with SRC_OUT, which keeps it only where the layer is still empty. The size is always the
 * screen size taken at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class MaskView extends View {
    private int width;
    private int height;
    /**
     * Created on the first setRect call, and null means the overlay has no holes.
     */
    List<Rect> rects;

    public MaskView(Context context) {
        super(context, null);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        // width is always 0 at this point, so the screen dimensions are always used.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
            height = ScreenUtils.getScreenHeight();
        }
    }

    /**
     * Holes only accumulate; none is removed. No invalidate is called here, so a new hole shows at
     * the next draw.
     */
    public void setRect(Rect rect) {
        if (rects == null) {
            rects = new ArrayList<>();
        }
        rects.add(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(bitmap);
        Paint cachePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //设置画布颜色，半透明黑色。
        cachePaint.setColor(Color.parseColor("#80000000"));
        // 绘制一个矩形
        Rect localRect = new Rect(0, 0, width, height);
        cacheCanvas.drawRect(localRect, cachePaint);

        Paint transparentPaint = new Paint();
        transparentPaint.setFilterBitmap(false);

        // The offscreen layer makes SRC_OUT compare only against the holes drawn in this pass, not
        // against whatever lies under the view.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        if (rects != null) {
            for (int i = 0; i < rects.size(); i++) {
                Rect r = rects.get(i);
                Bitmap transparentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas transparentCanvas = new Canvas(transparentBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // 不透明的颜色，用于在遮罩上挖空该区域。
                paint.setColor(Color.parseColor("#ff00ff00"));
                transparentCanvas.drawRect(r, paint);
                canvas.drawBitmap(transparentBitmap, 0, 0, transparentPaint);
            }
        }

        // A hole pixel with alpha 1 turns the 0.5-alpha overlay into 0.5 × (1 − 1) = 0, which is
        // clear. An empty pixel keeps the overlay at 0.5.
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        canvas.drawBitmap(bitmap, 0, 0, transparentPaint);
        transparentPaint.setXfermode(null);
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
    }
}
