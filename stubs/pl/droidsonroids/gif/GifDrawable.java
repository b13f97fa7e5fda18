// Stand-in for android-gif-drawable, whose GIF decoder is native code that does not run here: a GIF drawable animated by Android's own Movie decoder.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Movie movie;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopCount;
    private long startTime = -1;

    public GifDrawable(byte[] bytes) throws IOException {
        firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (firstFrame == null) {
            throw new IOException("not a decodable GIF");
        }
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        start();
    }

    public GifDrawable(String filePath) throws IOException {
        this(read(new FileInputStream(filePath)));
    }

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(read(assets.open(assetName)));
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** 0 loops forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Only frame 0 can be read here: the others are drawn but not kept. */
    public Bitmap seekToFrameAndGet(int frameIndex) {
        if (frameIndex != 0) {
            throw new IndexOutOfBoundsException("only frame 0 is available");
        }
        return firstFrame.copy(firstFrame.getConfig() == null ? Bitmap.Config.ARGB_8888 : firstFrame.getConfig(), false);
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // If Android's Movie decoder fails on a GIF that BitmapFactory read, only the first frame
        // is shown; the library would animate it.
        int duration = movie == null ? 0 : movie.duration();
        if (duration <= 0 || startTime < 0) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (loopCount > 0 && elapsed >= (long) duration * loopCount) {
            elapsed = (long) duration * loopCount - 1;
            startTime = -1;
        }
        movie.setTime((int) (elapsed % duration));
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / (float) movie.width(), getBounds().height() / (float) movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restore();
        if (startTime >= 0) {
            // Redraws as often as the view allows, not on the GIF's own frame delays as the
            // library schedules them.
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        startTime = -1;
    }

    @Override
    public boolean isRunning() {
        return startTime >= 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent; the library reports opaque for an opaque GIF drawn at full alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
