/*
 * Draws particle explosions over other views: explode shakes and shrinks a target view, captures
 * it as a bitmap and starts a ParticleAnimator whose particles this overlay draws. Animators stay
 * in the particles list from explode until their end listener removes them. While an animator
 * runs, onDraw recomputes each of its particles' alpha, position and radius from the animator's
 * current value. The overlay is created through attachToGroup or attachToActivity, which add it as
 * a match-parent child.
 */
package com.ralrelio.xiaodupi.utils.ExplodAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import unnamed.ParticleAnimator;
import unnamed.DensityUtil;
import unnamed.ImageSizeUtil;

/**
 * Using particles to imitate explosion
 *
 */
@SuppressLint("NewApi")
public class ExplosionField extends View {
	/**
	 * Explosions being drawn; explode adds each new animator here and that animator's end listener
	 * removes it.
	 */
	List<ParticleAnimator> particles = new ArrayList<ParticleAnimator>();
	/**
	 * Horizontal and vertical amounts, both 32dp, by which the exploded view's rectangle is grown
	 * so particles have room to spread.
	 */
	private int[] padding=new int[2];

	/**
	 * Private; instances come from the attach methods, which also supply the layout params.
	 */
	private ExplosionField(Context context) {
		super(context);
		initPadding();
	}

	public ExplosionField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPadding();
	}

	private void initPadding(){
		Arrays.fill(padding,DensityUtil.dpToPx(32));
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ParticleAnimator animator : particles) {
			if (animator.isStarted()) {
				for (ParticleAnimator.Particle p : animator.particles) {
					float value = (Float) animator.getAnimatedValue();
					// The value is scaled by 1/1.4, and a particle shows only while valueN lies
					// between spin and 1 - drift; e.g. spin 0.1, drift 0.2 and value 0.7 give
					// valueN 0.5, nt 0.4/0.7 ≈ 0.571 and t ≈ 0.8.
					float valueN = value / 1.4f;
					if(valueN < p.spin || valueN > 1 - p.drift){
						p.alpha = 0;
					}else {
						float nt = (valueN - p.spin) / (1 - p.spin - p.drift);
						// Alpha stays 1 until nt reaches 0.7 and then falls linearly to 0 at nt 1,
						// e.g. nt 0.85 gives 0.15/0.3 = 0.5.
						float t = nt * 1.4f;
						//alpha for show/hide
						p.alpha = nt < 0.7f ? 1 : (1 - nt) / 0.3f;
						//x for move left/right
						float x = p.range * t;
						// y is lowered from originY by curveB·x² plus curveA·x, so the path bends
						// more the further x travels; radius grows from the minimum size with t.
						p.x = p.originX + x;
						//y for gravity
						p.y = (float) (p.originY - p.curveB * Math.pow((x), 2)) - x * p.curveA;
						//size for shrink
						p.radius = ParticleAnimator.getMinSize() + (p.size - ParticleAnimator.getMinSize()) * t;
					}
					// Hidden particles are skipped; the paint alpha is the particle colour's own
					// alpha scaled by p.alpha.
					if (p.alpha > 0) {
						animator.paint.setColor(p.color);
						animator.paint.setAlpha((int) (Color.alpha(p.color) * p.alpha));
						canvas.drawCircle(p.x, p.y, p.radius, animator.paint);
					}
				}
				// Invalidating the animator's view on each pass asks for another draw while the
				// animator runs.
				animator.view.invalidate();
			}
		}
	}//end onDraw

	public final void explode(final View view) {
		Rect r = new Rect();
		// The visible rectangle is in screen coordinates; subtracting this overlay's screen y
		// moves it into the overlay's frame, vertically only.
		view.getGlobalVisibleRect(r);
		int[] location = new int[2];
		getLocationOnScreen(location);
		r.offset(0, -location[1]);

		// A negative inset grows the rectangle by the padding on every side.
		r.inset(-padding[0], -padding[1]);
		// shake the view before it disappears
		ValueAnimator tanim = ValueAnimator.ofFloat(0f, 1.0f).setDuration(150);
		tanim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			Random random = new Random();

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Random jitter of up to ±2.5% of the view's width and height on each frame of the
				// 150ms shake.
				view.setTranslationX((random.nextFloat() - 0.5f) * view.getWidth() * 0.05f);
				view.setTranslationY((random.nextFloat() - 0.5f) * view.getHeight() * 0.05f);
			}
		});
		tanim.start();

		// Shrinks and fades the view after 100ms, the same start delay the particle animator is
		// given below.
		view.animate().setDuration(150).setStartDelay(100).scaleX(0).scaleY(0).alpha(0).start();
		Bitmap bitmap = ImageSizeUtil.captureView(view);

		final long duration = ParticleAnimator.duration;
		final ParticleAnimator animator = new ParticleAnimator(this, bitmap, r);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Once the finished animator is removed, onDraw no longer draws it.
				particles.remove(animation);
			}
		});
		animator.setStartDelay(100);
		animator.setDuration(duration);
		particles.add(animator);
		animator.start();

	}//end explode

	// 创建效果
	public static ExplosionField attachToGroup(ViewGroup root) {
		ExplosionField explosionField = new ExplosionField(root.getContext());
		// Added after the existing children, so it is drawn over them.
		root.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return explosionField;
	}

	public static ExplosionField attachToActivity(Activity activity) {
		// android.R.id.content is the activity's content container.
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ExplosionField explosionField = new ExplosionField(activity);
		root.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return explosionField;
	}
}//end class ExplosionField
