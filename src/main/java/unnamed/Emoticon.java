/*
 * Keeps the icon uri and the code in its own fields and also, through setIconUri and setContent,
 * in the EmoticonEntity fields that the keyboards read.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

/**
 * A built-in emoticon: its icon uri (imageUri) and the text code it stands for in messages
 * ("[微笑]"). It is an EmoticonEntity, so the keyboards show it like any other.
 */
public class Emoticon extends EmoticonEntity {

    public long eventType;
    public String imageUri;
    public String code;

    public Emoticon(long eventType, String imageUri, String code) {
        this.eventType = eventType;
        this.imageUri = imageUri;
        this.code = code;
        setIconUri(imageUri);
        setContent(code);
    }

    /** The string of one unicode code point, e.g. 0x1f604 for a smiling face. */
    public static String fromCodePoint(int codePoint) {
        // Code points above 0xFFFF, such as 0x1f604, give a two-char surrogate pair; others give
        // one char.
        return new String(Character.toChars(codePoint));
    }
}
