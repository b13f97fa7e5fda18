/*
 * Shows a paged list of an association's members, or of its friends, under the association's
 * title. start passes the id, title and friend flag as extras; onCreate reads them, requests the
 * first page and sets up the list with a load-more listener that calls loadMembers again. Each
 * response is appended to the adapter and its cursor is kept in pages, which loadMembers sends
 * back as search_id and checks so it stops at the end. Tapping a row opens that member's profile.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.association.OtherAssociationUserModel;
import com.ralrelio.xiaodupi.model.base.DpUserInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AutoSizeActivity;
import unnamed.DensityUtil;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OtherAssociationMembersActivity extends AutoSizeActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The extra keys must match those read in onCreate; isFriend later selects which endpoint
     * loadMembers calls.
     */
    public static void start(Context context, String associationId, String associationTitle, boolean isFriend) {
        Intent intent = new Intent(context, OtherAssociationMembersActivity.class);
        intent.putExtra("extraAssociationId", associationId);
        intent.putExtra("extraAssociationTitle", associationTitle);
        intent.putExtra("extraIsFriend", isFriend);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_association_other_members;
    }

    @BindView(R.id.rv_member)
    RecyclerView                 rvMember;
    @BindView(R.id.vnv_association_title)
    VipNameView                  viewTitle;

    private OtherAssociationUserModel                    userModel;
    /**
     * Paging cursor from the latest response; it stays null until the first response arrives,
     * which makes the next request a first-page request.
     */
    private OtherAssociationUserModel.PagesBean          pages;
    private String                                       associationId;
    private String                                       associationTitle;
    private boolean                                      isFriend;
    private OtherAssociationMembersAdapter membersAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        associationId = getIntent().getStringExtra("extraAssociationId");
        associationTitle = getIntent().getStringExtra("extraAssociationTitle");
        isFriend = getIntent().getBooleanExtra("extraIsFriend", false);

        loadMembers();

        viewTitle.setNameInfo(0, associationTitle);
        viewTitle.setNamePadding(DensityUtil.dpToPx(this, 2.0F), DensityUtil.dpToPx(this, 2.0F));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMember.setLayoutManager(layoutManager);

        membersAdapter = new OtherAssociationMembersAdapter();
        membersAdapter.setOnItemClickListener(this);
        membersAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // The listener is tied to rvMember so the adapter can detect scrolling to the end and ask
        // for the next page.
        membersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                loadMembers();
            }
        }, rvMember);
        membersAdapter.setEnableLoadMore(true);

        // empty footer that leaves some space below the last member
        Space spaceBottom = new Space(this);
        // The footer spans the screen width and is 20 dp high, converted to pixels for the current
        // density.
        spaceBottom.setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth((Context) this), DensityUtil.dpToPx(this, 20.0F)));
        membersAdapter.addFooterView(spaceBottom);

        rvMember.setAdapter(membersAdapter);

        // Starts the list with no items; rows are added only by addData in the loadMembers
        // callback.
        membersAdapter.setNewData((List) null);
    }

    final void loadMembers() {
        // Requests only while there is no cursor yet or the last cursor is not finished; once
        // pages.isFinish() is true, further load-more calls send nothing.
        if (pages == null || !pages.isFinish()) {
            Map map = new HashMap();
            // The friend flag from the intent picks one of two endpoints, and both receive the
            // same parameter map.
            String url = isFriend ? "xdpAssociation/getMoreOtherAssociationFriend" : "xdpAssociation/getMoreOtherAssociationMember";
            map.put("association_id", associationId);
            // For example, the first call has pages null and sends only association_id; later
            // calls add the search_id from the previous response so the server continues after it.
            if (pages != null) {
                map.put("search_id", pages.getSearchId());
            }
            postHTTPData(url, map, null, true, true, new RequestManager.DataCallback() {
                @Override
                public final void onData(Object data) {
                    userModel = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), OtherAssociationUserModel.class);
                    // New members are appended to the existing rows, so each page extends the list
                    // rather than replacing it.
                    membersAdapter.addData((Collection) userModel.getResult());
                    membersAdapter.notifyDataSetChanged();
                    // loadMoreComplete resets the footer so the next scroll to the end can trigger
                    // another load; loadMoreEnd then shows that no more pages exist.
                    membersAdapter.loadMoreComplete();
                    if (userModel.isFinish()) {
                        membersAdapter.loadMoreEnd();
                    }
                    pages = userModel.getPages();
                }
            });
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks from this activity's member adapter are handled.
        if (adapter == membersAdapter) {
            DpUserInfo userInfo = (DpUserInfo) membersAdapter.getItem(position);
            if (userInfo != null) {
                UserNavigator.openUserProfile(this, userInfo.getMemberUid(), false);
            }
        }
    }

    /**
     * Row adapter for the activity's list: it inflates item_other_association_member rows and
     * fills the avatar, gender-aware VIP nickname, level and uid from each DpUserInfo.
     */
    final class OtherAssociationMembersAdapter extends BaseQuickAdapter {

        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_association_member, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        protected final void convert(BaseViewHolder holder, Object item) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            DpUserInfo user = (DpUserInfo) item;
            // Null items are skipped, so the row keeps the values from its previous binding.
            if (user != null) {
                viewHolder.ravUserHead.setUserInfo(user);
                viewHolder.vnvMemberNickname.setNameWithGender(user.vipLevel, user.nickName, user.gender);

                // Level and uid are turned into strings and inserted into formatted resources; for
                // example, a level of 3 becomes the string 3 passed to association_level.
                viewHolder.tvLevel.setText(viewHolder.tvLevel.getResources().getString(R.string
                        .association_level, String.valueOf(user.level)));
                viewHolder.tvUid.setText(viewHolder.tvUid.getResources().getString(R.string.association_uid,
                        String.valueOf(user.getUid())));
            }
        }

        OtherAssociationMembersAdapter() {
            super(R.layout.item_other_association_member);
        }

        class MemberViewHolder extends BaseViewHolder {
            @BindView(R.id.rav_user_head)
            RoundedAvatarView ravUserHead;
            @BindView(R.id.vnv_member_nickname)
            VipNameView       vnvMemberNickname;
            @BindView(R.id.tv_level)
            TextView          tvLevel;
            @BindView(R.id.tv_uid)
            TextView          tvUid;

            public MemberViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }
}
