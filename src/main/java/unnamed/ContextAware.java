/*
 * Lets a presenter reach the Context of the view it drives.
 */
package unnamed;

import android.content.Context;

public interface ContextAware {

    /**
     * 获取View对象的上下文,主要是实现者的上下文，大多数情况是Activity对象
     * @return 上下文对象
     */
    Context getContext();
}
