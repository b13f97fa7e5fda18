/*
 * Turns a message-list response into Message objects after the base-class parse, reading the
 * top-level "result" array when it is present.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.xiaodupi.model.base.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListModel extends XDPSearchIdListModel {
    public List<Message> messages;

    @Override
    public ModelData generateModelData(Object obj, BaseHttpClient.RequestError requestError, Context context) {
        super.generateModelData(obj, requestError, context);
        // A fresh list on every call means a failed or empty response never shows the previous
        // page's messages.
        this.messages = new ArrayList();
        if (requestError == null) {
            JSONObject jSONObject = (JSONObject) obj;
            if (jSONObject != null) {
                JSONArray optJSONArray = jSONObject.optJSONArray("result");
                // A missing "result" array yields an empty list.
                for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
                    // Each Message gets the caller's context along with its own JSON element.
                    this.messages.add(new Message(context, optJSONArray.optJSONObject(i)));
                }
            }
        }
        return this;
    }
}
