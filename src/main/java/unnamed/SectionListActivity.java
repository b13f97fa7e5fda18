/*
 * List page whose adapter flattens sections into one sequence of rows, with an optional header row
 * per non-empty section, and maps clicked rows back to a section and index. onCreate reads the
 * user's gender, a per-user VIP flag and the account creation time into static fields, which
 * ProfileMenuItem uses to decide which menu rows exist. The nested int-constant classes provide
 * fixed values with index lookups.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 分段列表页面
public class SectionListActivity extends BackActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so the values last read by any instance's onCreate are shared with ProfileMenuItem.
     */
    private static boolean isForbiddenVip = false;
    private static boolean isMale = false;
    private static long createTime = 0;
    private static long nowSeconds = 0;
    protected ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a user the page closes and the static fields keep their earlier values.
        if (UserManager.INSTANCE.getUser(this) == null) {
            finish();
            return;
        }
        isMale = UserManager.INSTANCE.getUser(this).gender == 1;
        isForbiddenVip = (boolean) PreferenceUtils.get(this, "forbiddenVip" + UserManager.INSTANCE.getUser(this).userId, false);
        String dateTime = (String) PreferenceUtils.get(getApplicationContext(), "CreateDateTime", (Object) "");
        // If the stored date is empty, createTime keeps its previous value, which is 0 on first
        // use.
        if (!dateTime.isEmpty()) {
            Date CreateDateTime = DateFormatter.parse(dateTime, true);
            // Converted to seconds so it can be compared with nowSeconds.
            createTime = CreateDateTime.getTime() / 1000;
        }
        nowSeconds = System.currentTimeMillis() / 1000;
    }


    // 分段列表适配器
    public abstract class SectionAdapter extends BaseAdapter {
        /**
         * Taken from the enclosing Activity when the adapter is constructed, since this is an
         * inner class of it.
         */
        protected LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        protected SectionAdapter() {
        }

        // 总条目数
        public int getCount() {
            // Example: with headers and section sizes 2, 0 and 3, the count is 3 + 0 + 4 = 7;
            // empty sections add no header.
            int result = 0;
            int section_count = getSectionCount();
            for (int i = 0; i < section_count; i++) {
                int cnt = getItemCountInSection(i);
                if (cnt > 0) {
                    result += cnt;
                    if (hasHeader()) {
                        result += 1;
                    }
                }
            }
            return result;
        }

        protected abstract int getSectionCount();

        protected abstract int getItemCountInSection(int section);

        protected boolean hasHeader() {
            return false;
        }

        // 表格内容显示
        public View getView(int position, View convertView, ViewGroup parent) {
            Map info = getPosition(position);

            int section = (int) info.get("section");
            int index = (int) info.get("index");

            // An index of -1 comes from getPosition for a header row.
            if (index == -1) {
                // drawHeader
                return getSectionView(section, convertView);
            } else {
                // drawItem
                return getItemView(section, index, convertView);
            }
        }

        // 标题位置的 View
        protected View getSectionView(int section, View convertView) {
            return null;
        }

        // 视图类型数
        public int getViewTypeCount() {
            // Type 0 is a header and type 1 is an item, matching getItemViewType.
            return 2;
        }

        public int getItemViewType(int position) {
            Map info = getPosition(position);

            if ((int) info.get("index") == -1) {
                return 0;
            }

            return 1;
        }

        protected abstract View getItemView(int section, int index, View convertView);

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // 获取该位置格子信息，index 为 -1 表示段标题
        public final Map getPosition(int position) {
            // Walks the sections, subtracting each non-empty section's row count from position
            // until it falls inside one. Example with headers and sizes 2, 0 and 3: position 4
            // leaves 1 after section 0, skips section 1, then becomes 0 in section 2, giving item
            // 0. Position 3 gives -1, the header of section 2.
            int section_count = getSectionCount();
            int i;
            for (i = 0; i < section_count; i++) {
                int cnt = getItemCountInSection(i);
                if (cnt > 0) {
                    cnt += hasHeader() ? 1 : 0;
                    if (position < cnt) {
                        if (hasHeader()) {
                            position -= 1;
                        }
                        break;
                    } else {
                        position -= cnt;
                    }
                }
            }
            // A position past the last row falls back to section 0, with index holding the
            // leftover count.
            if (i >= section_count) {
                i = 0;
            }

            Map result = new HashMap();
            result.put("section", i);
            result.put("index", position);
            return result;
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ListAdapter adapter = listView.getAdapter();

        // A ListView with header or footer views wraps its adapter, so the SectionAdapter is taken
        // from inside the wrapper.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }

        SectionAdapter sectionAdapter = (SectionAdapter) adapter;
        // The last row of the adapter view is ignored.
        if (i != adapterView.getCount() - 1) {
            Map info = sectionAdapter.getPosition(i);
            this.onSectionItemClick((int) info.get("section"), (int) info.get("index"));
        }
    }

    /**
     * Empty by default; subclasses override it to handle row clicks.
     */
    protected void onSectionItemClick(int section, int index) {

    }


    // 个人资料菜单项
    public enum ProfileMenuItem {
        /**
         * 头像
         */
        MS_AVATAR,
        /**
         * 姓名
         */
        MS_NICKNAME,
        /**
         * 生日
         */
        MS_BIRTHDAY,
        /**
         * 性别
         */
        MS_GENDER,
        MS_TEEN,
        /**
         * 个性签名
         */
        MS_SIGN,
        MS_SWITCH_FONT,
        /**
         * ID
         */
        MS_ID,
        MS_PHONE_BIND,
        MS_CODE,
        MS_LEVEL_PREROGATIVE,
        MS_SHIPPING_ADDRESS,
        MS_INVITE_CODE,
        // 默认
        DEFAULT;

        /**
         * Gives 13 rows by default, 12 once the account is more than 86400 s (24 hours) old, and
         * one fewer again for a male user with the VIP flag set. Example: an older account of a
         * female user gives 12, so positions 0–11 of getItemAt end before MS_INVITE_CODE.
         */
        public static int getVisibleCount() {
            int count = 13;
            if (nowSeconds - createTime > 24 * 60 * 60) {
                count = 12;
            }
            return isForbiddenVip && isMale ? count - 1 : count;
        }

        /**
         * Builds the order on each call. MS_TEEN comes after MS_PHONE_BIND, not in declaration
         * order. MS_CODE is left out for a male user with the VIP flag set, which shifts later
         * rows up by one. Any position outside the list gives DEFAULT.
         */
        public static ProfileMenuItem getItemAt(int position) {
            List<ProfileMenuItem> itemIds = new ArrayList<>();
            itemIds.add(MS_AVATAR);
            itemIds.add(MS_NICKNAME);
            itemIds.add(MS_BIRTHDAY);
            itemIds.add(MS_GENDER);
            itemIds.add(MS_SIGN);
            itemIds.add(MS_SWITCH_FONT);
            itemIds.add(MS_ID);
            itemIds.add(MS_PHONE_BIND);
            itemIds.add(MS_TEEN);
            if (!isMale || !isForbiddenVip) {
                itemIds.add(MS_CODE);
            }
            itemIds.add(MS_LEVEL_PREROGATIVE);
            itemIds.add(MS_SHIPPING_ADDRESS);
            itemIds.add(MS_INVITE_CODE);
            if (position < 0 || position >= itemIds.size()) {
                return DEFAULT;
            }
            return itemIds.get(position);
        }
    }

    public static final class WeekdayKind {
        public static final int ITEM_1 = 1;
        public static final int ITEM_2 = 2;
        public static final int ITEM_3 = 3;
        public static final int ITEM_4 = 4;
        public static final int ITEM_5 = 5;
        public static final int ITEM_6 = 6;
        public static final int ITEM_7 = 7;

        private static final int[] VALUES = new int[]{
                ITEM_1, ITEM_2, ITEM_3, ITEM_4, ITEM_5, ITEM_6, ITEM_7
        };

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        public static int defaultValue() {
            return ITEM_1;
        }

        public static int valueAt(int idx) {
            // Indexes 0–5 map to ITEM_1–ITEM_6; any other index, including negatives, gives
            // ITEM_7.
            switch (idx) {
                case 0:
                    return ITEM_1;
                case 1:
                    return ITEM_2;
                case 2:
                    return ITEM_3;
                case 3:
                    return ITEM_4;
                case 4:
                    return ITEM_5;
                case 5:
                    return ITEM_6;
            }
            return ITEM_7;
        }
    }

    public static final class OptionKind {
        public static final int OPTION_1 = 1;
        public static final int OPTION_2 = 2;
        public static final int OPTION_3 = 3;
        public static final int OPTION_4 = 4;
        public static final int OPTION_5 = 5;
        /**
         * The first section's header is a blank spacer above the list.
         */
        public static final int SPACER = OPTION_1;

        private static final int[] VALUES = new int[]{
                OPTION_1, OPTION_2, OPTION_3, OPTION_4, OPTION_5
        };

        public static int[] values() {
            return VALUES.clone();
        }

        public static int defaultValue() {
            return OPTION_4;
        }

        public static int valueAt(int idx) {
            // Indexes 0–3 map to OPTION_1–OPTION_4; any other index gives OPTION_5.
            switch (idx) {
                case 0:
                    return OPTION_1;
                case 1:
                    return OPTION_2;
                case 2:
                    return OPTION_3;
                case 3:
                    return OPTION_4;
            }
            return OPTION_5;
        }
    }

    public static final class ChoiceKind {
        /**
         * 选项一
         */
        public static final int CHOICE_1 = 1;
        /**
         * 选项二
         */
        public static final int CHOICE_2 = 2;
        /**
         * 选项三
         */
        public static final int CHOICE_3 = 3;

        private static final int[] VALUES = new int[]{
                CHOICE_1, CHOICE_2, CHOICE_3
        };

        public static int[] values() {
            return VALUES.clone();
        }

        public static int lastIndex() {
            // Returns 1 for the three values.
            return values().length - 2;
        }

        public static int valueAt(int idx) {
            // Index 0 gives CHOICE_2 and every other index gives CHOICE_3, so CHOICE_1 never comes
            // from here.
            switch (idx) {
                case 0:
                    return CHOICE_2;
            }
            return CHOICE_3;
        }
    }

    public static final class MenuStyle {
        /**
         * 样式一
         */
        public static final int STYLE_1 = 1;
        /**
         * 样式二
         */
        public static final int STYLE_2 = 2;
        /**
         * 样式三
         */
        public static final int STYLE_3 = 3;
        /**
         * 样式四
         */
        public static final int STYLE_4 = 4;
        /**
         * 样式五
         */
        public static final int STYLE_5 = 5;
        /**
         * 样式六
         */
        public static final int STYLE_6 = 6;
        /**
         * 样式七
         */
        public static final int STYLE_7 = 7;
        /**
         * 样式八
         */
        public static final int STYLE_8 = 8;
        /**
         * 样式九
         */
        public static final int STYLE_9 = 9;

        private static final int[] VALUES = new int[]{
                STYLE_1, STYLE_2, STYLE_3, STYLE_4, STYLE_5, STYLE_6, STYLE_7, STYLE_8, STYLE_9
        };

        public static int[] values() {
            return VALUES.clone();
        }

        public static int lastIndex() {
            // Returns 8 for the nine styles; valueAt(8) reaches STYLE_9 through the default
            // branch.
            return values().length - 1;
        }

        public static int valueAt(int idx) {
            // Indexes 0–7 map to STYLE_1–STYLE_8; any other index gives STYLE_9.
            switch (idx) {
                case 0:
                    return STYLE_1;
                case 1:
                    return STYLE_2;
                case 2:
                    return STYLE_3;
                case 3:
                    return STYLE_4;
                case 4:
                    return STYLE_5;
                case 5:
                    return STYLE_6;
                case 6:
                    return STYLE_7;
                case 7:
                    return STYLE_8;
            }
            return STYLE_9;
        }
    }
}
