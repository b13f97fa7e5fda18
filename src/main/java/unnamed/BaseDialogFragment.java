/*
 * A bottom-anchored dialog fragment that can put a half-transparent mask over the host activity.
 * In onCreate, if isBlurEnabled, a black 50% view is added to the activity's decor view; the
 * dialog style is set and a RequestManager is created. onCreateView inflates and binds the layout,
 * and onViewCreated sizes the window to full width and screen height minus the status bar, at the
 * bottom. onDismiss removes the mask, and onDestroy cancels requests and fires dismissCallback.
 * show() attaches the fragment by reflection plus a state-loss-tolerant commit. The postHTTP
 * methods pass straight through to the RequestManager, and onResume/onPause report page
 * visibility.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.XDPModelMethod;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 从底部弹出的dialogfragment，可在窗口上加半透明遮罩
 */
public abstract class BaseDialogFragment extends DialogFragment implements RequestManager.HttpApi {
    /**
     * maskView and decorView are set only in onCreate when isBlurEnabled is true, and onDismiss
     * removes the mask under the same check. An override of isBlurEnabled must therefore return
     * the same value for the whole lifecycle.
     */
    private View maskView;
    private ViewGroup decorView;
    public boolean enabledFlag;

    /**
     * Created in onCreate, so every postHTTP overload requires onCreate to have run first.
     */
    protected RequestManager httpHelper;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // When true, the root view gets a click listener that dismisses. Child views with their
        // own listeners consume their own taps, so only taps that reach the root close the dialog.
        if (isDismissOnTouchOutside()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Called for every subclass, whether or not dismiss on outside touch is on.
        onViewInflated();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // height stays 0 if the orientation is neither landscape nor portrait.
        int height = 0;
        Configuration configuration = getResources().getConfiguration();
        switch (configuration.orientation){
            case Configuration.ORIENTATION_LANDSCAPE: //横向
                // The status bar height is subtracted from getScreenWidth in landscape and from
                // getScreenHeight in portrait. For example, a value of 1920 with a 60 px status
                // bar gives an 1860 px tall window.
                height = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.getStatusBarHeight(getContext());
                break;
            case Configuration.ORIENTATION_PORTRAIT: //竖向
                height =  DeviceUtils.getScreenHeight(getContext()) - DeviceUtils.getStatusBarHeight(getContext());
                break;
        }

        // The window is null-checked before its size and bottom gravity are set, so a dialog
        // without a window skips the sizing.
        if(getDialog().getWindow() != null){
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        // Together with the root click listener, back presses and outside taps also close the
        // dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * An empty hook called once per onCreateView.
     */
    protected void onViewInflated() {

    }

    protected boolean isDismissOnTouchOutside(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mask is added to the activity's own decor view, not to the dialog, so it darkens the
        // activity behind the dialog until onDismiss removes it.
        if (isBlurEnabled()) {
            decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            maskView = new View(getActivity());
            maskView.setBackgroundColor(Color.BLACK);
            // API 12 and later use setAlpha. Older versions hold 50% opacity with a zero-duration
            // AlphaAnimation whose fillAfter keeps the end state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                maskView.setAlpha(0.5f);
            } else {
                AlphaAnimation alpha = new AlphaAnimation(0.5f, 0.5f);
                alpha.setDuration(0); // Make animation instant
                alpha.setFillAfter(true); // Tell it to persist after the animation ends
                maskView.startAnimation(alpha);
            }
            decorView.addView(maskView);
        }
        // setStyle takes effect only if called before the dialog is created, which is why it is
        // done in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogUnBlurFragmentTheme);

        // The request manager is tied to the host activity and cancelled in onDestroy.
        httpHelper = new RequestManager(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Invoked from onDestroy, not onDismiss, so it fires when the fragment is destroyed.
     */
    public CallbackDialogFragment.Callback2 dismissCallback;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isBlurEnabled()) {
            // Removes the same mask view added in onCreate.
            decorView.removeView(maskView);
        }
    }

    protected boolean isBlurEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels outstanding requests through the same RequestManager before the optional
        // callback runs.
        httpHelper.cancelAllAndDismiss();
        if (dismissCallback != null)
            dismissCallback.onCallback();
    }

