package unnamed;

/**
 * Marks the screen that holds the main tabs (TabActivity). It asks for no methods.
 */
public interface TabChangeListener {
}
