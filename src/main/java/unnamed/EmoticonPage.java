/*
 * Holds one page of an emoticon group: its items, page position and count, grid shape, deletable
 * flag and group icon.
 */
package unnamed;

import java.util.ArrayList;

public final class EmoticonPage {
    public boolean deletable;
    public ArrayList<Emoticon> emoticons;
    public String groupName;
    public String iconUri;
    public int itemCount;
    public int pageCount;
    public int pageIndex;
    public int rows;
    public int columns;

    public EmoticonPage() {
    }

    /**
     * Named pages default to 3 rows by 7 columns, while the no-argument constructor leaves both at
     * 0.
     */
    public EmoticonPage(String groupName) {
        this.groupName = groupName;
        this.rows = 3;
        this.columns = 7;
    }
}
