/*
 * WheelAdapter over a string list. setItems keeps the given list itself, and indexOf returns -1
 * for a string not in it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringWheelAdapter implements WheelAdapter {
    protected List<String> items = new ArrayList();

    @Override
    public final int indexOf(Object o) {
        return this.items.indexOf((String) o);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (String) this.items.get(position);
    }

    public final void setItems(List<String> items) {
        this.items = items;
    }
}
