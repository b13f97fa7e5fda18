/*
 * Callback taking the index of a selected entry.
 */
package unnamed;

public interface OnIndexSelectedListener {
    void onSelected(int i);
}
