/*
 * Takes the same three arguments as Activity.onActivityResult, passed on unchanged so the sharing
 * code can read the result.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the activity result that the QQ share SDK delivers to the sharing activity.
 */
public interface ShareResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
