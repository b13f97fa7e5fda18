/*
 * Lists the user's props in a grid, three per row, loaded page by page from the
 * xdpShop/getUserItemList endpoint. PropPageAdapter collects each loaded prop into items.
 * onItemsChanged then regroups them into rows of three, which PropRowAdapter hands to PropRowView.
 * The static propsByType map, recreated in onCreate, records one in-use prop per prop type.
 * addItem, cacheDelayProp and removeDelayProp keep that map current, and PropInfoDialog reads it,
 * as it reads itemWidth, before using a prop.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.prop.Prop;
import com.ralrelio.xiaodupi.controller.main.school.prop.view.PropInfoDialog;
import com.ralrelio.xiaodupi.controller.main.school.prop.view.PropRowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.HpPropListModel;
import unnamed.ModelData;
import unnamed.RequestManager;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.TableNetworkActivity;

public class PropActivity extends TableNetworkActivity {

    @BindView(R.id.title_img)
    ImageView ivTitle;

    /**
     * Cleared in onDestroy, so the static field does not keep pointing at a dialog after this
     * activity is gone.
     */
    public static PropInfoDialog currentDialog;

    /**
     * Width in pixels of one prop cell: 88.5dp, converted in onCreate. PropInfoDialog uses it as
     * the starting width of its use progress bar, so it stays 0 until an activity has been
     * created.
     */
    public static int itemWidth = 0;

    /**
     * Holds at most one prop per type, since a later put for the same type replaces the earlier
     * one. Recreated empty in every onCreate, so it is null before the first.
     */
    public static Map<String, Prop> propsByType;

    /**
     * Rows of exactly three props, rebuilt by onItemsChanged and read by position in
     * PropRowAdapter.getView.
     */
    private List<List<Prop>> rows;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_prop;
    }

    @Override
    protected final PagedListController createAdapter() {
        return new PropPageAdapter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        propsByType = new HashMap<>();
        itemWidth = DensityUtil.dpToPx(this, 88.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentDialog = null;
    }

    /**
     * Records a delay-type prop as the one in use for its type, replacing any earlier entry; props
     * of other use types are ignored.
     */
    public static void cacheDelayProp(Prop prop) {
        if (prop.getUseType().equals("delay")) {
            propsByType.put(prop.getPropType(), prop);
        }
    }

    public static void removeDelayProp(Prop prop) {
        if (prop.getUseType().equals("delay")) {
            Prop targetProp = propsByType.get(prop.getPropType());
            // Removes the entry only when it is this same prop by id, so a different prop of the
            // same type that has since replaced it stays cached.
            if (targetProp != null && targetProp.getId() == prop.getId()) {
                propsByType.remove(prop.getPropType());
            }
        }
    }

    final class PropPageAdapter extends PagedListController<Prop> {
        @Override
        protected final void addItem(Prop item) {
            Prop prop = item;
            items.add(prop);
            // Props already in use when loaded are recorded by type, so the dialog can warn before
            // another prop of that type replaces them.
            if (prop.isUsing()) {
                propsByType.put(prop.getPropType(), prop);
            }
        }

        public PropPageAdapter(final Activity activity, RequestManager.HttpApi uiApi) {
            super(activity, uiApi);
            pageLimit = 20;
        }

        @Override
        public final void bindViews(ViewGroup container) {
            super.bindViews(container);
            addHeaderPlaceholder(getPlaceholderHeight());
        }

        @Override
        protected final int getPlaceholderHeight() {
            return getResources().getInteger(R.integer.paddingTop_7);
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // The response is parsed into HpPropListModel, and parseModel returns its propList as
            // the page's items.
            return new XDPModelMethod("xdpShop/getUserItemList", params, JSONObject.class, HpPropListModel.class);
        }

        @Override
        protected final List<Prop> parseModel(ModelData modelData) {
            return ((HpPropListModel) modelData).propList;
        }

        @Override
        protected final ItemListAdapter createAdapter() {
            return new PropRowAdapter();
        }

        final class PropRowAdapter extends ItemListAdapter {
            @Override
            public final int getCount() {
                // One list row per group of three props, not one per prop.
                return getRowCount();
            }

            @Override
            public final Object getItem(int position) {
                return null;
            }

            @Override
            public final long getItemId(int position) {
                return getRowCount() == 0 ? 0 : getRowCount() - 1;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                PropRowView propRowView = null;
                if (convertView == null) {
                    propRowView = new PropRowView(PropActivity.this);
                } else {
                    propRowView = (PropRowView)convertView;
                }

                // rows is only set by onItemsChanged, which must have run for the current items
                // before rows are drawn.
                propRowView.setData(rows.get(position));
                return propRowView;
            }
        }

        @Override
        protected final void onItemsChanged(List<Prop> newItems) {
            // Pad with empty props so every row holds three items, then split into rows of three.
            int totalItemCount = items.size();
            // With 7 items there are 3 rows, so 3*3-7 = 2 empty props are added. The padding goes
            // into a copy of items, so more items loaded later follow the real ones.
            int unfilledCount = getRowCount() * 3 - totalItemCount;
            List<Prop> paddedItems = new ArrayList<>(items);
            for (int index = 0; index < unfilledCount; ++index) {
                paddedItems.add(new Prop());
            }
            rows = new ArrayList<>();
            List<Prop> row = new ArrayList<>();
            for (int index = 0; index < paddedItems.size(); ++index) {
                // A new row starts at every third index: 0, 3, 6 and so on.
                if (index % 3 == 0) {
                    row = new ArrayList<>();
                }
                row.add(paddedItems.get(index));
                // A row is added once it holds three props; padding makes the total a multiple of
                // three, so no partial row is left over.
                if (row.size() % 3 == 0) {
                    rows.add(row);
                }
            }
        }

        private int getRowCount() {
            int totalItemCount = items.size();
            // The ceiling of the item count divided by three: 0 gives 0, 6 gives 5/3+1 = 2, 7
            // gives 6/3+1 = 3.
            return totalItemCount == 0 ? 0 : (totalItemCount - 1) / 3 + 1;
        }

        @Override
        protected final int getLoadMoreThreshold() {
            return 12;
        }
    }
}
