package unnamed;

import java.util.List;

/**
 * Receives a list of permission names; also used for the granted result.
 */
public interface PermissionCallback {
    void onPermissionDenied(List<String> list);
}
