/*
 * Builds a burst of 225 colored particles from a view's bitmap, then runs as a value animator from
 * 0 to 1.4 over the set duration on an accelerating curve. The constructor fixes each particle's
 * color, size, start point and curve shape once, and start also invalidates the bounds area of the
 * target view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

@SuppressLint("NewApi")
public final class ParticleAnimator extends ValueAnimator {

    private static final Interpolator interpolator = new AccelerateInterpolator(0.6F);
    private static final float maxSize = DensityUtil.dpToPx(5);
    private static final float spread = DensityUtil.dpToPx(20);
    private static final float minSize = DensityUtil.dpToPx(2);
    private static final float tinySize = DensityUtil.dpToPx(1);
    public static long duration = 1792L;
    public Particle[] particles;
    public Paint paint;
    public View view;
    private Rect bounds;

    public ParticleAnimator(View view, Bitmap bitmap, Rect rect) {
        this.paint = new Paint();
        this.bounds = new Rect(rect);
        this.particles = new Particle[225];
        Random random = new Random(System.currentTimeMillis());
        // Each cell is a seventeenth of the bitmap, so samples at steps 1 to 15 stay inset from
        // every edge: a 170-px-wide bitmap is sampled at x = 10, 20, …, 150.
        int bw = bitmap.getWidth() / 17;
        int bh = bitmap.getHeight() / 17;

        // Sample a 15x15 grid of pixel colors from the bitmap, one particle each.
        for (int i = 0; i < 15; ++i) {
            for (int j = 0; j < 15; ++j) {
                Particle[] par = this.particles;
                int idx = i * 15 + j;
                int color = bitmap.getPixel((j + 1) * bw, (i + 1) * bh);
                Particle p = new Particle();
                p.color = color;
                p.radius = minSize;
                // About one particle in five gets a size between minSize and maxSize, and the rest
                // fall between tinySize and minSize.
                float f = random.nextFloat();
                if (f < 0.2F) {
                    p.size = minSize + (maxSize - minSize) * random.nextFloat();
                } else {
                    p.size = tinySize + (minSize - tinySize) * random.nextFloat();
                }

                f = random.nextFloat();
                // Amplitude is 20% to 38% of the bounds height, and for about four particles in
                // five it is raised by up to another 20%.
                p.amplitude = bounds.height() * (0.18F * random.nextFloat() + 0.2F);
                if (f >= 0.2F) {
                    p.amplitude += p.amplitude * 0.2F * random.nextFloat();
                }

                // Range spans up to 90% of the height either side of zero. The same draw f keeps
                // it whole for about 20% of particles, scales it by 0.6 for 60% and by 0.3 for the
                // last 20%.
                p.range = bounds.height() * (random.nextFloat() - 0.5F) * 1.8F;
                if (f < 0.2F) {
                    ;
                } else if (f < 0.8F) {
                    p.range *= 0.6F;
                } else {
                    p.range *= 0.3F;
                }

                // For a curve curveA·t + curveB·t², these coefficients give zero at t = 0 and t =
                // range, and a peak equal to amplitude at t = range / 2.
                p.curveA = 4.0F * p.amplitude / p.range;
                p.curveB = -p.curveA / p.range;
                // Start points scatter up to half of spread on either side of the bounds center,
                // on both axes.
                p.x = p.originX = bounds.centerX() + spread * (random.nextFloat() - 0.5F);
                p.y = p.originY = bounds.centerY() + spread * (random.nextFloat() - 0.5F);
                p.spin = 0.14F * random.nextFloat();
                p.drift = 0.4F * random.nextFloat();
                p.alpha = 1.0F;
                par[idx] = p;
            }
        }

        this.view = view;
        this.setFloatValues(0.0F, 1.4F);
        this.setInterpolator(interpolator);
        this.setDuration(duration);
    }

    public static float getMinSize(){
        return minSize;
    }

    @Override
    public final void start() {
        super.start();
        // Invalidating the bounds asks the view to redraw that area once the animation has
        // started.
        this.view.invalidate(this.bounds);
    }

    public final class Particle {
        public int color;
        public float radius;
        public float x;
        public float y;
        public float originX;
        public float originY;
        public float size;
        public float curveA;
        public float curveB;
        public float drift;
        public float spin;
        float amplitude;
        public float range;
        public float alpha;

        private Particle() {
        }
    }
}
