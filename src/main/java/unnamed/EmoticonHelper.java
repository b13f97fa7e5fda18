/*
 * Static set-up for emoticon input: bind adds one SpanLock filter to an edit text, the panel
 * adapter takes FuncConfig's items, and createAddButton makes the add cell.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;

/**
 * Set-up of the emoticon inputs: the filter that shows emoticon codes as images, the default
 * emoticon panel, and the "add" cell of the custom emoticon grid.
 */
public final class EmoticonHelper {

    public static void bind(EmoticonsEditText editText) {
        // The find check stops a second bind of the same field from stacking another filter.
        if (editText.find(SpanLock.class) == null) {
            editText.addEmoticonFilter(new SpanLock());
        }
    }

    public static void bindEditText(EmoticonsEditText editText) {
        bind(editText);
    }

    public static KeyboardEmoticonPanelAdapter getDefaultEmoticonAdapter(KeyboardEmoticonClickListener listener) {
        return new KeyboardEmoticonPanelAdapter(new FuncConfig().getItems(), listener);
    }

    public static CustomEmoticonEntity createAddButton() {
        CustomEmoticonEntity entity = new CustomEmoticonEntity();
        entity.setAddBtn(true);
        entity.setIconUri(ResourceType.DRAWABLE.wrap("custom_add_btn"));
        return entity;
    }

    private EmoticonHelper() {
    }
}
