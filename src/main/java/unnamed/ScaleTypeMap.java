/*
 * Maps each ScaleMode value, offset by one, to the case number ImageLoadTask switches on. Each
 * entry is set in its own try, so a NoSuchFieldError on one constant leaves only that slot at 0,
 * which falls to CENTER_INSIDE.
 */
package unnamed;

final class ScaleTypeMap {
    static final int[] INDEX_MAP = new int[ScaleMode.values().length];

    static {
        try {
            INDEX_MAP[ScaleMode.FIRST - 1] = 1;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            INDEX_MAP[ScaleMode.SECOND - 1] = 2;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            INDEX_MAP[ScaleMode.THIRD - 1] = 3;
        } catch (NoSuchFieldError ignored) {

        }

        try {
            INDEX_MAP[ScaleMode.FOURTH - 1] = 4;
        } catch (NoSuchFieldError ignored) {

        }
    }
}
