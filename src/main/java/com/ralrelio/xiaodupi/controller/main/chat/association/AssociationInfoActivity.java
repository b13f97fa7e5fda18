/*
 * Shows and edits one association's settings from its chat. onCreate first binds whatever the
 * local ImClient cache holds, then asks the server for the association and binds again when the
 * reply arrives. Every later change goes through the same association field: a text edit, the
 * not-disturb switch, and the result of AssociationOperationActivity. bindAssociation redraws all
 * views from that field. The small listener classes in this package read and write the
 * package-private view fields, association, mineUser and changeNameDialog directly, so those
 * fields must keep their names and package visibility.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.xiaodupi.controller.main.chat.association.operation.AssociationOperationActivity;
import com.ralrelio.xiaodupi.model.association.GetAssociationDetail;
import com.ralrelio.xiaodupi.view.widget.switchbutton.SwitchButton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssociationInfoKickMemberTask;
import unnamed.AssociationInfoMemberListTask;
import unnamed.AssociationInfoOutgoingAdminTask;
import unnamed.FastClickAspect;
import unnamed.ImApiHolder;
import unnamed.ImClient;
import unnamed.R;
import unnamed.ShareManager;
import unnamed.ShareStyle;
import unnamed.ShareType;
import unnamed.ToastUtils;

/**
 * The association's info page, opened from its chat: name and description (editable by the chief
 * and admins), the new join applications, the user's own nickname in it, the admins and members,
 * do-not-disturb, sharing, and leaving. The member operations (appoint admins, remove members, see
 * all members) open AssociationOperationActivity; their clicks go through FastClickAspect.
 */
public class AssociationInfoActivity extends BaseActivity {
    /**
     * Intent extra keys for this screen. clickNewMemberApply reuses EXTRA_ASSOCIATION_ID when it
     * opens AssociationApplyListActivity.
     */
    static final String EXTRA_ASSOCIATION_ID = "extraAssociationId";
    static final String EXTRA_APPLY_NUM = "extraApplyNum";
    /**
     * Request code used by startOperation; onActivityResult applies a result only when it carries
     * this code.
     */
    static final int REQUEST_OPERATION = 1;

    /**
     * AspectJ join-point descriptors for the three throttled click methods, built once in the
     * static block below. Each click wraps its descriptor with Factory.makeJP, so the around
     * advice receives a join point naming that method.
     */
    private static final JoinPoint.StaticPart OUTGOING_ADMIN;
    private static final JoinPoint.StaticPart REMOVE_MEMBER;
    private static final JoinPoint.StaticPart VIEW_MORE;

    static {
        // The signatures are described only by these strings, so the method names and the
        // declaring type string must match the real methods and class.
        Factory factory = new Factory("AssociationInfoActivity.java", AssociationInfoActivity.class);
        String type = "com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity";
        OUTGOING_ADMIN = factory.makeSJP("method-execution", factory.makeMethodSig("0", "clickOutGoingAdmin", type, "", "", "", "void"), 0);
        REMOVE_MEMBER = factory.makeSJP("method-execution", factory.makeMethodSig("0", "clickRemoveMember", type, "", "", "", "void"), 0);
        VIEW_MORE = factory.makeSJP("method-execution", factory.makeMethodSig("0", "clickViewMore", type, "", "", "", "void"), 0);
    }

    TextView tvAssociationName;
    TextView tvAssociationDesc;
    ConstraintLayout clNewMemberApply;
    TextView tvApplyCount;
    TextView tvMineNickname;
    ConstraintLayout clMemberList;
    TextView tvAdminNum;
    ScaleButton btnOutGoingAdmin;
    ScaleButton btnRemoveMember;
    RecyclerView rvAdmin;
    TextView tvMemberNum;
    RecyclerView rvMember;
    ScaleButton btnQuitAssociation;
    SwitchButton switchButton;
    ConstraintLayout vMoreClick;

    DPAssociation association;
    DPAssociationUser mineUser;
    AssociationChangeNameDialog changeNameDialog;
    private final AssociationAdminAdapter adminAdapter = new AssociationAdminAdapter();
    private final AssociationMemberAdapter memberAdapter = new AssociationMemberAdapter();

