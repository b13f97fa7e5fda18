/*
 * Parses delayed "note" messages and the related settings. Items are converted from JSON into
 * DelayMessageInfo, and the open flag, note count and a display tip are worked out from top-level
 * fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.chat.DelayMessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DelayMessageListModel extends XDPSearchIdListModel {
    public List<DelayMessageInfo> delayMessages;
    /**
     * True only when the response's "open" field equals 1.
     */
    public boolean isOpen;
    /**
     * Left unchanged when "num" is empty or absent.
     */
    public int noteCount;
    /**
     * Either a fixed prompt or a header line followed by a start~finish time window.
     */
    public String noteTip;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        this.delayMessages = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                // Like sibling models, a missing "result" array leaves the list empty.
                for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                    // Each element is turned back into a string and converted by the shared
                    // JsonConverter, not by a hand-written constructor.
                    this.delayMessages.add(JsonConverter.Holder.INSTANCE.fromJson(optJSONArray.optJSONObject(i).toString(), DelayMessageInfo.class));
                }
            }
            // Any value other than 1, including a missing key, sets isOpen to false.
            if (IModel.optInt(jSONObject, "open") == 1) {
                this.isOpen = true;
            } else {
                this.isOpen = false;
            }
            String optString = IModel.optString(jSONObject, "num");
            if (!TextUtils.isEmpty(optString)) {
                // A non-numeric "num" makes Integer.valueOf throw NumberFormatException.
                this.noteCount = Integer.valueOf(optString).intValue();
            }
            String optString2 = IModel.optString(jSONObject, "start_time");
            String optString3 = IModel.optString(jSONObject, "finish_time");
            // The fixed prompt is used when notes are open or either time is blank. The time
            // window is shown only when notes are closed and both times are present.
            if (this.isOpen || TextUtils.isEmpty(optString2) || TextUtils.isEmpty(optString3)) {
                this.noteTip = "快给TA写张小纸条吧";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("可传小纸条时间\n");
                // Everything from the last colon onward is cut off. For example, start "22:00:00"
                // and finish "23:30:00" give "22:00~23:30" under the header line.
                sb.append(optString2.substring(0, optString2.lastIndexOf(":")));
                sb.append("~");
                sb.append(optString3.substring(0, optString3.lastIndexOf(":")));
                this.noteTip = sb.toString();
            }
        }
        return this;
    }
}
