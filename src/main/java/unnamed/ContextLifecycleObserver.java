/*
 * Observer that holds a Context and registers itself with ActivityObserverRegistry on
 * construction; the registry clears that context right after calling onActivityDestroy.
 */
package unnamed;

import android.content.Context;

public abstract class ContextLifecycleObserver implements DestroyObserver {

    private Context context;

    public ContextLifecycleObserver(Context context) {
        this.context = context;
        ActivityObserverRegistry.getInstance().registerObserver(context, this);
    }

    protected Context getContext() {
        return context;
    }

    public void releaseContext(){
        context = null;
    }

}