    /**
     * Sleeps for the given number of milliseconds on a new background thread, then posts dismiss()
     * to the UI thread. -100 means no automatic dismissal. Callers must pass -100 or a
     * non-negative value, because Thread.sleep rejects negatives.
     */
    public void dismissAfter(final int time) {
        if (time == -100)
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                    // The activity is read again after the sleep. It is null if the fragment was
                    // detached in the meantime, and then nothing is dismissed.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void startActivity(Intent intent) {
        // Tags the intent with this class's toString() (for example "class pkg.Name") under
        // SourceActivity, then applies a right-to-left slide transition.
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The dialog is only added when no fragment with this tag is present, so repeated calls
        // with the same tag are ignored while the first is attached.
        if(manager.findFragmentByTag(tag) == null){
            // The superclass of this class is DialogFragment, which declares the two flags set
            // below.
            Class<? super BaseDialogFragment> superclass = BaseDialogFragment.class.getSuperclass();
            try {
                // 通过反射设置 DialogFragment 的内部状态，再以 add + commit 的方式显示
                Field dismiss = superclass.getDeclaredField("mDismissed");
                dismiss.setAccessible(true);
                dismiss.set(this, false);
                Field shownByMe = superclass.getDeclaredField("mShownByMe");
                shownByMe.setAccessible(true);
                shownByMe.set(this, true);
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, tag);
                // commitAllowingStateLoss lets the dialog be added even after the activity saved
                // its state, where a plain commit would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
            } catch (IllegalAccessException e) {
                // If either field cannot be accessed or found, the stack trace is printed and the
                // dialog is not shown.
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same page-name scheme as BaseFragment.trackPage, so both report under comparable
     * names.
     */
    private String getPageName() {
        return StringUtils.toPageName(getClass().getName());
    }

    @Override
    public ApiClient postHTTPData(String apiName, Map keyValues, Class resultModelClass, Boolean isJsonpRequest, Boolean showWaitDialog, RequestManager.DataCallback callback) {
        // This overload passes a null error callback.
        return httpHelper.postHTTPData(apiName, keyValues, resultModelClass, isJsonpRequest, showWaitDialog, callback, null);
    }

    @Override
    public ApiClient postHTTPData(String apiName, Map keyValues, Class resultModelClass, Boolean isJsonpRequest, Boolean showWaitDialog, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback) {
        return httpHelper.postHTTPData(apiName, keyValues, resultModelClass, isJsonpRequest, showWaitDialog, callback, errorCallback);
    }

    @Override
    public ApiClient postHTTPData(String apiName, Map keyValues, Class resultModelClass, Boolean isJsonpRequest, Boolean showWaitDialog, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback, Boolean isNeedDismiss) {
        return httpHelper.postHTTPData(apiName, keyValues, resultModelClass, isJsonpRequest, showWaitDialog, callback, errorCallback, isNeedDismiss);
    }

    @Override
    public ApiClient postHTTPData(String apiName, Map keyValues, Class resultModelClass, Boolean isJsonpRequest,
                                  Boolean showWaitDialog, RequestManager.DataCallback callback, RequestManager.ErrorCallback errorCallback,
                                  Boolean isNeedDismiss, String ModelClassName) {
        return httpHelper.postHTTPData(apiName,keyValues,resultModelClass,isJsonpRequest,showWaitDialog,callback,errorCallback,isNeedDismiss,ModelClassName);
    }

    @Override
    public ApiClient postHTTPModelData(XDPModelMethod modelMethod, Boolean isJsonpRequest, Boolean showWaitDialog, RequestManager.ModelCallback callback, RequestManager.ErrorCallback errorCallback, Boolean isNeedDismiss) {
        return httpHelper.postHTTPModelData(modelMethod, isJsonpRequest, showWaitDialog,callback,errorCallback,isNeedDismiss);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page visible while resumed; onPause clears it.
        ActivityStateTracker.getInstance().setPageVisible(getPageName(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateTracker.getInstance().setPageVisible(getPageName(), false);
    }
}
