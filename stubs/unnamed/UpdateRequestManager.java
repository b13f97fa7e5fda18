package unnamed;

/**
 * Stand-in for the market (Baidu/91) auto-update SDK, which no registry serves and whose server is not rebuilt:
 * sends a check; with no market server here, every check is answered "no update" (an empty answer).
 */
public final class UpdateRequestManager {
    private static final UpdateRequestManager INSTANCE = new UpdateRequestManager();

    public static UpdateRequestManager getInstance() {
        return INSTANCE;
    }

    public void send(UpdateRequest request, UpdateCheckCallback callback) {
        callback.onResponse("");
    }
}
