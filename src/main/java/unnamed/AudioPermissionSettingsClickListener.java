/*
 * Dialog button handler: a tap lets the chat keyboard controller react, then opens this app's
 * details page in the system settings.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class AudioPermissionSettingsClickListener implements DialogInterface.OnClickListener
{
    /**
     * Used both for the controller's static callback and for its activity, which starts the
     * settings intent.
     */
    final ChatKeyboardController controller;
    
    AudioPermissionSettingsClickListener(final ChatKeyboardController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // Notifies the controller first, then opens this app's system settings page so the user
        // can grant the permission.
        ChatKeyboardController.requestAudioPermissionAgain(this.controller);
        // The "package:" URI carries this app's package name, so the settings screen shown is this
        // app's own details page.
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.controller.activity.getPackageName()));
        this.controller.activity.startActivity(intent);
    }
}
