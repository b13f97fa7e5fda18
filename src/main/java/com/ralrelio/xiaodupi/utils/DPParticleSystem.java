/*
 * Runs a particle animation in a full-size View added to the given parent. On each frame, onDraw
 * advances every particle by the time since the last frame, emits new ones at a steady rate while
 * the emitter runs, and draws each as the shared bitmap, fading with age. The constructors only
 * decode the image and load settings. start() adds the view once and begins redrawing, which
 * reschedules itself until no particle is left.
 */
package com.ralrelio.xiaodupi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Particle effects of the award, upgrade, weather and like animations: copies of one image are
 * shot from an emit position into the given parent, fly with their own speed and angle under
 * gravity and fade out at the end of their life. The emitter is read from a particle config in
 * the plist form (keys maxParticles, particleLifespan, speed, speedVariance, angle, angleVariance,
 * gravityx, gravityy, duration) from the assets or a file; what it lacks keeps its default.
 */
public class DPParticleSystem {

    private final ViewGroup parent;
    private final Bitmap image;
    private final Random random = new Random();
    /**
     * Live particles, each a float[5] in the layout the emit loop notes; step changes them in
     * place and onDraw reads them.
     */
    final List<float[]> particles = new ArrayList<>();
    private ParticleView view;
    private int emitX;
    private int emitY;
    private boolean emitting;
    private long startTime;
    private long lastFrame;
    /**
     * The fraction of a particle owed by the emit rate, carried between frames so that low rates
     * still emit.
     */
    private float emitted;

    int maxParticles = 30;
    float lifespan = 1.5f;
    float speed = 300f;
    float speedVariance = 100f;
    float angle = 90f;
    float angleVariance = 180f;
    float gravityX = 0f;
    /**
     * step subtracts gravityY from vy, and screen y grows downward, so a positive value pulls up;
     * this default of -300 adds 300 px/s of downward speed each second.
     */
    float gravityY = -300f;
    /** Seconds of emitting; -1 emits until stop(). */
    float duration = 0.5f;

    public DPParticleSystem(Activity activity, int imageRes, ViewGroup parent, String assetConfig) {
        this(parent, BitmapFactory.decodeResource(activity.getResources(), imageRes));
        // readConfig runs after the private constructor, so only keys found in the asset override
        // the field defaults; a missing or unreadable asset keeps all of them.
        readConfig(open(activity, assetConfig));
    }

    public DPParticleSystem(Activity activity, String imagePath, ViewGroup parent, String assetConfig) {
        this(parent, BitmapFactory.decodeFile(imagePath));
        readConfig(open(activity, assetConfig));
    }

    public DPParticleSystem(Activity activity, String imagePath, ViewGroup parent, File config) {
        this(parent, BitmapFactory.decodeFile(imagePath));
        readConfig(open(config));
    }

    public DPParticleSystem(Activity activity, int imageRes, ViewGroup parent, int particleCount) {
        this(parent, BitmapFactory.decodeResource(activity.getResources(), imageRes));
        maxParticles = particleCount;
    }

    private DPParticleSystem(ViewGroup parent, Bitmap image) {
        this.parent = parent;
        this.image = image;
    }

    /** The number of particles an award of that many gold pieces shows: one each, 10 to 60. */
    public static int particleCountOf(int goldAmount) {
        // Clamps to 10..60: for example, 5 gold gives 10, 45 gives 45 and 200 gives 60.
        return Math.max(10, Math.min(goldAmount, 60));
    }

    private static InputStream open(Context context, String assetName) {
        try {
            // Returns null for no name or a failed open, which readConfig treats as keeping the
            // defaults.
            return assetName == null ? null : context.getAssets().open(assetName);
        } catch (IOException e) {
            return null;
        }
    }

