/*
 * Shows the clothing themes of one series, two per list row, under a header with collection
 * counts. Themes can arrive preloaded as JSON in the "SuitData" argument; onCreateView parses them
 * and bindViews hands them to the list controller, which pages through wardrobeThemeList filtered
 * by series id. Opening a theme fetches its suits and expands that side of the row. Claiming an
 * award sends a request, lowers the series' award count, posts refresh events and shows a dialog.
 * setCounts must come before bindViews, and the "Series" argument must be present before any
 * request.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view.FieldGuideHeadView;
import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view.SuitItemView;
import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view.ThemeListItemView;
import com.ralrelio.xiaodupi.model.event.FieldGuideRefreshEvent;
import com.ralrelio.xiaodupi.model.fieldGuide.ClothTheme;
import com.ralrelio.xiaodupi.model.fieldGuide.ClothThemeRefreshEvent;
import com.ralrelio.xiaodupi.model.fieldGuide.GuideClothes;
import com.ralrelio.xiaodupi.model.fieldGuide.Series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class SuitThemeListFragment extends BaseModelTableFragment<ClothTheme> {
    private FieldGuideHeadView headView;
    private Series series;
    /**
     * Themes parsed from the arguments, waiting for bindViews to hand them to the controller.
     */
    private ArrayList<ClothTheme> themeList = new ArrayList();
    private int clothesCount;
    private int suitCount;
    private int themeCount;

    /**
     * The header reads these once, in bindViews; a later call does not update it.
     */
    public final void setCounts(int clothesCount, int suitCount, int themeCount) {
        this.clothesCount = clothesCount;
        this.suitCount = suitCount;
        this.themeCount = themeCount;
    }

    @Override
    public final PagedListController createPresenter() {
        // Pull to refresh is turned off for this list.
        return new ThemeListAdapter(getActivity(), this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Bundle args = getArguments();
            // Series is read first, so a theme list that fails to parse below still leaves it set
            // for the requests that use series.id.
            this.series = (Series) args.getSerializable("Series");
            // A missing or empty "SuitData" leaves themeList empty, so the list starts with no
            // preloaded themes.
            if (args.containsKey("SuitData") && !args.getString("SuitData").isEmpty()) {
                JSONObject json = new JSONObject(args.getString("SuitData")).optJSONObject("themeList");
                if (json != null) {
                    JSONArray array = json.optJSONArray("result");
                    // The "result" array must exist once "themeList" is present, or length()
                    // throws and the catch below skips the themes, which the first request loads.
                    if (array.length() > 0) {
                        // A non-object entry throws here, and the catch keeps the themes added
                        // before it.
                        for (int i = 0; i < array.length(); i++) {
                            ClothTheme theme = new ClothTheme(getContext(), (JSONObject) array.get(i));
                            this.themeList.add(theme);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is only printed; the view is still created.
            e.printStackTrace();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_teach_building_list;
    }

    /**
     * Paged list controller whose items list feeds the row adapter two themes at a time.
     */
    final class ThemeListAdapter extends PagedListController<ClothTheme> {

        /**
         * Acts both as the list adapter and as the rows' callback target for suit loading and
         * award claims.
         */
        final class ThemeRowAdapter extends ItemListAdapter implements ThemeListItemView.AwardListener, ThemeListItemView.SuitLoadListener {

            private ThemeRowAdapter() {
                super();
            }

            // each row shows two themes side by side
            @Override
            public final int getCount() {
                // Rounds up: five themes give three rows, the last holding only a left theme.
                return ThemeListAdapter.this.items.size() % 2 == 0 ? ThemeListAdapter.this.items.size() / 2 : (ThemeListAdapter.this.items.size() / 2) + 1;
            }

            @Override
            public final Object getItem(int position) {
                return ThemeListAdapter.this.items.get(position % 2);
            }

            @Override
            public final long getItemId(int position) {
                return (long) (position % 2);
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = new ThemeListItemView(SuitThemeListFragment.this.getContext());
                }
                // Row p holds themes 2p and 2p+1. With five themes, row 2 gets theme 4 and no
                // right theme, so the right cell turns INVISIBLE and keeps its space. leftPosition
                // is reset on every bind because loadSuits later passes it to expandSide.
                ClothTheme leftThemeData = ThemeListAdapter.this.items.get(position * 2);
                leftThemeData.leftPosition = true;
                ClothTheme rightThemeData = (position * 2) + 1 < ThemeListAdapter.this.items.size() ? ThemeListAdapter.this.items.get((position * 2) + 1) : null;
                if (rightThemeData != null) {
                    rightThemeData.leftPosition = false;
                }
                ThemeListItemView lineView = (ThemeListItemView) convertView;
                // Only one suit panel fits a row: an open left theme wins, otherwise an open right
                // theme, and the arrow marks which side the panel belongs to.
                if (leftThemeData.isOpen) {
                    lineView.populateSuits(leftThemeData);
                    lineView.suitLayout.setVisibility(View.VISIBLE);
                    lineView.leftArrow.setVisibility(View.VISIBLE);
                    lineView.rightArrow.setVisibility(View.GONE);
                } else if (rightThemeData == null || !rightThemeData.isOpen) {
                    lineView.suitLayout.setVisibility(View.GONE);
                } else {
                    lineView.populateSuits(rightThemeData);
                    lineView.suitLayout.setVisibility(View.VISIBLE);
                    lineView.leftArrow.setVisibility(View.GONE);
                    lineView.rightArrow.setVisibility(View.VISIBLE);
                }
                lineView.leftThemeData = leftThemeData;
                lineView.rightThemeData = rightThemeData;
                lineView.leftTheme.setData(lineView.leftThemeData);
                if (rightThemeData != null) {
                    lineView.rightTheme.setVisibility(View.VISIBLE);
                    lineView.rightTheme.setData(lineView.rightThemeData);
                } else {
                    lineView.rightTheme.setVisibility(View.INVISIBLE);
                }
                if (lineView.selectedTheme != null && lineView.selectedTheme.isOpen) {
                    for (int i = 0; i < lineView.selectedTheme.clothesArrayList.size(); i++) {
                        new SuitItemView(lineView.getContext()).setData(lineView.selectedTheme.clothesArrayList.get(i));
                    }
                }
                // Callbacks are set on every bind, so a recycled row reports to this adapter.
                lineView.suitLoader = this;
                lineView.awardListener = this;
                return convertView;
            }

            @Override
            public final void loadSuits(final ClothTheme theme, final ThemeListItemView view) {
                // Asks for at most 12 suits of the theme. The reply's suitList.result entries are
                // appended to theme.clothesArrayList, an entry that fails to parse is skipped, and
                // the side is expanded once the reply is handled.
                Map<String, Object> params = new HashMap();
                params.put("theme_id", theme.id);
                params.put("limit", 12);
                SuitThemeListFragment.this.postHTTPData("xdpAchievement/wardrobeThemeSuitList", params, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object data) {
                        JSONArray array = ((JSONObject) data).optJSONObject("suitList").optJSONArray("result");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    theme.clothesArrayList.add(new GuideClothes(SuitThemeListFragment.this.getContext(), (JSONObject) array.get(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        view.expandSide(theme.leftPosition);
                    }
                });
            }

            @Override
            public final void onAwardClick(final ClothTheme theme) {
                Map<String, Object> params = new HashMap();
                params.put("theme_id", theme.id);
                SuitThemeListFragment.this.postHTTPData("xdpAchievement/getWardrobeThemeAward", params, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object data) {
                        // The series' award count is lowered but never below zero.
                        if (SuitThemeListFragment.this.series.themeAwardNumber > 0) {
                            SuitThemeListFragment.this.series.themeAwardNumber--;
                        }
                        // A general field-guide refresh is posted, then the theme is marked FINISH
                        // and a refresh for its id follows; the dialog shows the reply data.
                        EventBus.getDefault().post(new FieldGuideRefreshEvent());
                        theme.themeStatus = ClothTheme.ThemeStatus.FINISH;
                        EventBus.getDefault().post(new ClothThemeRefreshEvent(theme.id));
                        AwardDialogs.showAwardDialog(SuitThemeListFragment.this.getContext(), (JSONObject) data, -100, false);
                    }
                });
            }
        }

        @Override
        public final void bindViews(ViewGroup root) {
            // Runs after the base binding. The counts are read now, which is why setCounts must
            // come first, and the preloaded themes become the first items.
            super.bindViews(root);
            SuitThemeListFragment.this.headView = new FieldGuideHeadView(SuitThemeListFragment.this.getContext());
            FieldGuideHeadView fieldGuideHeadView = SuitThemeListFragment.this.headView;
            int i = SuitThemeListFragment.this.clothesCount;
            int i2 = SuitThemeListFragment.this.suitCount;
            int i3 = SuitThemeListFragment.this.themeCount;
            // Each label is combined with its count by FieldGuideHeadView.buildCountTitle.
            fieldGuideHeadView.collectClothes.setText(FieldGuideHeadView.buildCountTitle("服饰", i));
            fieldGuideHeadView.collectSuit.setText(FieldGuideHeadView.buildCountTitle("套装", i2));
            fieldGuideHeadView.collectTheme.setText(FieldGuideHeadView.buildCountTitle("主题", i3));
            fieldGuideHeadView.setVisibility(View.VISIBLE);
            this.listView.addHeaderView(SuitThemeListFragment.this.headView);
            this.items.addAll(SuitThemeListFragment.this.themeList);
        }

        public ThemeListAdapter(Activity context, RequestManager.HttpApi api, PullToRefreshBase.Mode listener) {
            super(context, api, listener);
            listType = 2;
        }

        @Override
        protected final Map<String, Object> getBaseParams() {
            // Every page request is filtered by series_id, so series must already be set from the
            // arguments.
            Map<String, Object> p = new HashMap();
            p.put("series_id", SuitThemeListFragment.this.series.id);
            return p;
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // The response model class named here must match the cast in parseModel.
            return new XDPModelMethod("xdpAchievement/wardrobeThemeList", params, JSONObject.class, ClothThemeListModel.class);
        }

        @Override
        protected final List<ClothTheme> parseModel(ModelData data) {
            return ((ClothThemeListModel) data).clothThemes;
        }

        @Override
        protected final ItemListAdapter createAdapter() {
            return new ThemeRowAdapter();
        }

        /**
         * Appends each parsed theme with no check for duplicates.
         */
        @Override
        protected final void addItem(ClothTheme m) {
            ClothTheme theme = m;
            this.items.add(theme);
        }
    }
}
