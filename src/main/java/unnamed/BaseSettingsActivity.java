/*
 * A settings screen built on a sectioned list: onCreate installs the settings table layout, binds
 * views and sends item clicks to the activity itself, while subclasses supply a SettingsAdapter.
 * The adapter always shows section headers and turns spacer sections into blank gaps of fixed
 * height. It gives each item row a rounded background chosen by the row's place in its section,
 * and hides the separator on a section's last row.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import java.util.Map;

public abstract class BaseSettingsActivity extends SectionListActivity {
    public ImageView titleImage;

    public abstract class SettingsAdapter extends SectionAdapter {
        protected SettingsAdapter() {
            super();
        }

        /**
         * Final, so no subclass can switch off the section views that getSectionView supplies.
         */
        @Override
        protected final boolean hasHeader() {
            return true;
        }

        /**
         * A SPACER section always gets a freshly inflated blank view, ignoring convertView; its
         * height is the paddingTop_7 integer read as dp and converted to pixels. Any other section
         * returns convertView exactly as passed.
         */
        @Override
        protected View getSectionView(int section, View convertView) {
            if (OptionKind.valueAt(section) == OptionKind.SPACER) {
                convertView = inflater.inflate(R.layout.view_empty, null);
                View view = convertView.findViewById(R.id.empty_view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = DensityUtil.dpToPx(BaseSettingsActivity.this, BaseSettingsActivity.this.getResources().getInteger(R.integer.paddingTop_7));
                view.setLayoutParams(params);
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            Map<String, Integer> curPosition = getPosition(position);
            int section = curPosition.get("section");
            int pos = curPosition.get("index");
            // A row whose index from getPosition is -1 is left as the superclass built it; only
            // item rows are restyled.
            if (pos != -1) {
                View divider = null;
                View content = view.findViewById(R.id.item_bg);
                View seperator = view.findViewById(R.id.seperator_img);
                if (seperator != null) {
                    divider = seperator;
                    divider.setVisibility(View.VISIBLE);
                }
                // background depends on the row's place in its section: single, first, last or middle
                int rowCount = getItemCountInSection(section) - 1;
                // rowCount is the last index, so a section of three gives 2: row 0 gets the top
                // shape, row 2 the bottom shape with no separator, and row 1 the middle. A lone
                // row gets the all-round shape.
                if (rowCount == 0) {
                    content.setBackgroundResource(R.drawable.sz_item_quan);
                    if (divider != null) {
                        divider.setVisibility(View.INVISIBLE);
                    }
                } else if (pos == 0) {
                    content.setBackgroundResource(R.drawable.sz_item_shang);
                } else if (pos == rowCount) {
                    content.setBackgroundResource(R.drawable.sz_item_xia);
                    if (divider != null) {
                        divider.setVisibility(View.INVISIBLE);
                    }
                } else {
                    content.setBackgroundResource(R.drawable.sz_item_zhong);
                }
            }
            return view;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set before super.onCreate runs, so the superclass already works with this
        // content view.
        setContentView(R.layout.activity_settings_table);
        super.onCreate(bundle);
        ButterKnife.bind(this);
        this.titleImage = (ImageView) findViewById(R.id.title_img);
        this.listView = (ListView) findViewById(R.id.listview);
        this.listView.setOnItemClickListener(this);
    }
}
