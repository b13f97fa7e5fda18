/*
 * Callback taking the selected item index; the LunarDatePicker wheels report through it.
 */
package unnamed;

public interface OnItemSelectedListener {
    void onItemSelected(int i);
}
