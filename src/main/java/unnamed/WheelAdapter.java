/*
 * Item source for a wheel: a count, the item at a position, and an item's position.
 */
package unnamed;

public interface WheelAdapter<T> {
    int getItemCount();

    T getItem(int i);

    int indexOf(T t);
}
