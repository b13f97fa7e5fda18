/*
 * Pauses and resumes the preview popup's auto-dismiss by removing and posting the controller's
 * previewDismissTask on the controller's handler.
 */
package unnamed;

import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.EmoticonsPreviewListView;

final class EmoticonPreviewTouchListener implements EmoticonsPreviewListView.OnPreviewTouchListener
{
    final ChatKeyboardController controller;
    
    EmoticonPreviewTouchListener(final ChatKeyboardController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onPreviewTouch() {
        // While the preview is touched the pending auto-dismiss is cancelled; releasing restarts
        // it with a 5 second delay.
        this.controller.handler.removeCallbacks((Runnable)this.controller.previewDismissTask);
    }
    
    @Override
    public final void onPreviewRelease() {
        // Posting the same task object again starts the wait from this release.
        this.controller.handler.postDelayed((Runnable)this.controller.previewDismissTask, 5000L);
    }
}
