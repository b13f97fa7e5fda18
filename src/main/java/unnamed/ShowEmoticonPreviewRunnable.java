/*
 * Keeps the controller and the list from construction and calls the controller's static
 * showEmoticonPreview with them when run.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Deferred task that hands the title list back to the controller when run, usually posted to a
 * handler.
 */
final class ShowEmoticonPreviewRunnable implements Runnable
{
    /**
     * The list is kept by reference, so changes made to it before run are what the preview
     * receives.
     */
    final ArrayList titleList;
    final ChatKeyboardController controller;
    
    ShowEmoticonPreviewRunnable(final ChatKeyboardController controller, final ArrayList titleList) {
        this.controller = controller;
        this.titleList = titleList;
    }
    
    @Override
    public final void run() {
        ChatKeyboardController.showEmoticonPreview(this.controller, this.titleList);
    }
}
