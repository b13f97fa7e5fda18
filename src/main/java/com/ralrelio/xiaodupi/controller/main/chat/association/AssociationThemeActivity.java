/*
 * Builds its whole screen in code: a title line and a single-choice ListView. It fills the list
 * from the themes the server offers and saves the theme the user taps. The themes field is the
 * bridge between the two steps. onData fills it in server order and builds one name row per entry,
 * so a row position is also an index into themes, which the click handler depends on. Loading
 * sends no save; only a tap sends a request, and the activity finishes when that request succeeds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.model.association.AssociationTheme;
import com.ralrelio.xiaodupi.model.association.InitNewAssociation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImApiHolder;
import unnamed.JsonConverter;
import unnamed.RequestManager;
import unnamed.ToastUtils;

/**
 * The association's theme (opened from the title of its chat; extras "extraAssociationId",
 * "associationTitle", "associationThemeId"): the themes an association can have
 * (xdpAssociation/initNewAssociation), the current one checked; picking another saves it as the
 * association's theme_id (xdpAssociation/editAssociationInfo). The list is a plain single-choice
 * list.
 */
public class AssociationThemeActivity extends BaseActivity {
    String associationId;
    ListView listView;
    /**
     * Row-ordered backing list for the ListView. It is appended to only once per activity, in
     * onData.
     */
    final List<AssociationTheme> themes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id and the current theme come from the launch extras. If currentThemeId is missing,
        // no row gets checked.
        associationId = getIntent().getStringExtra("extraAssociationId");
        final String currentThemeId = getIntent().getStringExtra("associationThemeId");
        // No layout resource is used. The title and list are stacked vertically, and the list
        // fills the rest of the screen.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("associationTitle"));
        root.addView(title);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        super.onCreate(savedInstanceState);

        // The request body is empty. The result arrives through onData, where the themes and rows
        // are built.
        postHTTPData("xdpAssociation/initNewAssociation", new HashMap<String, Object>(), JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The raw response is turned back into a string and parsed into
                // InitNewAssociation. A null result or a null theme list leaves themes empty, and
                // the list shows no rows.
                InitNewAssociation initData = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), InitNewAssociation.class);
                List<String> names = new ArrayList<>();
                if (initData != null && initData.getDefaultThemes() != null) {
                    themes.addAll(initData.getDefaultThemes());
                }
                // Names are taken in the same order as themes, so row i shows themes.get(i).
                for (AssociationTheme theme : themes) {
                    names.add(theme.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(AssociationThemeActivity.this, android.R.layout.simple_list_item_single_choice, names));
                // Ids are compared with equals, with a null check on the theme side. In
                // single-choice mode, a later matching row replaces an earlier check, so at most
                // one row ends up checked.
                for (int i = 0; i < themes.size(); i++) {
                    if (themes.get(i).getId() != null && themes.get(i).getId().equals(currentThemeId)) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });
        // The listener is set before the data arrives. With no rows there is nothing to tap, so
        // every position received falls inside themes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> params = new HashMap<>();
                params.put("association_id", associationId);
                // Only association_id and theme_id are sent. Tapping the already checked theme
                // still sends the request.
                params.put("theme_id", themes.get(position).getId());
                ImApiHolder.INSTANCE.imApi.editAssociationInfo(params).responseListener(new com.ralrelio.xiaodupi.controller.im.venus.VenusCall.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        // The toast and finish happen only in the success callback. Otherwise the
                        // list stays open for another pick.
                        ToastUtils.INSTANCE.show("次元主题已更换");
                        finish();
                    }
                }).request(AssociationThemeActivity.this);
            }
        });
    }
}
