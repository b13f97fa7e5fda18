/*
 * Holds only an empty static init method, so calling it has no effect.
 */
package unnamed;

/**
 * Touched once at application start, after the screen-fitting settings. No caller reads anything
 * from it and nothing in the program says more of its part, so it holds no state.
 */
public final class ViewHelper {
    public static void init() {
    }
}
