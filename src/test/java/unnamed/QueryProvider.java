/*
 * A base for test content providers that only need query. Creation always succeeds, getType gives
 * null, insert gives no Uri, and delete and update report zero rows. Nothing written to it is
 * kept, so a subclass supplies query alone.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/**
 * A device's content provider for tests: it answers queries only (query is the test's), and
 * keeps nothing written to it.
 */
public abstract class QueryProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded, so it stays usable for queries.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
