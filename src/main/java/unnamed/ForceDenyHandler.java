package unnamed;

import java.util.List;

/**
 * Rationale handler that shows nothing and resumes the request at once.
 */
public final class ForceDenyHandler implements PermissionRationale<List<String>> {
    @Override
    public final void showRationale(PermissionExecutor executor) {
        executor.proceed();
    }
}
