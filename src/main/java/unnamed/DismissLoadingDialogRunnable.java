/*
 * Dismisses the manager's loading dialog when run. As a Runnable, it can be posted to a Handler or
 * a view, so the dismissal happens on the thread that runs it.
 */
package unnamed;

/**
 * Dismissing still goes through getLoadingDialog, so if none exists this creates and shows one
 * first.
 */
public final class DismissLoadingDialogRunnable implements Runnable {
    final LoadingDialogManager manager;

    public DismissLoadingDialogRunnable(LoadingDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        LoadingDialog dialog = manager.getLoadingDialog();
        // Covers a manager that returns no dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
