/*
 * One method serves every cell; isDelBtn tells the delete key apart from an emoticon.
 */
package unnamed;

/**
 * Told when a cell of a keyboard's emoticon panel is clicked: the emoticon (an EmoticonEntity or a
 * TextEmoticon), or the panel's delete key.
 */
public interface KeyboardEmoticonClickListener {
    void onEmoticonClick(Object origin, boolean isDelBtn);
}
