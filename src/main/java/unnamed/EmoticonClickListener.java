/*
 * Called with the Emoticon of the clicked grid cell.
 */
package unnamed;

/**
 * Told when a cell of an emoticon grid page is clicked.
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Emoticon emoticon);
}
