/*
 * Manages association data for the current user. It reads associations and conversation info from
 * AssociationRepository, attaches friend details to members, and sends server requests for
 * association info and member pages. Member paging state is a map from association id to
 * LongIdPages, kept as JSON in preferences under a key that includes the current uid.
 * checkPullMoreMember stores the page and then calls getMoreAssociationMember. That method guards
 * each association with an in-memory pulling flag, which its failure listener clears and
 * setPullingMoreMember lets other callers change.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import com.google.gson.reflect.TypeToken;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.pages.LongIdPages;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AssociationRepository;
import unnamed.BaseImManager;
import unnamed.ImApiHolder;
import unnamed.ImClient;
import unnamed.JsonConverter;
import unnamed.AppLogger;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class AssociationManager extends BaseImManager {

    private static final String TAG = AssociationManager.class.getSimpleName();

    /**
     * The holder class creates the instance on first use of getInstance and keeps it for the life
     * of the process.
     */
    private static class Holder {
        private static AssociationManager INSTANCE = new AssociationManager();
    }

    public static synchronized AssociationManager getInstance() {
        return Holder.INSTANCE;
    }

    public interface OnGetAssociationListener{
        void onAssociationResult(List<DPAssociationConvInfo> allAssociations);
    }

    /**
     * Per-association flag for an in-flight member pull; a missing key means not pulling. It lives
     * only in memory, so it starts empty after a process restart.
     */
    private ConcurrentHashMap<String, Boolean> getMoreMemberMap = new ConcurrentHashMap<>();

    /**
     * Fetches the association through ImClient and collects all member uids. It looks up their
     * friend records in one batch call and attaches each record to its member. The current user's
     * entry is then replaced by a DPFriend built from the logged-in user. If ImClient returns
     * null, null is returned and no lookup happens.
     */
    public DPAssociation getAssociationIncludeUserInfo(String associationId) {
        DPAssociation association = ImClient.getAssociation(associationId, true);

        if (association != null) {
            // The set removes duplicate uids, so the batch lookup asks for each member once.
            Set<String> member_uids = new HashSet<String>();
            for (DPAssociationUser user : association.getMembers()) {
                member_uids.add(String.valueOf(user.getUid()));
            }
            Map<String, DPFriend> userInfoMap = DPFriendCache.getInstance().getUserInfoMap(currentUid(), member_uids);
            for (DPAssociationUser user : association.getMembers()) {
                user.setFriend(userInfoMap.get(String.valueOf(user.getUid())));

                // Overrides whatever the friend cache returned for the logged-in user with data
                // from UserManager.
                if (user.getUid() == UserManager.INSTANCE.getUserIdLong(SampleApplicationLike.getAppContext())) {
                    user.setFriend(new DPFriend(UserManager.INSTANCE.getUser(SampleApplicationLike.getAppContext())));
                }
            }
        }

        return association;
    }

    /**
     * A null list is ignored; otherwise one info request is sent per id, in list order.
     */
    public void getAssociations(List<String> associationIds) {
        if (associationIds != null) {
            for (String associationId : associationIds) {
                getServerAssociationInfo(associationId);
            }
        }
    }

    public void getServerAssociationInfo(String associationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("association_id", associationId);
        // search_id 0 asks for the first page; no success or failure listener is attached here.
        params.put("search_id", 0);
        ImApiHolder.INSTANCE.imApi.getAssociationInfo(params)
                .hideNetworkError(true)
                .showErrorMessage(false)
                .request();
    }

    /**
     * Resumes only when a page was stored for this association. It passes the stored page back in,
     * so the searchId comparison in checkPullMoreMember sees equal values and does not reject it.
     */
    public void tryContinuePullMoreMember(String associationId) {
        AppLogger.info(TAG, "尝试拉取更多社团成员 associationId = " + associationId);
        Map<String, LongIdPages> pagesMap = getAssociationPagesMap();
        if (pagesMap.containsKey(associationId)) {
            checkPullMoreMember(associationId, pagesMap.get(associationId));
        }
    }

    /**
     * Guards run in order: a pull already in flight, null pages, a stored page already finished,
     * and a stored searchId ahead of the incoming one. For example, with a stored searchId of 40,
     * an incoming 20 is dropped, while 40 or 60 replaces the stored page and sends a request with
     * that id.
     */
    public void checkPullMoreMember(String associationId, LongIdPages pages) {
        AppLogger.info(TAG, "检查是否拉完社团成员 associationId = " + associationId + "pages = " + pages);
        if (isPullingMoreMember(associationId)) {
            return;
        }
        if (pages == null) {
            return;
        }
        Map<String, LongIdPages> pagesMap = getAssociationPagesMap();
        LongIdPages storePages = pagesMap.get(associationId);
        if (storePages != null) {
            if (storePages.isFinish()) {
                AppLogger.info(TAG, "如果社团已经拉完更多成员不处理");
                return;
            }
            if (storePages.getSearchId() > pages.getSearchId()) {
                AppLogger.info(TAG, "本地的searchId大于使用的searchId");
                return;
            }
        }

        // The page is persisted before the request is sent, so tryContinuePullMoreMember can
        // resume from it later.
        pagesMap.put(associationId, pages);
        PreferenceUtils.put("GetMoreAssociationMember" + currentUid(), JsonConverter.Holder.INSTANCE.toJson(pagesMap));
        getMoreAssociationMember(associationId, pages.getSearchId());
    }

    //标记是否正在拉社团成员
    private boolean isPullingMoreMember(String associationId) {
        // The key can hold false after a pull fails, so the stored value is returned rather than
        // only checking that the key exists.
        if (getMoreMemberMap.containsKey(associationId)) {
            return getMoreMemberMap.get(associationId);
        }
        return false;
    }

    public void setPullingMoreMember(String associationId, boolean isPulling) {
        getMoreMemberMap.put(associationId, isPulling);
    }

    /**
     * Parses the preference string again on every call, so each caller gets its own map. Changes
     * take effect only when written back with PreferenceUtils.put, as checkPullMoreMember and
     * updatePages do. An empty stored string yields a new empty map.
     */
    private Map<String,LongIdPages> getAssociationPagesMap() {
        String string = PreferenceUtils.get("GetMoreAssociationMember" + currentUid(), "");
        Map<String,LongIdPages> map;
        if (TextUtils.isEmpty(string)) {
            map = new HashMap<>();
        } else {
            Type type = new TypeToken<Map<String, LongIdPages>>(){}.getType();
            map = JsonConverter.Holder.INSTANCE.fromJson(string, type);
        }
        return map;
    }

    /**
     * An association with no stored page counts as not finished.
     */
    public boolean isPullingFinish(String associationId) {
        Map<String,LongIdPages> map = getAssociationPagesMap();
        if (map.containsKey(associationId))
            return map.get(associationId).isFinish();
        return false;
    }

    /**
     * Read-modify-write of the stored map. Synchronized so that two updatePages calls cannot
     * overwrite each other's entries.
     */
    public synchronized void updatePages(String associationId, LongIdPages pages) {
        Map<String,LongIdPages> map = getAssociationPagesMap();
        map.put(associationId, pages);
        PreferenceUtils.put("GetMoreAssociationMember" + currentUid(), JsonConverter.Holder.INSTANCE.toJson(map));
    }

    public void getMoreAssociationMember(final String associationId, final long searchId) {
        if (isPullingMoreMember(associationId)) {
            AppLogger.info(TAG, "正在拉更多成员的社团不处理");
            return;
        }
        // The flag is set before the request is sent, so a second call for the same association
        // returns early. The failure listener clears it so a retry is possible.
        setPullingMoreMember(associationId, true);

        Map<String, Object> params = new HashMap<>();
        params.put("association_id", associationId);
        params.put("search_id", searchId);
        ImApiHolder.INSTANCE.imApi.getMoreAssociationMember(params).failedListener(new VenusCall.onFailedListener() {
            @Override
            public void onFailed(int rsp, String rspMsg) {
                setPullingMoreMember(associationId, false);
            }
        }).request();
    }

    /**
     * Runs the repository query on the io scheduler and calls the listener on the main thread with
     * the single emitted list. An error is only logged, and the listener is not called. The
     * returned Disposable lets the caller cancel delivery.
     */
    public Disposable getAllAssociationConvInfoAsync(final OnGetAssociationListener listener) {
        return Observable.create(new ObservableOnSubscribe<List<DPAssociationConvInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DPAssociationConvInfo>> e) throws Exception {
                List<DPAssociationConvInfo> allAssociations = AssociationRepository.getInstance().getAssociationConvInfos();
                e.onNext(allAssociations);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DPAssociationConvInfo>>() {
            @Override
            public void accept(List<DPAssociationConvInfo> allAssociations) throws Exception {
                listener.onAssociationResult(allAssociations);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLogger.info(TAG, "获取社团会话信息失败 " + throwable);
            }
        }, Functions.EMPTY_ACTION, Functions.<Disposable>emptyConsumer());
    }

    public List<DPAssociation> getAllAssociation() {
        return AssociationRepository.getInstance().getAssociations();
    }

    public void updateAssociationTheme(String associationId, AssociationThemeInfo themeInfo) {
        //设置主题
        if (themeInfo != null) {
            AssociationRepository.getInstance().updateThemeInfoByObject(associationId, themeInfo);
        }
    }

    public void setAssociationDisturbState(String associationId, boolean isDisturb) {
        AssociationRepository.getInstance().setNotDisturb(associationId, isDisturb);
    }
}
