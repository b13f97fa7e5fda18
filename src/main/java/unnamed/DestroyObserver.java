package unnamed;

/**
 * 接收Activity的onDestroy回调
 */

public interface DestroyObserver {

    /**
     * 容器的onDestroy回调
     */
    void onActivityDestroy();

}
