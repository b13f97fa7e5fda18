/*
 * Parses a social list. It converts each result element into SocialInfo, records the total count
 * once, and optionally converts a "charm_info" object into RecommendSocialInfo.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.chat.SocialInfo;
import com.ralrelio.xiaodupi.model.social.RecommendSocialInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialListModel extends XDPSearchIdListModel {
    /**
     * Set only when charm_info is present and not JSON null; otherwise it keeps any earlier value.
     */
    public RecommendSocialInfo charmInfo;
    public List<SocialInfo> socials;
    public int totalSocials;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        this.socials = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            // The total is written only while it is still 0. For example, a first load giving 12
            // keeps 12 even if a later page reports 15.
            if (this.totalSocials == 0) {
                this.totalSocials = IModel.optInt(jSONObject, "total_socials");
            }
            JSONArray optJSONArray = jSONObject.optJSONArray("result");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // Items go through the shared JsonConverter using each element's string form.
                    this.socials.add(JsonConverter.Holder.INSTANCE.fromJson(optJSONArray.optJSONObject(i).toString(), SocialInfo.class));
                }
            }
            // isNull is true for both a missing key and an explicit JSON null, so conversion runs
            // only when there is a real value.
            if (!((JSONObject) obj).isNull("charm_info")) {
                this.charmInfo = JsonConverter.Holder.INSTANCE.fromJson(IModel.optJSONObject(jSONObject, "charm_info").toString(), RecommendSocialInfo.class);
            }
        }
        return this;
    }
}
