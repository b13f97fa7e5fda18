/*
 * Binds the URL field of `EventActivity` and routes taps on the show-event button to `showEvent`.
 * `unbind` releases the field and the listener, and a second call throws `IllegalStateException`.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class EventActivity_ViewBinding implements Unbinder {
    private EventActivity target;

    private View showEventView;

    public EventActivity_ViewBinding(final EventActivity target, View source) {
        this.target = target;

        View view;
        target.eventUrl = Utils.findRequiredViewAsType(source, R.id.event_url, "field 'eventUrl'", EditText.class);
        view = Utils.findRequiredView(source, R.id.show_event, "method 'showEvent'");
        showEventView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap opens the URL only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEvent();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and cleared first, so the null check catches a repeated
        // `unbind`.
        EventActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventUrl = null;

        showEventView.setOnClickListener(null);
        showEventView = null;
    }
}
