/*
 * Keeps one list of DestroyObserver objects per Activity and runs them when that Activity is
 * destroyed. onActivityCreated opens an empty list for each new Activity, registerObserver appends
 * to that list, and onActivityDestroyed removes the list, calls each observer's onActivityDestroy
 * and, for ContextLifecycleObserver instances, clears their held context. The callbacks only
 * arrive once this instance is registered as the Application's lifecycle callbacks. An observer
 * registered for an Activity whose create callback was not seen here is dropped.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责管理LifeCycleObserver集合、注册以及通知分发
 */
public final class ActivityObserverRegistry implements Application.ActivityLifecycleCallbacks {


    private final static String TAG = ActivityObserverRegistry.class.getSimpleName();


    /**
     * Keyed by the Activity instance; an entry exists from that Activity's create callback until
     * its destroy callback removes it.
     */
    private ArrayMap<Context, List<DestroyObserver>> observersByActivity;

    private ActivityObserverRegistry() {
        observersByActivity = new ArrayMap<>();
    }

    /**
     * Holder idiom: the single instance is built on first access to InstanceHolder, that is, on
     * the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final ActivityObserverRegistry instance = new ActivityObserverRegistry();
    }

    public static synchronized ActivityObserverRegistry getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // 每个activity对应一个observer列表，方便观察Context的onDestroy
        if (!observersByActivity.containsKey(activity)) {
            // A second create callback for the same Activity keeps the existing list rather than
            // replacing it, so earlier registrations survive.
            observersByActivity.put(activity, new ArrayList<DestroyObserver>());
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // 从容器中移除并通知observer
        if (observersByActivity.containsKey(activity)) {
            // The list is taken out of the map before notifying, so each observer runs once and
            // the destroyed Activity no longer stays in the map.
            List<DestroyObserver> removedObservers = observersByActivity.remove(activity);
            for (DestroyObserver observer : removedObservers) {
                String logStr = "页面" + activity.getLocalClassName() + "销毁，命中LifeCycleObserver对象"+ observer +"，执行onDestory方法";
                AppLogger.info(TAG, logStr);
                observer.onActivityDestroy();
                // The observer is notified before its context is cleared, so onActivityDestroy can
                // still use getContext.
                if (observer instanceof ContextLifecycleObserver) {
                    ((ContextLifecycleObserver) observer).releaseContext();
                }
            }
        }
    }

    /**
     * 消费方注册监听时需要将自身作为activity参数传入，框架需要监听其生命周期
     * @param context activity对象
     * @param observer 生命周期监听者
     */
    public final void registerObserver(Context context, DestroyObserver observer) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            // A ContextThemeWrapper is unwrapped one level and its base cast to Activity; if that
            // base is not an Activity, the cast throws ClassCastException.
            activity = (Activity)((ContextThemeWrapper)context).getBaseContext();
        } else {
            // Any other context, such as an application context, cannot be tied to an Activity, so
            // the caller's stack is logged and the observer is not stored.
            StackTraceElement[] stackElements = new Throwable().getStackTrace();
            StringBuilder stringBuilder = new StringBuilder();

            for (StackTraceElement stackElement : stackElements) {
                stringBuilder.append(stackElement);
                stringBuilder.append("\n");
            }
            AppLogger.error(TAG,"上下文不是Activity不可监听生命周期onDestroy回调");
            AppLogger.error(TAG,"stackInfo : " + stringBuilder.toString());

            return;
        }
        // Registration only takes effect after onActivityCreated has made the list; otherwise the
        // observer is dropped without a log.
        if (observersByActivity.containsKey(activity)) {
            observersByActivity.get(activity).add(observer);
        }
    }
}
