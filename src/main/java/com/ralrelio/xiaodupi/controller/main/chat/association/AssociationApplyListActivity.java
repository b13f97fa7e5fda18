/*
 * Lists the pending join applications of one association, paged through an
 * AssociationApplyListRequest presenter, and lets the viewer agree to them. start passes the
 * association id as an extra. onCreate wires the adapter's click and load-more callbacks, then
 * loads the first page, but only when that id is non-empty. Scrolling to the end loads further
 * pages, and tapping a row opens the applicant's profile. The status button sends an agree call,
 * and its result updates the item and the shared unread-apply count in AssociationUnreadManager.
 * Finishing resets that association's unread count to zero.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.model.association.AssociationApply;
import com.ralrelio.xiaodupi.model.association.DisposeAssociationApply;
import com.ralrelio.xiaodupi.model.event.mine.AssociationUnDisposeApplyChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssociationApplyAdapter;
import unnamed.AssociationApplyListRequest;
import unnamed.AssociationApplyView;
import unnamed.AssociationUnreadManager;
import unnamed.BaseListRequest;
import unnamed.BasePresenter;
import de.greenrobot.event.EventBus;
import unnamed.ImApiHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import unnamed.PresenterActivity;
import unnamed.R;
import unnamed.ToastUtils;
import unnamed.UserNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class AssociationApplyListActivity extends PresenterActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, AssociationApplyView {
    /**
     * The extra key must match the one read back in onCreate.
     */
    public static void start(Context context, String associationId) {
        Intent intent = new Intent(context, AssociationApplyListActivity.class);
        intent.putExtra("extraAssociationId", associationId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_apply_list;
    }

    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    AssociationApplyAdapter memberAdapter;
    String associationId;

    @Override
    protected BasePresenter createPresenter() {
        return new AssociationApplyListRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvMember.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new AssociationApplyAdapter();
        memberAdapter.setOnItemChildClickListener(this);
        memberAdapter.setOnItemClickListener(this);
        rvMember.setAdapter(memberAdapter);
        memberAdapter.bindToRecyclerView(rvMember);
        memberAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Registering with rvMember makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        memberAdapter.setOnLoadMoreListener(this, rvMember);

        associationId = getIntent().getStringExtra("extraAssociationId");

        // With a null or empty id no request is made and the list stays empty. The same id is
        // later used as the unread-count key.
        if (!TextUtils.isEmpty(associationId)) {
            ((AssociationApplyListRequest) presenter).params.put("association_id", associationId);
            ((AssociationApplyListRequest) presenter).refreshList(
                    new BaseListRequest.RefreshCallback<AssociationApply>() {
                        @Override
                        public void onLoaded(List<AssociationApply> list, boolean ext) {
                             memberAdapter.setNewData(list);
                            if (ext) {
                                memberAdapter.loadMoreEnd();
                            }
                        }
                    });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Appends each further page. loadMoreComplete re-arms the load-more trigger for the next
        // scroll, while loadMoreEnd shows that the list is finished.
        AssociationApplyListRequest request = (AssociationApplyListRequest) presenter;
        BaseListRequest.LoadMoreCallback<AssociationApply> callback =
                new BaseListRequest.LoadMoreCallback<AssociationApply>() {
                    @Override
                    public void onLoaded(List<AssociationApply> list, boolean ext) {
                        memberAdapter.addData(list);
                        if (ext) {
                            memberAdapter.loadMoreEnd();
                        } else {
                            memberAdapter.loadMoreComplete();
                        }
                    }
                };
        // Only page further while the list has not reached its end
        if (request.pageInfo == null || !request.pageInfo.isFinish()) {
            request.loadMoreList(callback);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == memberAdapter) {
            // The row item is cast to AssociationApply, and its uid opens the profile.
            AssociationApply apply = (AssociationApply) memberAdapter.getItem(position);

            UserNavigator.openUserProfile(getContext(), apply.getUid(), false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == memberAdapter) {
            // apply is final so the response callback can write the new status back into the same
            // list item.
            final AssociationApply apply = (AssociationApply) memberAdapter.getItem(position);

            if (view.getId() == R.id.btn_status) {
                // This button only ever sends status "agree" for the tapped application's id.
                Map params = new HashMap<>();
                params.put("apply_id", apply.getId());
                params.put("status", "agree");

                ImApiHolder.INSTANCE.imApi.disposeAssociationApply(params).responseListener(
                        new VenusCall.OnResponseListener() {
                            @Override
                            public void onResponse(Object result) {
                                DisposeAssociationApply dispApply = (DisposeAssociationApply) result;
                                // A null result leaves the item unchanged, but the row is still
                                // redrawn below.
                                if (dispApply != null) {
                                    apply.setStatus(dispApply.getStatus());
                                    // Only when the server reports that the viewer made the change
                                    // does the unread count drop by one. Example: a stored 3
                                    // becomes boxCount(2), a missing key becomes boxCount(-1), and
                                    // a stored null stays null. The value just stored is then
                                    // posted on EventBus so other screens can update.
                                    if (dispApply.isSelfOperate()) {
                                        Map<String, Integer> unreadCounts = AssociationUnreadManager.unDisposeApplyMap;
                                        if (!unreadCounts.containsKey(associationId)) {
                                            unreadCounts.put(associationId, AssociationUnreadManager.boxCount(-1));
                                        } else {
                                            Integer count = unreadCounts.get(associationId);
                                            unreadCounts.put(associationId, count != null
                                                    ? AssociationUnreadManager.boxCount(count - 1) : null);
                                        }
                                        EventBus.getDefault().post(new AssociationUnDisposeApplyChangeEvent(
                                                associationId,
                                                unreadCounts.get(associationId)));
                                    }

                                    // A returned status of "cancel" shows a fixed toast instead of
                                    // silently updating the row.
                                    if (TextUtils.equals(dispApply.getStatus(), "cancel")) {
                                        ToastUtils.INSTANCE.show(
                                                "\u554a\u5594 TA\u5df2\u7ecf\u52a0\u5165\u522b\u7684\u6b21\u5143\u5566 \u7533\u8bf7\u5df2\u5931\u6548");
                                    }
                                }

                                // Refreshes the row at the position captured when it was clicked,
                                // so the new status is drawn.
                                memberAdapter.notifyItemChanged(position);
                            }
                        }).request(this);
            }
        }
    }


    @OnClick(R.id.btn_back)
    void clickBack() {
        onBackPressed();
    }

    /**
     * Runs on every finish path, including back, after super.finish. It sets this association's
     * unread count to zero.
     */
    @Override
    public void finish() {
        super.finish();

        AssociationUnreadManager.INSTANCE.setUnReadCount(associationId, 0);
    }
}
