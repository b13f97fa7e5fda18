package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelio.component.library.utils.gson.GsonTypeAdapterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * The app's one Gson: a field's JSON key comes from its JsonField annotation, else its own name,
 * and a value that fails to parse becomes null (GsonTypeAdapterFactory).
 */
public final class JsonConverter {
    public final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    JsonField key = field.getAnnotation(JsonField.class);
                    if (key != null) {
                        for (String name : new String[]{key.value(), key.name(), key.key(), key.a()}) {
                            if (name.length() > 0) {
                                return name;
                            }
                        }
                    }
                    return FieldNamingPolicy.IDENTITY.translateName(field);
                }
            })
            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
            .create();

    public static final class Holder {
        public static final JsonConverter INSTANCE = new JsonConverter();
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
