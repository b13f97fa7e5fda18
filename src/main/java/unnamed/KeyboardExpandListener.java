/*
 * A single method, so it can be passed as a lambda.
 */
package unnamed;

/**
 * Told when the keyboard view expands into the emoticon pager or collapses back to the input row.
 */
public interface KeyboardExpandListener {
    void onExpandChanged(boolean expanded);
}
