/*
 * Checks the shared JsonConverter in both directions. Fields carry their @SerializedName names,
 * and an unannotated field keeps its own name. A value whose JSON shape does not fit its field
 * becomes null while the other fields still parse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.annotations.SerializedName;

import org.junit.Test;

public class JsonConverterTest {

    /**
     * Fields without an annotation, such as plain, map under their Java name.
     */
    static class Model {
        @SerializedName("user_id")
        String userId;
        @SerializedName("nick_name")
        String nickname;
        @SerializedName("vip_level")
        int vipLevel;
        String plain;
    }

    @Test
    public void fieldNamesComeFromTheAnnotation() {
        Model model = JsonConverter.Holder.INSTANCE.fromJson(
                "{\"user_id\":\"9\",\"nick_name\":\"dupi\",\"vip_level\":2,\"plain\":\"p\"}", Model.class);
        assertEquals("9", model.userId);
        assertEquals("dupi", model.nickname);
        assertEquals(2, model.vipLevel);
        assertEquals("p", model.plain);
        assertTrue(JsonConverter.Holder.INSTANCE.toJson(model).contains("\"user_id\":\"9\""));
    }

    @Test
    public void aValueThatDoesNotParseBecomesNull() {
        // user_id holds an object where a String is expected. Only userId becomes null; nick_name
        // after it is still read.
        Model model = JsonConverter.Holder.INSTANCE.fromJson("{\"user_id\":{\"x\":1},\"nick_name\":\"n\"}", Model.class);
        assertNull(model.userId);
        assertEquals("n", model.nickname);
    }

    @Test
    public void aValueOfSeveralMembersThatDoesNotParseBecomesNull() {
        // The nested object, with its inner array, is skipped whole, and so is the array given for
        // nick_name. Parsing resumes correctly at vip_level, which still reads 2.
        Model model = JsonConverter.Holder.INSTANCE.fromJson(
                "{\"user_id\":{\"x\":1,\"y\":[2,3]},\"nick_name\":[\"a\",\"b\"],\"vip_level\":2}", Model.class);
        assertNull(model.userId);
        assertNull(model.nickname);
        assertEquals(2, model.vipLevel);
    }
}
