/*
 * Wraps whatever adapter Gson would otherwise use for a type, so that a failed read yields null
 * instead of an exception. Writing goes straight to the delegate. When the delegate throws while
 * reading, skipValue tries to move the reader past the offending value so the caller receives null
 * for it.
 */
package com.ralrelio.component.library.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;


/**
 * 描述： Gson转换，解析失败时跳过该值并返回 null
 */

public class GsonTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper is not handed back to itself,
        // which would recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public final void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public final T read(JsonReader in) throws IOException {
                T t = null;
                // Any Throwable is caught, errors included, and t then stays null.
                try {
                    t = delegate.read(in);
                } catch (Throwable e) {
                    skipValue(in);
                }

                return t;
            }

            private void skipValue(JsonReader reader) throws IOException {
                // Each pass looks at the token at the reader's current position. A scalar or null
                // is consumed and the loop ends; an array or object is entered and consumed to its
                // close; a field name is consumed and the loop goes on to skip its value. For
                // example, with the reader at name "a" in {"a":1}, nextName consumes "a", the loop
                // continues, and NUMBER 1 is consumed and the loop breaks.
                while (reader.hasNext()) {
                    JsonToken token = reader.peek();
                    if (token == JsonToken.STRING) {
                        reader.nextString();
                        break;
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        // Recursion consumes every element or member until the array or object
                        // ends, so the following endArray or endObject succeeds.
                        while (reader.hasNext()) { skipValue(reader); }
                        reader.endArray();
                        break;
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        while (reader.hasNext()) { skipValue(reader); }
                        reader.endObject();
                        break;
                    } else if (token == JsonToken.END_ARRAY) {
                        reader.endArray();
                        break;
                    } else if (token == JsonToken.END_OBJECT) {
                        reader.endObject();
                        break;
                    } else if (token == JsonToken.NUMBER) {
                        // nextString accepts a NUMBER token and returns its text, so no numeric
                        // range or format applies while skipping.
                        reader.nextString();
                        break;
                    } else if (token == JsonToken.BOOLEAN) {
                        reader.nextBoolean();
                        break;
                    } else if (token == JsonToken.NAME) {
                        reader.nextName();
                        continue;
                    } else if (token == JsonToken.NULL) {
                        reader.nextNull();
                        break;
                    }
                    break;
                }
            }
        };
    }
}
