/*
 * Implements a floating button's background, shadow padding and elevation using the platform
 * ripple and state-list animators. createBackground builds a tinted shape, optionally over a
 * border layer, inside a RippleDrawable that the shadow delegate sets as the background.
 * setPaddingInset and getPadding add shadow padding only when the delegate needs it.
 * setElevationAndTranslation sets elevation directly on API 21 and installs a StateListAnimator on
 * later versions, then refreshes padding. createBackground must run before the methods that use
 * rippleDrawable.
 */
package unnamed;

import android.support.design.widget.ShadowViewDelegate;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.widget.VisibilityAwareImageButton;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class LollipopButtonImpl extends ButtonImpl {

    /**
     * Set only when shadow padding is needed; it wraps the ripple with the latest inset rect.
     */
    private InsetDrawable insetBackground;

    public LollipopButtonImpl(VisibilityAwareImageButton visibilityAwareImageButton, ShadowViewDelegate shadowViewDelegate) {
        super(visibilityAwareImageButton, shadowViewDelegate);
    }

    @Override
    final void createBackground(ColorStateList colorStateList, PorterDuff.Mode mode, int rippleColor, int borderWidth) {
        // Wrapping through DrawableCompat lets the tint list and mode below apply to the shape.
        this.shapeDrawable = DrawableCompat.wrap(createShapeDrawable());
        DrawableCompat.setTintList(this.shapeDrawable, colorStateList);
        if (mode != null) {
            DrawableCompat.setTintMode(this.shapeDrawable, mode);
        }
        Drawable layerDrawable;
        // With a border, the border layer sits under the tinted shape. With zero or negative width
        // there is no border layer and the shape alone is used.
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, colorStateList);
            layerDrawable = new LayerDrawable(new Drawable[]{this.borderDrawable, this.shapeDrawable});
        } else {
            this.borderDrawable = null;
            layerDrawable = this.shapeDrawable;
        }
        // The ripple uses the single rippleColor for every state, wraps the shape or layer, and
        // gets no separate mask. It becomes both the content background and the view background.
        this.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), layerDrawable, null);
        this.contentBackground = this.rippleDrawable;
        this.shadowViewDelegate.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    final void onDisabled() {
    }

    @Override
    final void onStateChanged(int[] state) {
    }

    @Override
    final void setPaddingInset(Rect rect) {
        // Each call builds a new InsetDrawable from the ripple, so the insets follow the latest
        // rect. Without shadow padding the bare ripple is set again.
        if (this.shadowViewDelegate.needsShadowPadding()) {
            this.insetBackground = new InsetDrawable(this.rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
            this.shadowViewDelegate.setBackgroundDrawable(this.insetBackground);
            return;
        }
        this.shadowViewDelegate.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    final RectOutlineProvider createShapeDelegate() {
        return new CircleOutlineProvider();
    }

    @Override
    final boolean isPaddingRequired() {
        return false;
    }

    @Override
    final void setRippleColor(int color) {
        // A platform ripple has its color changed in place; any other drawable falls back to the
        // base class handling.
        if (this.rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) this.rippleDrawable).setColor(ColorStateList.valueOf(color));
        } else {
            super.setRippleColor(color);
        }
    }

    @Override
    final GradientDrawable createRectDrawable() {
        return new StatefulGradientDrawable();
    }

    @Override
    final void getPadding(Rect rect) {
        // Padding is the ceiling of the shadow extent for the view's elevation plus shadowSize and
        // the delegate's radius, equal on left and right and on top and bottom. For example, a
        // horizontal result of 4.2 becomes 5.
        if (this.shadowViewDelegate.needsShadowPadding()) {
            float radius = this.shadowViewDelegate.getRadius();
            float elevation = this.view.getElevation() + this.shadowSize;
            int horizontal = (int) Math.ceil(ShadowPaddingUtil.calculateHorizontalPadding(elevation, radius, false));
            int vertical = (int) Math.ceil(ShadowPaddingUtil.calculateVerticalPadding(elevation, radius, false));
            rect.set(horizontal, vertical, horizontal, vertical);
            return;
        }
        rect.set(0, 0, 0, 0);
    }

    @Override
    public final float getElevation() {
        return this.view.getElevation();
    }

    @Override
    final void onAttached() {
        updatePadding();
    }

    @Override
    final void setElevationAndTranslation(float elevation, float pressedTranslationZ) {
        // On API 21 the current state is applied once, with no animation. Disabled views get zero
        // elevation and translation; focused or pressed ones get the pressed translation.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.view.isEnabled()) {
                this.view.setElevation(elevation);
                if (this.view.isFocused() || this.view.isPressed()) {
                    this.view.setTranslationZ(pressedTranslationZ);
                } else {
                    this.view.setTranslationZ(0.0f);
                }
            } else {
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        } else {
            // A StateListAnimator runs the animation of the first state spec that matches. Pressed
            // and focused therefore come before plain enabled, and the empty set, which matches
            // any state, comes last. Elevation jumps at once while translationZ animates over 100
            // ms.
            StateListAnimator stateListAnimator = new StateListAnimator();
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{pressedTranslationZ}).setDuration(100));
            animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, animatorSet);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{pressedTranslationZ}).setDuration(100));
            animatorSet2.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, animatorSet2);
            animatorSet2 = new AnimatorSet();
            List<ObjectAnimator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0));
            // On API 22 to 24, translationZ first animates for 100 ms to the value it had when
            // this animator was built, then drops to 0.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{this.view.getTranslationZ()}).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet2.playSequentially((Animator[]) animators.toArray(new ObjectAnimator[0]));
            animatorSet2.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(ENABLED_STATE_SET, animatorSet2);
            animatorSet2 = new AnimatorSet();
            // Any state not matched above, such as disabled, snaps elevation and translationZ to
            // 0.
            animatorSet2.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{0.0f}).setDuration(0)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(0));
            animatorSet2.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(EMPTY_STATE_SET, animatorSet2);
            this.view.setStateListAnimator(stateListAnimator);
        }
        // getPadding depends on elevation, so padding is recomputed whenever shadow padding is in
        // use.
        if (this.shadowViewDelegate.needsShadowPadding()) {
            updatePadding();
        }
    }

    /**
     * Reports itself as stateful, so code that checks isStateful() forwards view state changes to
     * this drawable.
     */
    static final class StatefulGradientDrawable extends GradientDrawable {
        @Override
        public final boolean isStateful() {
            return true;
        }
    }
}
