/*
 * Callback that receives an int progress value each time one is reported.
 */
package unnamed;

public interface OnProgressChangeListener {
    void onProgressChanged(int progress);
}
