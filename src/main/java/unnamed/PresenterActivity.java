/*
 * Activity base that creates its presenter in onCreate, passes itself to it as the view, and
 * clears that reference in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public abstract class PresenterActivity<T extends BasePresenter> extends AutoSizeActivity
        implements ContextAware {

    protected T  presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs after super.onCreate, and a null result ends onCreate with an
        // exception, so subclasses have to return a presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setView(this);
        } else {
            throw new RuntimeException("Present not null!");
        }
    }

    /**
     * 必须在onDestory方法中调用base方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clearing the view drops the presenter's reference to this Activity once it is
            // destroyed.
            presenter.clearView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 子类必须返回各自的Presenter
     * @return 一个具体的Presenter
     */
    protected abstract T createPresenter();
}
