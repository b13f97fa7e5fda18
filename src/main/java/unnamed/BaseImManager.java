/*
 * Gives subclasses the id of the user whose IM data they handle, read afresh from ImServiceHandler
 * on each call.
 */
package unnamed;

/**
 * Base of the IM managers and stores: the uid whose data they handle is the IM service's current
 * user (ImServiceHandler.getCurrentUserId), which falls back to the signed-in user.
 */
public abstract class BaseImManager {

    protected String currentUid() {
        return ImServiceHandler.getCurrentUserId();
    }
}
