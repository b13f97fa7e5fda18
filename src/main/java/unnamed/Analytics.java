/*
 * Adds nothing to SoundPlayer; its package-private constructor keeps other packages from creating
 * instances.
 */
package unnamed;

/**
 * Another name for SoundPlayer (getInstance().playSound/stopSound), kept for the callers that use it.
 */
public class Analytics extends SoundPlayer {
    Analytics() {
    }
}
