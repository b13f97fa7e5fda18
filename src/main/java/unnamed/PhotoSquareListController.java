/*
 * Extends the paged feed base so that one response fills three tabs. parseModel splits each
 * response by SECTIONS index into tabItems and returns only the current tab's photos to the base.
 * switchTab later copies a tab's stored photos into items. refresh sets reloading so the next
 * parsed response starts the tabs afresh, while later pages append to them.
 */
package unnamed;

import android.app.Activity;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.base.modelClient.XDPSquareListModel;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The photo square (PhotoSquareActicity): one request loads its sections (PagedListController list
 * type 3, one cursor each); tab 0 shows the novices' photos, tab 1 the recommended ones and tab 2
 * the hot ones. Each tab keeps its photos, and refreshMode its first visible row.
 */
public class PhotoSquareListController extends PhotoFeedBase {
    static final String PATH = "xdp/getUserPhotoSquareList";
    static final String[] SECTIONS = {"novice", "recommend", "hot"};

    /** First visible row of each tab, restored when the tab is shown again. */
    public final Map<Integer, Integer> refreshMode = new HashMap<>();
    final Map<Integer, List<PhotoItem>> tabItems = new HashMap<>();
    int currentTab;
    boolean reloading;

    public PhotoSquareListController(Activity activity, RequestManager.HttpApi dataSource) {
        super(activity, dataSource);
        listType = 3;
        usePage = true;
        // Starts on the saved DefaultTab preference, or on 1 when none is stored.
        currentTab = PreferenceUtils.get(activity, "DefaultTab", 1);
    }

    /** Shows the photos already loaded for the tab at the row where it was left. */
    public final void switchTab(int tab) {
        currentTab = tab;
        items.clear();
        List<PhotoItem> photos = tabItems.get(tab);
        if (photos != null) {
            items.addAll(photos);
        }
        notifyDataChanged();
        Integer row = refreshMode.get(tab);
        // A tab with no saved row opens at the top.
        listView.setSelection(row == null ? 0 : row);
    }

    @Override
    protected XDPModelMethod buildRequest(Map params) {
        return new XDPModelMethod(PATH, params, JSONObject.class, XDPSquareListModel.class);
    }

    @Override
    public void refresh(boolean noCache) {
        reloading = true;
        super.refresh(noCache);
    }

    /** Keeps every section's new photos for its tab and hands on those of the tab in view. */
    @Override
    protected List<PhotoItem> parseModel(ModelData model) {
        // Any other dataObject is read as an empty object.
        JSONObject json = model.dataObject instanceof JSONObject ? (JSONObject) model.dataObject : new JSONObject();
        // The tabs are cleared here rather than in refresh, so the old photos stay until the new
        // response arrives. The flag stays set until some response is parsed.
        if (reloading) {
            tabItems.clear();
            reloading = false;
        }
        List<PhotoItem> shown = new ArrayList<>();
        // Example: a response with 4 novice, 10 recommend and 0 hot photos, while currentTab is 1,
        // adds 4, 10 and 0 photos to tabs 0, 1 and 2 and returns the 10 recommended ones.
        for (int tab = 0; tab < SECTIONS.length; tab++) {
            JSONArray result = IModel.optJSONArray(IModel.optJSONObject(json, SECTIONS[tab]), "result");
            List<PhotoItem> photos = tabItems.get(tab);
            if (photos == null) {
                photos = new ArrayList<>();
                tabItems.put(tab, photos);
            }
            for (int i = 0; i < result.length(); i++) {
                PhotoItem photo = new PhotoItem(activityRef.get(), result.optJSONObject(i));
                photos.add(photo);
                if (tab == currentTab) {
                    shown.add(photo);
                }
            }
        }
        return shown;
    }
}
