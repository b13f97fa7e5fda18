package unnamed;

import java.util.List;

/**
 * Receives a list of permission names; also used for the granted result.
 * PermissionRequest calls onPermissionDenied; implementers name that one call onPermissionDenied,
 * onResult or onPermissionGranted, so each name hands on to the next.
 */
public interface PermissionCallback {
    default void onPermissionDenied(List<String> list) {
        onResult(list);
    }

    default void onResult(List<String> list) {
        onPermissionGranted(list);
    }

    default void onPermissionGranted(List<String> list) {
    }
}
