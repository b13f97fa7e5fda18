/*
 * Forwards a click in the preview list to the chat keyboard controller, using its insertEmoticon,
 * keyboardView and previewPopup.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.EmoticonsPreviewListView;

final class EmoticonPreviewClickListener implements EmoticonsPreviewListView.OnEmoticonClickListener
{
    final ChatKeyboardController controller;
    
    EmoticonPreviewClickListener(final ChatKeyboardController controller) {
        this.controller = controller;
    }
    
    /**
     * After inserting the chosen emoticon from the preview, the chat input is cleared and the
     * preview popup closed.
     */
    @Override
    public final void onEmoticonClick(final EmoticonEntity emoticonEntity) {
        // PREVIEW_SOURCE equals TYPE_CUSTOM, so the pick is handled as a custom emoticon sent as a
        // message of its own.
        this.controller.insertEmoticon(emoticonEntity, EmoticonConfig.PREVIEW_SOURCE);
        this.controller.keyboardView.getEtChat().setText((CharSequence)"");
        this.controller.previewPopup.dismiss();
    }
}
