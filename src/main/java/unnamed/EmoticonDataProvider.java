/*
 * Builds a new group on every call from the saved custom list, so it shows the emoticons saved at
 * that moment, and always appends the add cell after them.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;

/**
 * The keyboard group of the user's own (custom) emoticons, as saved on the device, and last the add
 * cell that opens my expressions.
 */
public final class EmoticonDataProvider {

    public static KeyboardItem getCustomGroup() {
        KeyboardItem custom = new KeyboardItem();
        custom.iconResId = R.drawable.gx_btn_biaoqing_xuanze;
        custom.emoticons.addAll(CustomExpression.getDataList(SampleApplicationLike.getAppContext()));
        custom.emoticons.add(EmoticonHelper.createAddButton());
        return custom;
    }

    private EmoticonDataProvider() {
    }
}
