/*
 * Shows an inflated menu overlay for the photo tab whose buttons start either a square screen at a
 * chosen tab or a topic list screen, and which hides itself when its background is clicked or its
 * root is touched. Handlers are attached by ButterKnife.bind, which uses the
 * PhotoMenuView_ViewBinding class for this view. Every hide goes through dismiss, which switches
 * the view to INVISIBLE and notifies the single registered OnDismissListener.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoNewTopicListActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoSquareActicity;

import unnamed.R;
import unnamed.PreferenceUtils;

public class PhotoMenuView extends ConstraintLayout {
    /**
     * Kept from the constructor and used to start activities and to write the preference in
     * openSquare.
     */
    private Context context;
    private OnDismissListener dismissListener;

    public PhotoMenuView(Context context) {
        this(context, null);
    }

    public PhotoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public PhotoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Inflation must come before bind, because binding looks up rl_bg, rl_root and the four
        // buttons among the inflated children and throws if any id is absent.
        View.inflate(context, R.layout.popup_window_photo_tab, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_bg})
    void closeView() {
        dismiss();
    }

    @OnTouch({R.id.rl_root})
    boolean onTouchRoot() {
        dismiss();
        // Returning false leaves the touch unconsumed, so the root view still handles the event
        // itself after the menu has started hiding.
        return false;
    }

    @OnClick(R.id.btn_new)
    void clickNew() {
        openSquare(0);
    }

    @OnClick(R.id.btn_hot)
    void clickHot() {
        openSquare(2);
    }

    @OnClick(R.id.btn_now)
    void clickNow() {
        openSquare(1);
    }

    @OnClick(R.id.btn_topic)
    void clickTopic() {
        context.startActivity(new Intent(context, PhotoNewTopicListActivity.class));
    }

    /**
     * Buttons map to positions as new → 0, now → 1, hot → 2. The position is sent as the
     * "position" extra and also saved under "DefaultTab" before the activity starts, so clickHot,
     * for example, stores 2.
     */
    private void openSquare(int position) {
        Intent intent = new Intent(context, PhotoSquareActicity.class);
        intent.putExtra("position", position);
        PreferenceUtils.put(context, "DefaultTab", position);
        context.startActivity(intent);
    }

    public final void dismiss() {
        // Only a change from VISIBLE notifies the listener, so a second dismiss in the same
        // gesture, such as a root touch followed by a background click, fires onDismiss once.
        // INVISIBLE keeps the view's layout space.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public final boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        // One listener is held; a new call replaces the previous one and null turns notification
        // off.
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
