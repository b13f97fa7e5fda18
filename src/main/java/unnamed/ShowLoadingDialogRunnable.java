/*
 * Asks the manager for its dialog only when run, so the dialog shown is the one the manager holds
 * at that moment.
 */
package unnamed;

/**
 * Shows the current Activity's loading dialog, creating it if needed; meant to be posted to the
 * main handler.
 */
public final class ShowLoadingDialogRunnable implements Runnable {
    final LoadingDialogManager manager;

    public ShowLoadingDialogRunnable(LoadingDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        LoadingDialog dialog = manager.getLoadingDialog();
        // When the manager has no dialog, nothing is shown.
        if (dialog != null) {
            dialog.show();
        }
    }
}
