/*
 * Holds one entry's name and number and whether it may be deleted, all set in the constructor.
 */
package com.ralrelio.xiaodupi.model.chat;

public class GameStartItemData {
    public boolean canDelete;
    public int num;
    public String name;

    public GameStartItemData(boolean canDelete, int num, String name) {
        this.canDelete = canDelete;
        this.num = num;
        this.name = name;
    }
}
