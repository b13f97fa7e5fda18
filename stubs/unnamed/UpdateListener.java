package unnamed;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt:
 * hears the answer of an update check (the app's listener adds nothing).
 */
public interface UpdateListener {
    default void onUpdateResult(String result) {
    }
}
