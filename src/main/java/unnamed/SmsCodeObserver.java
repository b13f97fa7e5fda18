/*
 * After register(), the content resolver calls onChange on any change under the SMS provider.
 * onChange then reads the body of the newest inbox message, lets SmsFilter pull out a code and
 * passes any code it finds to the listener. The resolver keeps the observer until unregister() is
 * called.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the SMS inbox while registered (READ_SMS granted) and hands the code of the newest
 * message that the filter accepts to the listener.
 */
public class SmsCodeObserver extends ContentObserver {
    private final Context context;
    private final SmsCodeListener listener;
    private final SmsFilter filter;

    public SmsCodeObserver(Context context, SmsCodeListener listener, SmsFilter filter) {
        // The main-looper handler makes onChange, the query and the listener call all run on the
        // main thread.
        super(new Handler(Looper.getMainLooper()));
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.filter = filter;
    }

    public void register() {
        // true also watches descendant uris, such as those of single messages.
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            // Only the newest message is read. Each notification reads it again, so the same code
            // can reach the listener more than once.
            if (cursor.moveToFirst()) {
                String code = filter.findCode(cursor.getString(0));
                if (code != null) {
                    listener.onCodeReceived(code);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
