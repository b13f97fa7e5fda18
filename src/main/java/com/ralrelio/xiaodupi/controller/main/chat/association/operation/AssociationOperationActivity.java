/*
 * Builds its screen in code and keeps in users the members offered for the chosen mode, in the
 * same order as the list rows. On confirm it turns the checked rows into one removal request or up
 * to two role-change requests. All requests share one listener that counts answers; after the last
 * one it edits the association held here and returns it as the result. submitSelected reads
 * listView and users, so it needs onCreate to have filled them first.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssociationOperationTask;
import unnamed.FastClickAspect;
import unnamed.ImApiHolder;
import unnamed.ToastUtils;

/**
 * The member list of an association for one operation: MODE_LIST only shows everyone; MODE_KICK
 * lets the chief or an admin pick members to remove (xdpAssociation/removeAssociationMember);
 * MODE_ADMIN lets the chief pick members to make admins, or admins to step down
 * (xdpAssociation/changeUserAssociationRole). The confirm button submits the picked ones (through
 * FastClickAspect) and returns the changed association as the result. The rows are a plain
 * multiple-choice list.
 */
public class AssociationOperationActivity extends BaseActivity {
    public static final int MODE_LIST = 0;
    public static final int MODE_KICK = 1;
    public static final int MODE_ADMIN = 2;
    public static final String EXTRA_ASSOCIATION = "extraAssociation";
    static final String EXTRA_MODE = "extraOperationMode";

    /**
     * Describes the execution of clickSubmit for AspectJ; clickSubmit makes a join point from it
     * for FastClickAspect.
     */
    private static final JoinPoint.StaticPart SUBMIT;

    static {
        Factory factory = new Factory("AssociationOperationActivity.java", AssociationOperationActivity.class);
        SUBMIT = factory.makeSJP("method-execution", factory.makeMethodSig("0", "clickSubmit",
                "com.ralrelio.xiaodupi.controller.main.chat.association.operation.AssociationOperationActivity", "", "", "", "void"), 0);
    }

    DPAssociation association;
    int mode;
    ListView listView;
    /**
     * Filled once in onCreate. Index i here is row i of listView, which submitSelected relies on
     * to map checked rows back to members.
     */
    final List<DPAssociationUser> users = new ArrayList<>();

    public static Intent intent(Context context, DPAssociation association, int mode) {
        Intent intent = new Intent(context, AssociationOperationActivity.class);
        intent.putExtra(EXTRA_ASSOCIATION, association);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The association must be present, since onCreate calls getMineUser and getMembers on it
        // without a check.
        association = getIntent().getParcelableExtra(EXTRA_ASSOCIATION);
        // A missing mode falls back to MODE_LIST, the read-only list.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_LIST);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(mode == MODE_KICK ? "移除成员" : mode == MODE_ADMIN ? "设置管理员" : "全部成员");
        root.addView(title);
        listView = new ListView(this);
        // Height 0 with weight 1 lets the list take all the space left between the title and the
        // confirm button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        ScaleButton submit = new ScaleButton(this);
        submit.setText("确定");
        // MODE_LIST has nothing to submit, so the button is hidden.
        submit.setVisibility(mode == MODE_LIST ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        });
        root.addView(submit);
        setContentView(root);
        super.onCreate(savedInstanceState);

        DPAssociationUser mine = association.getMineUser();
        for (DPAssociationUser user : association.getMembers()) {
            // The chief is never picked; removing needs someone below the remover.
            if (mode == MODE_LIST || user.getRole() != 2 && (mode != MODE_KICK || user.getRole() < mine.getRole())) {
                users.add(user);
            }
        }
        List<String> names = new ArrayList<>();
        for (DPAssociationUser user : users) {
            // Members of role 0 show only their name; higher roles add getRoleName in brackets
            // after it.
            names.add(user.getShowName() + (user.getRole() > 0 ? " (" + user.getRoleName() + ")" : ""));
        }
        // Multiple choice lets isItemChecked report each picked row; the list mode uses a plain
        // row layout with no check box.
        listView.setChoiceMode(mode == MODE_LIST ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, mode == MODE_LIST ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
    }

