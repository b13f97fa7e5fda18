/*
 * Wraps one configured Gson so that all parsing and writing in the app goes through the same type
 * adapter factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelio.component.library.utils.gson.GsonTypeAdapterFactory;

import java.lang.reflect.Type;

/**
 * The app's one Gson: a field's JSON key comes from its SerializedName annotation, else its own name,
 * and a value that fails to parse becomes null (GsonTypeAdapterFactory).
 */
public final class JsonConverter {
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
            .create();

    /**
     * Holder loads lazily: INSTANCE is built the first time Holder is touched, and the JVM does
     * that thread-safely.
     */
    public static final class Holder {
        public static final JsonConverter INSTANCE = new JsonConverter();
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Use this overload for generic types such as a List of some class, which a Class cannot
     * describe.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