    /**
     * detail may be null; the apply count is then 0 and the badge starts hidden.
     */
    public static void start(Activity activity, String associationId, GetAssociationDetail detail) {
        Intent intent = new Intent(activity, AssociationInfoActivity.class);
        intent.putExtra(EXTRA_ASSOCIATION_ID, associationId);
        intent.putExtra(EXTRA_APPLY_NUM, detail == null ? 0 : detail.getUndisposedApplyNum());
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and ButterKnife.bind comes after both.
        // This way the view fields are filled from the inflated layout before any of them are used
        // below.
        setContentView(R.layout.activity_association_info);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both lists scroll horizontally. The adapters are final fields, so later refreshes only
        // swap their data with setNewData.
        rvAdmin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAdmin.setAdapter(adminAdapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMember.setAdapter(memberAdapter);
        // The badge comes only from the launch extra: for example, 3 shows the text 3, while 0
        // hides the badge. Nothing on this screen updates it afterwards.
        int applyNum = getIntent().getIntExtra(EXTRA_APPLY_NUM, 0);
        tvApplyCount.setText(String.valueOf(applyNum));
        tvApplyCount.setVisibility(applyNum > 0 ? View.VISIBLE : View.GONE);

        String associationId = getIntent().getStringExtra(EXTRA_ASSOCIATION_ID);
        // If a cached copy exists, it is bound at once so the page is filled before the network
        // answers. A null result leaves the views empty until the request below returns.
        association = ImClient.getAssociation(associationId, false);
        if (association != null) {
            bindAssociation();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("association_id", associationId);
        // The server copy replaces the cached one and triggers a second full bind. A null reply
        // keeps whatever was bound before.
        ImApiHolder.INSTANCE.imApi.getAssociationInfo(params).responseListener(new VenusCall.OnResponseListener<DPAssociation>() {
            @Override
            public void onResponse(DPAssociation loaded) {
                if (loaded != null) {
                    association = loaded;
                    bindAssociation();
                }
            }
        }).request(this);
    }

    private void bindAssociation() {
        // mineUser is re-read on every bind, so after a server reload or an operation result the
        // permission checks use the user's current role.
        mineUser = association.getMineUser();
        // manager decides whether the apply row and the remove button show. The admin button
        // instead needs role 2. For example, a user with operation authority but another role sees
        // the remove button but not btnOutGoingAdmin.
        boolean manager = mineUser != null && mineUser.hasOperationAuthority();
        tvAssociationName.setText(association.getName());
        tvAssociationDesc.setText(association.getDescription());
        tvMineNickname.setText(mineUser == null ? "" : mineUser.getShowName());
        clNewMemberApply.setVisibility(manager ? View.VISIBLE : View.GONE);
        btnOutGoingAdmin.setVisibility(mineUser != null && mineUser.getRole() == 2 ? View.VISIBLE : View.GONE);
        btnRemoveMember.setVisibility(manager ? View.VISIBLE : View.GONE);
        // The listener is detached before setChecked and attached again afterwards. This stops
        // restoring the saved state from sending an associationDisturb request.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(association.isNotDisturb());
        switchButton.setOnCheckedChangeListener(new AssociationNotDisturbSwitchListener(this));
        refreshAdmins();
        refreshMembers();
    }

    /** The chief and the admins. */
    final void refreshAdmins() {
        // The count is the size of the model's list; for example, one chief and two admins give 3.
        // The list is copied into a fresh ArrayList before it goes to the adapter.
        List<DPAssociationUser> admins = association.getManagerAndCheifList();
        tvAdminNum.setText(String.valueOf(admins.size()));
        adminAdapter.setNewData(new ArrayList<Object>(admins));
    }

    /** The members who are neither chief nor admin. */
    final void refreshMembers() {
        // Same pattern as refreshAdmins. Because the two lists exclude each other, a user is
        // counted in only one of the two totals.
        List<DPAssociationUser> members = association.getMembersExcludeAdminAndChief();
        tvMemberNum.setText(String.valueOf(members.size()));
        memberAdapter.setNewData(new ArrayList<Object>(members));
    }

    /**
     * Same test that bindAssociation uses for manager. It reads mineUser as last bound, so it is
     * false before the first bind.
     */
    private boolean isManager() {
        return mineUser != null && mineUser.hasOperationAuthority();
    }

    /** Asks for a new text (mode 0 name, 1 description, 2 own nickname) and sends it. */
    private void changeText(final int mode, String current) {
        // Each edit opens a new dialog and stores it in the field. The response listeners dismiss
        // activity.changeNameDialog rather than a captured reference.
        changeNameDialog = new AssociationChangeNameDialog();
        changeNameDialog.setContent(current, mode);
        changeNameDialog.confirmListener = new AssociationChangeNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String text) {
                Map<String, Object> params = new HashMap<>();
                params.put("association_id", association.getId());
                // Mode 2 goes to renameUserAssociationRemark under the key nickname. Modes 0 and 1
                // share editAssociationInfo and differ only in the key: name or description.
                if (mode == 2) {
                    params.put("nickname", text);
                    ImApiHolder.INSTANCE.imApi.renameUserAssociationRemark(params)
                            .responseListener(new AssociationNicknameResponseListener(AssociationInfoActivity.this, text)).request(AssociationInfoActivity.this);
                } else {
                    params.put(mode == 0 ? "name" : "description", text);
                    ImApiHolder.INSTANCE.imApi.editAssociationInfo(params)
                            .responseListener(new AssociationInfoEditResponseListener(AssociationInfoActivity.this, mode, text)).request(AssociationInfoActivity.this);
                }
            }
        };
        changeNameDialog.show(getSupportFragmentManager(), "AssociationChangeNameDialog");
    }

