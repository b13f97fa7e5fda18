/*
 * A fragment base that, by default, is registered with EventBus from onCreate until onDestroy. It
 * creates a RequestManager once the view exists and reports page visibility when trackingEnabled
 * is set. Badge indicators, mapped by getBadgeViews, are refreshed on every resume and on each
 * BadgeEvent. Guide steps are looked up through GuideManager and announced with a ShowGuideEvent.
 * startActivity variants tag the intent with the source class and apply slide transitions.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.event.BadgeEvent;
import com.ralrelio.component.base.model.event.ShowGuideEvent;

import java.util.Map;
import java.util.Set;

public class BaseFragment extends Fragment implements View.OnClickListener, RequestManager.HttpApi {
    /**
     * Unbound in onDestroyView only if a subclass assigned it.
     */
    protected Unbinder unbinder;

    /**
     * Null until onViewCreated, so the postHTTP overloads require the view to have been created
     * first.
     */
    protected RequestManager httpHelper;

    /**
     * Must be set to a non-zero id by a subclass for showGuideOnView to mark a step done.
     */
    protected int guideId;
    protected GuideStep guideInfo;
    /**
     * Off by default, so trackPage does nothing until a subclass sets this to true.
     */
    protected boolean trackingEnabled = false;
    protected String pageName;

    private long resumeTime;
    private long createTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is what lets onEventMainThread(BadgeEvent) receive badge updates on the
        // main thread.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createTime = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        httpHelper = new RequestManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        trackPage(true);

        // 更新badge
        Map<BadgeManager.BadgeType, Integer> vids = getBadgeViews();
        // Refreshes every type in the map on each resume, so badge changes made while paused show
        // up.
        if (vids != null) {
            Set<BadgeManager.BadgeType> keys = vids.keySet();
            updateBadges(keys);
        }
    }

    /**
     * The name comes from the full class name, so two fragment classes never share a page entry
     * unless StringUtils maps them to the same name.
     */
    protected final void trackPage(boolean onoff) {
        if (trackingEnabled) {
            ActivityStateTracker.getInstance().setPageVisible(StringUtils.toPageName(getClass().getName()), onoff);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        trackPage(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null unless a subclass bound views into this field.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // httpHelper is null if the view was never created.
        if (null != httpHelper)
            httpHelper.cancelAllAndDismiss();
    }

    /**
     * Subclasses return false to skip registration in onCreate.
     */
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Asks GuideManager for a pending step for this class. If one exists, it is stored in
     * guideInfo, a ShowGuideEvent is posted and the method returns true; otherwise it returns
     * false.
     */
    protected boolean showGuideIfNeeded() {
        guideInfo = GuideManager.getGuideStep(getActivity(), getClass());
        if (guideInfo != null) {
            EventBus.getDefault().post(new ShowGuideEvent(guideInfo.groupName, guideInfo.stepId, guideInfo.isBlocking()));
            return true;
        }
        return false;
    }

    /**
     * Requires an earlier showGuideIfNeeded that found a step, plus a non-zero guideId; otherwise
     * nothing is marked.
     */
    protected void showGuideOnView() {
        if (guideInfo != null && guideId != 0) {
            GuideManager.markStepDone(getActivity(), guideInfo.groupName, guideId);
        }
    }

    /**
     * Subclasses return a map from badge type to ImageView id. Null turns off all badge handling.
     */
    protected Map<BadgeManager.BadgeType, Integer> getBadgeViews() {
        return null;
    }

    /**
     * greenrobot EventBus finds this method by its onEventMainThread name and calls it on the main
     * thread.
     */
    public void onEventMainThread(BadgeEvent event) {
        updateBadges(event.badgeSet);
    }

    /**
     * For each requested type present in the map, the indicator is shown when the count is above 0
     * and otherwise hidden, keeping its space. For example, with {A→R.id.dot}, a count of 3 for A
     * makes the dot visible and 0 makes it invisible. Types not in the map, id 0 and a missing
     * view are all skipped.
     */
    public void updateBadges(Set<BadgeManager.BadgeType> badges) {
        Map<BadgeManager.BadgeType, Integer> vids = getBadgeViews();
        if (vids == null)
            return;

        for (BadgeManager.BadgeType badgeType : badges) {
            if (!vids.containsKey(badgeType))
                continue;

            int vid = vids.get(badgeType);
            int count = BadgeManager.getInstance().getBadgeCount(badgeType);
            if (vid != 0 && null != getView()) {
                // The mapped id must name an ImageView in this fragment's view.
                ImageView view = (ImageView) getView().findViewById(vid);
                view.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * start activity 自定义animation
     */
    public final void startActivityWithAnim(Intent intent, int enterResId, int exitResId) {
        // Same tagging as startActivity, but with caller-chosen enter and exit animations.
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivity(intent);
        getActivity().overridePendingTransition(enterResId, exitResId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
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



}
