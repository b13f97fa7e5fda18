/*
 * Shows a list of families and family-related entries as a horizontal strip of rows, and opens the
 * matching screen when a row is tapped. The constructor inflates the layout, binds the
 * RecyclerView, attaches the inner adapter with a leading spacer header, and registers this view
 * as the click listener. setData replaces the adapter's list. The adapter draws each row by the
 * model's type, and onItemClick dispatches on the same type codes, 0, 1 and 3.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationConveneActivity;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssociationApply;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import java.util.List;

import unnamed.ImageUtils;
import unnamed.ScreenUtils;
import unnamed.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OtherUserAssociationView extends ConstraintLayout implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OtherUserAssociationAdapter adapter;

    public OtherUserAssociationView(Context context) {
        this(context, null);
    }

    public OtherUserAssociationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherUserAssociationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_other_user_association, this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OtherUserAssociationAdapter();
        // Starts the adapter with no items, so the strip stays empty until setData is called.
        adapter.setNewData(null);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        // leading spacer of 11% of the screen width
        Space space1 = new Space(context);
        // The width is truncated to whole pixels: on a 1080 px wide screen, 1080 × 0.11 = 118.8
        // gives 118 px. The height of 10 px is fixed.
        space1.setLayoutParams(new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.11), 10));
        adapter.addHeaderView(space1, 0);
    }

    /**
     * Replaces the whole list. Elements of a type other than 0, 1 or 3 get nothing set in convert,
     * and taps on them are ignored.
     */
    public void setData(List<ChatListHeaderAssModel> list) {
        adapter.setNewData(list);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View holder, int position) {
        // The element is read straight from the adapter's data at the given position, so the
        // position must index that list and not count the spacer header.
        ChatListHeaderAssModel model = (ChatListHeaderAssModel) adapter.getData().get(position);
        switch (model.getType()) {
            case 0:
                // Type 0 looks for a family with the same ID among those AssociationManager holds.
                // A match opens the group chat with conversation type 2, keyed by that ID, and
                // returns at once, so the public page below opens only when no held family
                // matches.
                for (DPAssociation association : AssociationManager.getInstance().getAllAssociation()) {
                    if (association.getId().equals(model.getId())) {
                        Intent intent = new Intent(getContext(), IMChatActivity.class);
                        intent.putExtra("convType", 2);
                        intent.putExtra("targetId", model.getId());
                        getContext().startActivity(intent);
                        return;
                    }
                }
                OtherAssociationActivity.start(getContext(), model.getId());
                break;
            case 1:
                ConveneInfo conveneInfo = (ConveneInfo) model;
                // A self-created convene opens the convene screen with a null ID; otherwise the
                // convene's own ID is passed.
                AssociationConveneActivity.start(getContext(), conveneInfo.isSelfCreated() ? null : conveneInfo.getConveneId());
                break;
            // Type 3 is a family application; it opens the family's public page.
            case 3:
                ChatListHeaderAssociationApply application = (ChatListHeaderAssociationApply) model;
                OtherAssociationActivity.start(getContext(), application.getId());
                break;
        }

    }

    /**
     * Binds one row per model. onCreateDefViewHolder creates every row as an AssociationHolder,
     * which is what lets convert cast the holder.
     */
    final class OtherUserAssociationAdapter extends BaseQuickAdapter {

        @Override
        protected final void convert(final BaseViewHolder baseHolder, Object obj) {
            final AssociationHolder holder = (AssociationHolder) baseHolder;
            ChatListHeaderAssModel associationModel = (ChatListHeaderAssModel) obj;
            // Holders are reused across rows, so each branch sets the visibility of both the
            // avatar and the tip itself instead of relying on earlier state.
            switch (associationModel.getType()) {
                case 0:
                    DPAssociation dpAssociation = ((DPAssociationConvInfo) associationModel).getDpAssociation();
                    // INVISIBLE keeps the avatar's space in the layout, while GONE on the tip
                    // removes the tip's space.
                    holder.ivUserAvatar.setVisibility(View.INVISIBLE);
                    ImageUtils.with(getOwnerView().getContext())
                            .load(dpAssociation.getThemeInfo().getUserPageIcon())
                            .into(holder.ivIcon);

                    holder.tvTitle.setText(dpAssociation.getConvTitle());
                    holder.tvTip.setVisibility(View.GONE);
                    break;
                case 1:
                    ConveneInfo conveneInfo = (ConveneInfo) associationModel;
                    // A convene row shows a fixed icon, the creator's avatar and the tip. Its
                    // title is the creator's nickname followed by the suffix meaning "'s family".
                    holder.ivIcon.setImageResource(R.drawable.img_weichuangjianjiazu_xiao);
                    holder.ivUserAvatar.setVisibility(View.VISIBLE);
                    holder.tvTip.setVisibility(View.VISIBLE);
                    holder.ivUserAvatar.setAvatar(conveneInfo.getUserInfo().avatarBorder,
                            conveneInfo.getUserInfo().getAvatarUrl(), "");
                    holder.tvTitle.setText(String.format("%s的家族", conveneInfo.getUserInfo().nickName));
                    break;
                // An application row is drawn like a family row, from the applied family.
                case 3:
                    ChatListHeaderAssociationApply application = (ChatListHeaderAssociationApply) associationModel;
                    holder.ivUserAvatar.setVisibility(View.INVISIBLE);
                    ImageUtils.with(getOwnerView().getContext())
                            .load(application.getThemeInfo().getUserPageIcon())
                            .into(holder.ivIcon);
                    holder.tvTitle.setText(application.getName());
                    holder.tvTip.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches row views itself.
            // Returning AssociationHolder here is what makes the cast in convert hold.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_user_association, parent, false);
            return new AssociationHolder(view);
        }

        OtherUserAssociationAdapter() {
            // The layout ID passed to the base class is the same one onCreateDefViewHolder
            // inflates.
            super(R.layout.item_other_user_association);
        }

        /**
         * Gives convert the outer view's Context for loading images.
         */
        private OtherUserAssociationView getOwnerView() {
            return OtherUserAssociationView.this;
        }

        class AssociationHolder extends BaseViewHolder {

            @BindView(R.id.iv_association_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_title)
            XDPTextView tvTitle;
            @BindView(R.id.tv_tip)
            XDPTextView tvTip;
            @BindView(R.id.iv_user_avatar)
            RoundedAvatarView ivUserAvatar;

            public AssociationHolder(View itemView) {
                super(itemView);
                // Fields are bound only when the inflated root is a ConstraintLayout; otherwise
                // they stay null.
                if (itemView instanceof ConstraintLayout) {
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }
}
