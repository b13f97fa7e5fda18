/*
 * Holds one app function entry: its position, icon name and title.
 */
package unnamed;

public final class AppFuncItem {
    int index;

    String iconName;

    String title;
}
