/*
 * A permission rationale that shows no explanation and at once resumes the pending request through
 * its executor.
 */
package unnamed;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import java.util.List;

public final class ForceDenyHandler implements Rationale<List<String>> {
    @Override
    public final void showRationale(android.content.Context context, List<String> data, RequestExecutor executor) {
        executor.execute();
    }
}