    void clickSubmit() {
        try {
            FastClickAspect.aroundSingleClick(new AssociationOperationTask(new Object[]{this, Factory.makeJP(SUBMIT, this, this)}).linkClosureAndJoinPoint());
        } catch (RuntimeException e) {
            // Runtime exceptions from the aspect pass through unchanged. Any other Throwable is
            // wrapped below, since clickSubmit declares no checked exceptions.
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /** Sends the operation for the picked members; with none picked nothing is sent. */
    public static void submitSelected(final AssociationOperationActivity activity) {
        final List<DPAssociationUser> picked = new ArrayList<>();
        StringBuilder uids = new StringBuilder();
        // Row i maps to users.get(i), and checked uids are joined with commas: checking members 43
        // and 44 gives "43,44".
        for (int i = 0; i < activity.users.size(); i++) {
            if (activity.listView.isItemChecked(i)) {
                picked.add(activity.users.get(i));
                uids.append(uids.length() == 0 ? "" : ",").append(activity.users.get(i).getUid());
            }
        }
        // With no row checked, the user gets a toast and the screen stays open with no result set.
        if (picked.isEmpty()) {
            ToastUtils.INSTANCE.show("请先选择成员");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("association_id", activity.association.getId());
        params.put("uids", uids.toString());
        final List<VenusCall> calls = new ArrayList<>();
        if (activity.mode == MODE_KICK) {
            // Removal takes all picked uids in one request.
            calls.add(ImApiHolder.INSTANCE.imApi.removeAssociationMember(params));
        } else {
            // Members become admins (role 1); admins picked step down to members (role 0): one
            // request for the picked ones of each role.
            for (int role = 0; role <= 1; role++) {
                // Only picked members whose current role equals this pass's role go into this
                // request.
                StringBuilder roleUids = new StringBuilder();
                for (DPAssociationUser user : picked) {
                    if (user.getRole() == role) {
                        roleUids.append(roleUids.length() == 0 ? "" : ",").append(user.getUid());
                    }
                }
                if (roleUids.length() > 0) {
                    // A copy, so each role request carries its own uids and role without touching
                    // params.
                    Map<String, Object> roleParams = new HashMap<>(params);
                    roleParams.put("uids", roleUids.toString());
                    // The sent role is the opposite of the current one. Picking admin 42 and
                    // member 43 makes two calls: "43" with role 1, then "42" with role 0. Picking
                    // only members makes one call.
                    roleParams.put("role", role == 1 ? 0 : 1);
                    calls.add(ImApiHolder.INSTANCE.imApi.changeUserAssociationRole(roleParams));
                }
            }
        }
        // A one-element array gives the anonymous listener a counter it can change; every call
        // shares it.
        final int[] answered = {0};
        VenusCall.OnResponseListener listener = new VenusCall.OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The page changes once every request is answered.
                if (++answered[0] < calls.size()) {
                    // With two calls, the first answer makes the count 1 and returns here; the
                    // second makes it 2 and goes on.
                    return;
                }
                // Edits a new list rather than the one getMembers returned; remove drops the first
                // member equal to a picked one.
                List<DPAssociationUser> members = new ArrayList<>(activity.association.getMembers());
                for (DPAssociationUser user : picked) {
                    if (activity.mode == MODE_KICK) {
                        members.remove(user);
                    } else {
                        // Flips the role on the picked member objects themselves, 1 to 0 and 0 to
                        // 1, matching what was sent.
                        user.setRole(user.getRole() == 1 ? 0 : 1);
                    }
                }
                activity.association.setAssociationMemberList(members);
                // The caller gets the changed association back under EXTRA_ASSOCIATION with
                // RESULT_OK.
                activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_ASSOCIATION, activity.association));
                activity.finish();
            }
        };
        for (VenusCall call : calls) {
            // Every call is sent with the same listener, so the count above covers each request.
            call.responseListener(listener).request(activity);
        }
    }
}
