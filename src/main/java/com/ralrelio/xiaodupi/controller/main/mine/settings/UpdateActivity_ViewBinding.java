/*
 * Connects UpdateActivity's four view fields to views found under the given source view. It routes
 * clicks on the update button to update() through a debouncing listener. Missing or wrongly typed
 * views make the constructor throw. unbind clears the fields and the listener and throws if called
 * a second time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    /**
     * The button is kept here so unbind can remove its click listener.
     */
    private View updateButtonView;

    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        View view;
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        // The same view fills updateBtn and receives the click listener, so it is found once and
        // then cast to ScaleButton.
        view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'update'");
        target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", ScaleButton.class);
        updateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update();
            }
        });
        target.updateProgressTV = Utils.findRequiredViewAsType(source, R.id.update_progress_tv, "field 'updateProgressTV'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail the check above instead of clearing
        // fields twice.
        this.target = null;

        target.versionText = null;
        target.titleImg = null;
        target.updateBtn = null;
        target.updateProgressTV = null;

        // Removing the listener drops its reference to the activity held through target.
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
    }
}
