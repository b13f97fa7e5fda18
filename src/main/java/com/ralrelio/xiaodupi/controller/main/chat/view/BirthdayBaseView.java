/*
 * Fills a chat row's single text view with a birthday greeting built from a BirthdayMessage.
 * setData lets ChatBaseView handle the message first. It then reads the birthday string and turns
 * it into a month-and-day label, taken either from DateFormatter's lunar names or from the plain
 * numbers. Last, it writes three lines: that date, a greeting with the person's name, and a
 * closing. Subclasses such as BirthdayView pick the layout through getResId, and
 * BirthdayBaseView_ViewBinding assigns the text view field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.BirthdayMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import unnamed.R;

public class BirthdayBaseView extends ChatBaseView {

    /**
     * Receives the whole greeting, and it is the only view this class writes to; content of any
     * other type leaves it untouched.
     */
    @BindView(R.id.birthday_text)
    XDPTextView birthday_text;

    public BirthdayBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(DPMessage msg) {
        super.setData(msg);
        MessageContent content = msg.getMsgContent();
        if (content instanceof BirthdayMessage) {
            BirthdayMessage birthdayMessage = (BirthdayMessage) content;
            // Returns before writing anything when there is no conversation, because the name
            // lookup below passes the conversation name as its fallback; the text then keeps
            // whatever it showed before.
            if (conversation == null) {
                return;
            }
            // The name comes from ContactNameUtils for the birthday user's uid, with the
            // conversation name given as the default argument.
            String name = ContactNameUtils.getRemarkOrDefault(birthdayMessage.getBirthday_uid(), conversation.getConvName());
            String birthday = birthdayMessage.getBirthday();
            // The birthday must be year, month and day separated by hyphens, such as "1990-03-07";
            // fewer than three parts or a part that is not a number makes setData throw here.
            String[] dates = birthday.trim().split("-");
            int y = Integer.parseInt(dates[0]);
            int m = Integer.parseInt(dates[1]);
            int d = Integer.parseInt(dates[2]);
            String date;
            // TextUtils.equals accepts null, so only the exact string "1" selects the lunar branch
            // and any other value, null included, gives the plain date.
            if (TextUtils.equals(birthdayMessage.getIsLunar(), "1")) {
                // Lunar month/day names and the positions of the birthday in them
                HashMap<String, Object> result = DateFormatter.getLunarPickerData(String.valueOf(y), m - 1, d - 1);
                // Month and day went in zero-based (m - 1, d - 1); the returned positions index
                // the month names and that month's list of day names, and the label joins the two.
                int monthPostion = (int) result.get("monthPosition");
                int dayPostion = (int) result.get("dayPosition");
                List<String> month = (ArrayList<String>) result.get("month");
                List<ArrayList<String>> day = (ArrayList<ArrayList<String>>) result.get("day");
                List<String> currentDay = day.get(monthPostion);
                date = month.get(monthPostion).toString() + currentDay.get(dayPostion).toString();
            } else {
                // parseInt drops leading zeros, so "1990-03-07" gives m = 3 and d = 7, and the
                // label is 3, the month character, 7 and the day character.
                date = m + "月" + d + "日";
            }
            birthday_text.setText(date + "\n今天是" + name + "的生日哦\n祝福(*ˉ︶ˉ*)");
        }
    }
}
