/*
 * Receives a share response either as a JSON object or as text.
 */
package unnamed;

import org.json.JSONObject;

public interface ShareResponseCallback {
    void onJsonResponse(JSONObject jSONObject);

    void onTextResponse(String str);
}
