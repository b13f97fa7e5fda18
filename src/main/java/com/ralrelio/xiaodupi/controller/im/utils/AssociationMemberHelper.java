/*
 * Fills each association member with its friend record off the main thread and hands the list back
 * on the main thread. getMemberUserInfo collects the members' uids, resolves them in one batch
 * through DPFriendCache, attaches the results, and swaps in the logged-in user's own record for
 * that user's entry. The finished list reaches the caller through OnMemberInfoCallback. Every
 * subscription goes into one shared CompositeDisposable, so release() can cancel lookups that are
 * still pending.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppStartup;
import unnamed.UserManager;

public class AssociationMemberHelper {
    /**
     * Holds every subscription started by getMemberUserInfo; clear() disposes them but leaves the
     * container usable for later calls.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    
    /**
     * Changes the DPAssociationUser objects in place and passes that same list to the callback,
     * not a copy.
     */
    public void getMemberUserInfo(final List<DPAssociationUser> userList, final OnMemberInfoCallback callback) {
        Observable.create(new ObservableOnSubscribe<List<DPAssociationUser>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DPAssociationUser>> e) throws Exception {
                // The set removes duplicate uids, so members with uids 5, 5 and 9 give the lookup
                // set {"5", "9"}.
                Set<String> uids = new HashSet<>();
                for (DPAssociationUser user : userList) {
                    uids.add(String.valueOf(user.getUid()));
                }
                // Because of subscribeOn(Schedulers.io()), this batch lookup runs on an io thread
                // rather than the main thread.
                Map<String, DPFriend> map = DPFriendCache.getInstance().getUserInfoMap(
                        UserManager.INSTANCE.getUserId(AppStartup.appContext),
                        uids);
                for (DPAssociationUser user : userList) {
                    // A member whose uid is not in the map gets null from map.get, so its friend
                    // is cleared.
                    user.setFriend(map.get(String.valueOf(user.getUid())));
                    // For the logged-in user, whatever the cache returned is replaced by a
                    // DPFriend built from the current user's own data.
                    if (user.getUid() == UserManager.INSTANCE.getUserIdLong(SampleApplicationLike.getAppContext())) {
                        user.setFriend(new DPFriend(UserManager.INSTANCE.getUser(SampleApplicationLike.getAppContext())));
                    }
                }
                // The single emission is delivered to onNext on the main thread because of
                // observeOn.
                e.onNext(userList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DPAssociationUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here is what lets release() cancel this lookup before it
                        // delivers.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<DPAssociationUser> dpAssociationUsers) {
                        callback.onMemberInfo(dpAssociationUsers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only printed, and the callback is not invoked.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * After this, any lookup still pending is disposed and its callback does not fire.
     */
    public void release() {
        mCompositeDisposable.clear();
    }
    
    public interface OnMemberInfoCallback {
        void onMemberInfo(List<DPAssociationUser> list);
    }
}
