/*
 * Renders association members into rows built from item_association_info_admin.
 * onCreateDefViewHolder inflates each row into an AdminViewHolder whose four views are bound by
 * ButterKnife, and convert fills that row from a DPAssociationUser. A special-place entry shows
 * only the add icon. A member shows an avatar, a nickname coloured by VIP level and a role tag.
 * convert casts both the holder and the item without checks, so the adapter must only hold
 * DPAssociationUser items and must build its holders through onCreateDefViewHolder.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;

import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class AssociationAdminAdapter extends BaseQuickAdapter {

    /**
     * The constructor is package-private. The layout id handed to BaseQuickAdapter is the same one
     * that onCreateDefViewHolder inflates.
     */
    AssociationAdminAdapter() {
        super(R.layout.item_association_info_admin);
    }

    /**
     * Inner holder whose annotated fields are filled by ButterKnife.bind in the constructor,
     * through the matching ViewBinding class.
     */
    class AdminViewHolder extends BaseViewHolder {
        @BindView(R.id.rav_user_head)
        RoundedAvatarView ravUserHead;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.vnv_member_nickname)
        TextView vnvMemberNickname;
        @BindView(R.id.tv_role)
        TextView tvRole;


        public AdminViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    @Override
    protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_association_info_admin, parent, false);
        return new AdminViewHolder(root);
    }

    @Override
    protected final void convert(BaseViewHolder vholder, Object data) {
        AdminViewHolder viewHolder = (AdminViewHolder) vholder;
        DPAssociationUser associationUser = (DPAssociationUser) data;

        // Each branch sets the visibility of all four views, because a recycled row may still show
        // the other branch's state. Hidden views use INVISIBLE so they keep their space, and the
        // early return stops the member branch from running. The add icon is enabled only when the
        // entry is selected.
        if(associationUser.isSpecialPlace()){
            viewHolder.ivAdd.setEnabled(associationUser.isSelected());
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            viewHolder.ravUserHead.setVisibility(View.INVISIBLE);
            viewHolder.vnvMemberNickname.setVisibility(View.INVISIBLE);
            viewHolder.tvRole.setVisibility(View.INVISIBLE);
            return;
        }

        viewHolder.ivAdd.setVisibility(View.INVISIBLE);
        viewHolder.ravUserHead.setVisibility(View.VISIBLE);
        viewHolder.vnvMemberNickname.setVisibility(View.VISIBLE);

        // With no friend, the avatar is cleared and the nickname shows the association nickname in
        // the plain colour.
        if(associationUser.getFriend() != null){
            viewHolder.ravUserHead.setUserInfo(associationUser.getFriend().getUserInfo());
            // The association nickname is preferred, and the friend's profile nickname is used
            // when it is null or empty. Example: getNickname() "" falls back to
            // getUserInfo().getNickName().
            String editNickName = TextUtils.isEmpty(associationUser.getNickname()) ? associationUser.getFriend().getUserInfo().getNickName() : associationUser.getNickname();

            // Any vipLevel above zero gets the first colour, and zero or below gets the same plain
            // colour used when there is no friend.
            if(associationUser.getFriend().getUserInfo().vipLevel > 0){
                viewHolder.vnvMemberNickname.setTextColor(Color.parseColor("#FF7F7F"));
            } else{
                viewHolder.vnvMemberNickname.setTextColor(Color.parseColor("#8EBDF3"));
            }

            viewHolder.vnvMemberNickname.setText(editNickName);

        } else{
            viewHolder.ravUserHead.clearAvatar();
            viewHolder.vnvMemberNickname.setTextColor(Color.parseColor("#8EBDF3"));
            viewHolder.vnvMemberNickname.setText(associationUser.getNickname());
        }

        // Only role value 2 shows the role tag; every other value hides it while keeping its
        // space.
        viewHolder.tvRole.setVisibility(associationUser.getRole() == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
