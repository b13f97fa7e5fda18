/*
 * Keeps the event text and an optional listener; the context given to create is not kept. build
 * passes the one listener as both callbacks of PhotoItemListener.linkify.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Builds the text of a home-page event (a visit, a gift): its "@nickname" and "#topic#" parts
 * become links that report to the listener. build() gives null for an empty event.
 */
public final class EventTextBuilder {
    private final String event;
    private PhotoItemListener.ItemListener listener;

    private EventTextBuilder(String event) {
        this.event = event;
    }

    public static EventTextBuilder create(Context context, String event) {
        return new EventTextBuilder(event);
    }

    public EventTextBuilder setOnItemClickListener(PhotoItemListener.ItemListener listener) {
        this.listener = listener;
        return this;
    }

    public CharSequence build() {
        // A null or empty event gives null without calling linkify.
        return TextUtils.isEmpty(event) ? null : PhotoItemListener.linkify(event, listener, listener);
    }
}
