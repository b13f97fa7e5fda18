/*
 * Lists every FontManager.FontType as a row with a preview image and checks the current font. On
 * confirm it saves the checked type, reinitialises fonts and restarts the app at TabActivity's
 * mine tab. Row positions match enum ordinals because fontItems is filled in values() order. That
 * is what lets switchFont index values() with the checked position.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.SwitchFontItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.FontManager;
import unnamed.ItemEntry;
import unnamed.R;
import unnamed.TabType;
import unnamed.ToastUtils;

public class SwitchFontActivity extends BackActivity {

    /**
     * Row i holds FontType.values()[i]; filled once in onCreate.
     */
    private List<ItemEntry> fontItems = new ArrayList<>();

    @BindView(2131494160)
    ListView listView;
    @BindView(2131495225)
    ImageView titleImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_switch_font);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleImg.setImageResource(R.drawable.font_switch_title);

        FontManager.FontType currentType = FontManager.getInstance().getFontType(this);
        int index = 0;

        // DFPGB_Y7 gets its own preview image; every other type uses the default one.
        for (FontManager.FontType type : FontManager.FontType.values()) {
            int res = R.drawable.sz_image_zitiqiehuan_xitongziti;
            switch (type) {
                case DFPGB_Y7:
                    res = R.drawable.sz_image_zitiqiehuan_huakangyuanti;
                    break;
            }
            fontItems.add(new ItemEntry(res, type));

            // For example, if the current type is the second constant, index becomes 1 and row 1
            // is checked; with no match, row 0 is checked.
            if (currentType == type) {
                index = type.ordinal();
            }
        }

        listView.setAdapter(new FontAdapter());
        // Single choice mode makes setItemChecked uncheck any other row.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(index, true);
    }

    @OnClick(2131493154)
    void switchFont() {
        // The checked row position is used directly as the enum ordinal.
        FontManager.getInstance()
                .setFontType(this, FontManager.FontType.values()[listView.getCheckedItemPosition()]);
        FontManager.getInstance().initFont(this);
        Intent intent = new Intent(this, TabActivity.class);
        intent.putExtra("TabTypeName", TabType.Kind.MINE.getName());
        // The back stack is cleared and TabActivity starts as the only activity, with the extra
        // naming the mine tab.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        ToastUtils.INSTANCE.show("字体切换成功^O^");
    }

    final class FontAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return fontItems.size();
        }

        @Override
        public Object getItem(int position) {
            return fontItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; a new row view is created only when none is passed in.
            if (convertView == null) {
                convertView = new SwitchFontItemView(SwitchFontActivity.this);
            }
            ((SwitchFontItemView) convertView).setData(fontItems.get(position));

            // the position lets onClick check the tapped row
            convertView.setTag(position);
            // Because the row handles its own click, the list does not check it, so onClick sets
            // the checked row itself.
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View view) {
            // Reads the position stored by getView for this row.
            int position = (int) view.getTag();
            listView.setItemChecked(position, true);
        }
    }
}
