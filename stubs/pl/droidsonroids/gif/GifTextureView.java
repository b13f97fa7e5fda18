// Stand-in for android-gif-drawable, whose GIF decoder is native code that does not run here: a TextureView that shows the first frame of a GIF.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

public class GifTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private GifDrawable gifDrawable;

    public GifTextureView(Context context) {
        this(context, null);
    }

    public GifTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /** A source that cannot be read shows nothing. */
    public synchronized void setInputSource(InputSource inputSource) {
        try {
            gifDrawable = inputSource == null ? null : inputSource.createGifDrawable();
        } catch (IOException e) {
            gifDrawable = null;
        }
        render();
    }

    private void render() {
        if (!isAvailable()) {
            return;
        }
        Canvas canvas = lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (gifDrawable != null) {
            gifDrawable.setBounds(0, 0, getWidth(), getHeight());
            // Drawn once per call, so the GIF does not animate; the library's view keeps rendering
            // frames on its own thread.
            gifDrawable.draw(canvas);
        }
        unlockCanvasAndPost(canvas);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        render();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        render();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