    private static InputStream open(File file) {
        try {
            return file == null ? null : new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    void readConfig(InputStream in) {
        if (in == null) {
            return;
        }
        String text;
        // The \A delimiter makes next() return the whole stream as one token; try-with-resources
        // closes the scanner and, with it, the stream.
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            text = scanner.hasNext() ? scanner.next() : "";
        }
        maxParticles = (int) value(text, "maxParticles", maxParticles);
        lifespan = value(text, "particleLifespan", lifespan);
        speed = value(text, "speed", speed);
        speedVariance = value(text, "speedVariance", speedVariance);
        angle = value(text, "angle", angle);
        angleVariance = value(text, "angleVariance", angleVariance);
        gravityX = value(text, "gravityx", gravityX);
        gravityY = value(text, "gravityy", gravityY);
        duration = value(text, "duration", duration);
    }

    private static float value(String text, String key, float fallback) {
        // Matches the first <key>name</key> followed by a numeric real, integer or string element;
        // the closing </key> keeps "speed" from matching speedVariance.
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<(?:real|integer|string)>([-0-9.eE]+)<").matcher(text);
        return m.find() ? Float.parseFloat(m.group(1)) : fallback;
    }

    public void setEmitPosition(int x, int y) {
        emitX = x;
        emitY = y;
    }

    public void setPosition(int x, int y) {
        setEmitPosition(x, y);
    }

    public void setEmitterPosition(int x, int y) {
        setEmitPosition(x, y);
    }

    /** Starts emitting (the particles of an earlier run are cleared). */
    public void start() {
        if (image == null) {
            return;
        }
        particles.clear();
        // The view is created and added once, then reused by later starts until release() removes
        // it.
        if (view == null) {
            view = new ParticleView(parent.getContext());
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emitting = true;
        emitted = 0;
        // Resetting lastFrame keeps the first frame's dt near zero instead of the time since an
        // earlier run.
        startTime = lastFrame = System.currentTimeMillis();
        view.invalidate();
    }

    /** Stops emitting; the particles in flight finish their lives. */
    public void stop() {
        emitting = false;
    }

    /** Stops at once and clears the particles. */
    public void cancel() {
        emitting = false;
        particles.clear();
        if (view != null) {
            view.invalidate();
        }
    }

    /** Back to the start, ready to start() again. */
    public void reset() {
        cancel();
    }

    /** Cancels and takes the effect's view out of its parent. */
    public void release() {
        cancel();
        if (view != null) {
            parent.removeView(view);
            view = null;
        }
    }

    /**
     * Advances the particles by dt seconds (those past their life go), then emits the new ones of
     * that time while the emitter runs.
     */
    void step(float dt, long now) {
        // With the default 0.5 s, emitting ends on the first step more than 500 ms after start();
        // a negative duration never ends it here.
        if (emitting && duration >= 0 && (now - startTime) / 1000f > duration) {
            emitting = false;
        }
        // Walks backwards so that removing index i doesn't skip the next particle.
        for (int i = particles.size() - 1; i >= 0; i--) {
            float[] p = particles.get(i);
            p[4] += dt;
            if (p[4] >= lifespan) {
                particles.remove(i);
                continue;
            }
            // Velocity changes before position, so each frame moves with the updated speed.
            p[2] += gravityX * dt;
            p[3] -= gravityY * dt;
            p[0] += p[2] * dt;
            p[1] += p[3] * dt;
        }
        if (emitting) {
            // Keeps about maxParticles alive over one lifespan: the defaults give 30 / 1.5 s = 20
            // per second, about 0.32 per 16 ms frame, so roughly one every third frame; the 0.01
            // floor avoids division by zero.
            float rate = maxParticles / Math.max(lifespan, 0.01f);
            emitted += rate * dt;
            while (emitted >= 1 && particles.size() < maxParticles) {
                emitted -= 1;
                // Angles are in degrees and 90 points up on screen because vy is -v·sin; the
                // defaults give 90 ± 180, so any direction.
                double a = Math.toRadians(angle + (random.nextFloat() * 2 - 1) * angleVariance);
                float v = speed + (random.nextFloat() * 2 - 1) * speedVariance;
                // x, y, vx, vy (screen y grows downwards), age
                particles.add(new float[]{emitX, emitY, (float) (v * Math.cos(a)), (float) (-v * Math.sin(a)), 0f});
            }
        }
    }

    boolean isRunning() {
        return emitting || !particles.isEmpty();
    }

    private final class ParticleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ParticleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = System.currentTimeMillis();
            // dt is capped at 0.1 s, so a long gap between frames doesn't fling particles far in
            // one jump.
            step(Math.min((now - lastFrame) / 1000f, 0.1f), now);
            lastFrame = now;
            for (float[] p : particles) {
                // Alpha falls linearly with age: 255 at birth, 127 at half the lifespan, and near
                // 0 at the end.
                paint.setAlpha((int) (255 * (1 - p[4] / lifespan)));
                // Offsets by half the bitmap size so the image is centred on the particle.
                canvas.drawBitmap(image, p[0] - image.getWidth() / 2f, p[1] - image.getHeight() / 2f, paint);
            }
            // A redraw is scheduled only while emitting or while particles remain, so the loop
            // stops by itself.
            if (isRunning()) {
                postInvalidateOnAnimation();
            }
        }
    }
}
