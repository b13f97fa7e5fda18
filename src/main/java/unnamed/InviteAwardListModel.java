/*
 * Parses invite awards for a page-numbered list model rather than a search-id one. It reads a
 * total invite count, the items under list.result, and page numbers from list.pages.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPListModel;
import com.ralrelio.xiaodupi.model.photo.InviteAward;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteAwardListModel extends XDPListModel {
    public List<InviteAward> inviteAwards;
    public int inviteCount;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        this.inviteAwards = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            // optInt gives 0 when "count" is missing.
            this.inviteCount = jSONObject.optInt("count");
            JSONObject optJSONObject = jSONObject.optJSONObject("list");
            // The item array and the paging both live inside the "list" object.
            JSONArray optJSONArray = optJSONObject.optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.inviteAwards.add(new InviteAward(context, optJSONArray.optJSONObject(i)));
                }
                // Paging fields are read only when the result array exists. Otherwise totalCount,
                // currentListPage and pageCount keep their earlier values.
                JSONObject optJSONObject2 = optJSONObject.optJSONObject("pages");
                this.totalCount = optJSONObject2.optInt("itemCount");
                this.currentListPage = optJSONObject2.optInt("page");
                this.pageCount = optJSONObject2.optInt("pageCount");
            }
        }
        return this;
    }
}
