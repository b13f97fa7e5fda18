package unnamed;

/**
 * Shows the current Activity's loading dialog, creating it if needed; meant to be posted to the
 * main handler.
 */
public final class AzuClosure implements Runnable {
    final LoadingDialogManager manager;

    public AzuClosure(LoadingDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        LoadingDialog dialog = manager.getLoadingDialog();
        if (dialog != null) {
            dialog.show();
        }
    }
}