    /**
     * Name and description edits need both a bound association and operation authority. The
     * own-nickname edit below needs only a bound mineUser.
     */
    void clickModifyAssociationName() {
        if (association != null && isManager()) {
            changeText(0, association.getName());
        }
    }

    void clickModifyAssociationDesc() {
        if (association != null && isManager()) {
            changeText(1, association.getDescription());
        }
    }

    void clickModifyMineNickname() {
        if (mineUser != null) {
            changeText(2, mineUser.getShowName());
        }
    }

    /**
     * Passes the id of the bound association, not the launch extra, so nothing opens until a copy
     * is loaded.
     */
    void clickNewMemberApply() {
        if (association == null) {
            return;
        }
        Intent intent = new Intent(this, AssociationApplyListActivity.class);
        intent.putExtra(EXTRA_ASSOCIATION_ID, association.getId());
        startActivity(intent);
    }

    /**
     * Runs the around advice on the linked closure. Checked Throwables from the advice are wrapped
     * in RuntimeException, because these void click methods cannot declare them. Runtime
     * exceptions pass through unchanged.
     */
    private void throttled(AroundClosure closure) {
        try {
            FastClickAspect.aroundSingleClick(closure.linkClosureAndJoinPoint());
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    void clickOutGoingAdmin() {
        // Each throttled click builds a task closure holding this activity and its join point,
        // then hands it to throttled. The other two clicks differ only in the task class and the
        // descriptor.
        throttled(new AssociationInfoOutgoingAdminTask(new Object[]{this, Factory.makeJP(OUTGOING_ADMIN, this, this)}));
    }

    void clickRemoveMember() {
        throttled(new AssociationInfoKickMemberTask(new Object[]{this, Factory.makeJP(REMOVE_MEMBER, this, this)}));
    }

    void clickViewMore() {
        throttled(new AssociationInfoMemberListTask(new Object[]{this, Factory.makeJP(VIEW_MORE, this, this)}));
    }

    /**
     * Public static entry points, one per operation mode. All three end in startOperation, which
     * ignores the call while no association is bound.
     */
    public static void startOutgoingAdminOperation(AssociationInfoActivity activity) {
        activity.startOperation(AssociationOperationActivity.MODE_ADMIN);
    }

    public static void startKickMemberOperation(AssociationInfoActivity activity) {
        activity.startOperation(AssociationOperationActivity.MODE_KICK);
    }

    public static void startMemberListOperation(AssociationInfoActivity activity) {
        activity.startOperation(AssociationOperationActivity.MODE_LIST);
    }

    private void startOperation(int mode) {
        if (association != null) {
            // The whole association travels in the launch intent, and REQUEST_OPERATION routes the
            // answer back to onActivityResult.
            startActivityForResult(AssociationOperationActivity.intent(this, association, mode), REQUEST_OPERATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is applied. Backing out of the operation screen leaves this
        // page as it was.
        if (requestCode == REQUEST_OPERATION && resultCode == RESULT_OK && data != null) {
            DPAssociation changed = data.getParcelableExtra(AssociationOperationActivity.EXTRA_ASSOCIATION);
            if (changed != null) {
                // The returned association replaces the current one entirely. bindAssociation then
                // redraws everything, including mineUser, both counts and both lists.
                association = changed;
                bindAssociation();
            }
        }
    }

    void clickQuitAssociation() {
        if (association == null) {
            return;
        }
        // Quitting asks for confirmation first. The negative button has no listener, so it only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定要退出" + association.getName() + "吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("association_id", association.getId());
                        // On success, a toast names the association and the page finishes. If no
                        // success callback runs, the page stays open.
                        ImApiHolder.INSTANCE.imApi.quitAssociation(params).responseListener(new VenusCall.OnResponseListener() {
                            @Override
                            public void onResponse(Object response) {
                                ToastUtils.INSTANCE.show("你已退出" + association.getName());
                                finish();
                            }
                        }).request(AssociationInfoActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    void clickShare() {
        if (association == null) {
            return;
        }
        // Seven share targets in display order. AssociationInfoShareListener handles only PHOTO
        // and CHAT.
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(ShareType.QQ);
        shareTypes.add(ShareType.QQ_ZONE);
        shareTypes.add(ShareType.WECHAT);
        shareTypes.add(ShareType.WECHAT_GROUP);
        shareTypes.add(ShareType.WEIBO);
        shareTypes.add(ShareType.PHOTO);
        shareTypes.add(ShareType.CHAT);
        ShareManager.getInstance().shareWithOptions(this, "快来加入" + association.getName() + "吧！", association.getDescription(), "",
                R.drawable.icon_rect, association.getShareUrl(), null, null, shareTypes, false, "association_share", true, "", ShareStyle.DEFAULT);
        // The listener is set on the shared ShareManager instance right after the share options
        // are shown.
        ShareManager.getInstance().setShareListener(new AssociationInfoShareListener(this));
    }

    void clickBack() {
        finish();
    }
}
