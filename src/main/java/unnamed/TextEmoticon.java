/*
 * Mutable holder of one kaomoji's text, which is also the text that gets inserted.
 */
package unnamed;

/**
 * An emoticon that is plain text (a kaomoji); picking it inserts the text itself.
 */
public class TextEmoticon {
    public String text;

    public TextEmoticon(String text) {
        this.text = text;
    }
}
