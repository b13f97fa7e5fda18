package unnamed;

/**
 * 由呈现层持有此类，此类持有渲染层的视图约束，通过接口的方式
 * @param <T> 展示layout的渲染层视图,纯展示功能
 */
public abstract class BasePresenter<T extends ContextAware> {

    protected T  view;


    /**
     * 给Presenter设置view对象的接口
     * @param view 渲染层视图对象
     */
    public void setView(T view) {
        // The view is held strongly until clearView is called.
        this.view = view;
    }

    /**
     * 在Activity或者Fragment的onDestroy方法中调用，防止内存泄露
     */
    public final void clearView() {
        this.view = null;
    }

}
