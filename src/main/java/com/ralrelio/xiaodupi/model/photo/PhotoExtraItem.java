/*
 * Parses an extra list entry from JSON and uses getType to sort its raw type string into one of
 * three kinds. The data key is read according to that kind: an array of NewTopic for topic types,
 * one NewUrlTopic for the test game type, and nothing otherwise.
 */
package com.ralrelio.xiaodupi.model.photo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoExtraItem extends PhotoItem {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_URL = 2;

    public static final String TOPIC_STAR = "topic_star";
    public static final String TOPIC_FUN = "topic_fun";
    public static final String TEST_GAME = "test_game";

    public String id;

    public String type;

    public List<NewTopic> newTopics;

    public NewUrlTopic urlTopic;

    public PhotoExtraItem(JSONObject json) {
        id = json.optString("id");
        type = json.optString("type");

        // newTopics is always a list, empty unless the type is a topic kind, while urlTopic stays
        // null unless a URL type had a data object.
        newTopics = new ArrayList<NewTopic>();

        // getType needs type set first; optString never returns null, so the equals calls cannot
        // fail here.
        if (getType() == TYPE_TOPIC) {
            JSONArray array = json.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // Elements that are not JSON objects are skipped.
                    if (object != null) {
                        NewTopic newTopic = new NewTopic(object);
                        newTopics.add(newTopic);
                    }
                }
            }
        } else if (getType() == TYPE_URL) {
            JSONObject object = json.optJSONObject("data");
            if (object != null) {
                urlTopic = new NewUrlTopic(object);
            }
        }
    }

    public int getType() {
        // Example: "topic_star" or "topic_fun" gives TYPE_TOPIC, "test_game" gives TYPE_URL, and
        // any other string, including an empty one from a missing key, gives TYPE_UNKNOWN.
        if (type.equals(TOPIC_FUN) || type.equals(TOPIC_STAR)) {
            return TYPE_TOPIC;
        } else if (type.equals(TEST_GAME)) {
            return TYPE_URL;
        } else {
            return TYPE_UNKNOWN;
        }
    }
}
