/*
 * Shows the user's recent conversations so that one can be picked as the destination for shared
 * content. Subclasses supply the conversation list, the content to send, and the reactions to
 * success and failure. onCreate binds the views, loads the list and, if it is not empty, puts a
 * header row first before attaching the adapter. Tapping a conversation row opens a share dialog
 * whose ShareConfirmListener sends the content; the dialog header is filled with the target's name
 * and avatar, chosen by the target's type.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.main.chat.view.ShareFriendListItemView;
import com.ralrelio.xiaodupi.view.dialog.DefaultAvatarFallback;
import com.ralrelio.xiaodupi.view.dialog.DownloadedAvatarLoad;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackActivity;
import unnamed.TipsDialogUtils;
import unnamed.R;
import unnamed.SkinImagesLoader;

public abstract class BaseSelectConversationActivity extends BackActivity {
    @BindView(R.id.rv_friend_list)
    RecyclerView friendListRV;

    @BindView(R.id.rl_search_friend_data)
    RelativeLayout searchDataRL;
    @BindView(R.id.tv_no_search_data)
    TextView noSearchDataTV;

    @BindView(R.id.edit_text_search)
    EditText searchET;
    @BindView(R.id.text_search)
    TextView searchTV;
    @BindView(R.id.iv_clear)
    ImageView clearIV;
    @BindView(R.id.title_img)
    ImageView titleIV;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    private ConversationAdapter adapter;

    /**
     * Starts as an empty list but is replaced in onCreate by whatever loadConversations returns,
     * which may be null.
     */
    private List<DPConversation> conversations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the parent's
        // onCreate runs.
        setContentView(R.layout.activity_select_conversation);
        super.onCreate(savedInstanceState);

        // Binding has to come before setupSearchLayout, which uses titleIV, searchET, searchTV and
        // searchLayout; without it those fields would still be null.
        ButterKnife.bind(this);

        setupSearchLayout();

        conversations = loadConversations();

        //查询不到聊天记录
        if (conversations == null || conversations.size() <= 0) {
            noSearchDataTV.setText("最近没有聊天哦");
            noSearchDataTV.setVisibility(View.VISIBLE);
        } else {
            // A header item is inserted at index 0, so the list must be mutable, and real
            // conversations shift by one: three loaded conversations become four rows, with rows 1
            // to 3 tappable.
            conversations.add(0, new DPConversation(DPConversation.ItemType.CONVERSATION_TITLE));
            noSearchDataTV.setVisibility(View.GONE);
        }

        friendListRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationAdapter();
        friendListRV.setAdapter(adapter);

        searchDataRL.setVisibility(View.VISIBLE);
    }

    protected void setupSearchLayout() {
        titleIV.setImageDrawable(getResources().getDrawable(R.drawable.fx_xuanyigeliaotian_biaoti));
        searchET.setVisibility(View.GONE);
        searchTV.setVisibility(View.VISIBLE);
        searchLayout.setFocusableInTouchMode(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request 396 that comes back with RESULT_OK also closes this screen; any
        // other request code or result is ignored.
        if (requestCode == 396 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Supplies the content sent as the first message once the user confirms the share dialog.
     */
    protected abstract MessageContent getShareContent();

    /**
     * Called when a send fails, with the sender's state code and message; the activity then
     * finishes.
     */
    protected abstract void onShareResult(int state, String msg, DPConversation conversation);

    /**
     * May return null or an empty list, which shows the empty-state text. A non-empty list must
     * accept add, because a header row is inserted at its front.
     */
    protected abstract List<DPConversation> loadConversations();

    /**
     * Called after a successful send, just before the activity finishes.
     */
    protected abstract void showShareSuccessToast();

    /**
     * Reads the activity's conversations list directly, so the list must not be replaced after the
     * adapter is attached. Header rows are recognised by item type, not by position.
     */
    final class ConversationAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row, the header included, uses the same ShareFriendListItemView; only the data
            // bound to it differs.
            return new ConversationViewHolder(
                    new ShareFriendListItemView(BaseSelectConversationActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DPConversation item = conversations.get(position);
            ShareFriendListItemView convertView = (ShareFriendListItemView) holder.itemView;
            if (item.getItemType() == DPConversation.ItemType.CONVERSATION_TITLE) {
                // A header row gets just the title text and no click listener is set here.
                convertView.setData("最近聊天");
            } else {
                convertView.setData(item);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is tied to this row's conversation, so confirming the
                        // dialog shares into it; the dialog is shown first and its name and avatar
                        // are filled in afterwards.
                        ShareAndLeaveMessageDialog dialog = TipsDialogUtils.showShareDialog(getActivity(),
                                new ShareConfirmListener(ConversationAdapter.this, item));
                        dialog.show();
                        IConversationTarget target = item.getTarget();
                        if (target != null) {
                            if (target instanceof DPFriend) {
                                DPFriend friend = (DPFriend) target;
                                // Friends also show their gender next to the VIP name, taken from
                                // the friend's user info.
                                dialog.vipNameView.setVipNameWithGender(target.getVipLevel(), target.getConvName(),
                                        friend.getUserInfo().getGender());
                            } else {
                                dialog.vipNameView.setVipName(target.getVipLevel(), target.getConvName());
                            }
                            if (target instanceof DPAssociation) {
                                DPAssociation association = (DPAssociation) target;
                                // Association avatars are loaded through the themed skin loader.
                                // The default avatar is applied before the load starts, and
                                // DownloadedAvatarLoad is set as the loader's callback.
                                SkinImagesLoader.Builder builder = SkinImagesLoader.with(dialog.getContext());
                                builder.themeType = "theme_association";
                                SkinImagesLoader.Builder themeBuilder = builder.setThemeInfo(association.getThemeInfo());
                                themeBuilder.callback = new DownloadedAvatarLoad(dialog);
                                new DefaultAvatarFallback(dialog).onFallback();
                                themeBuilder.load();
                            } else {
                                RoundedAvatarView roundedAvatarView = dialog.roundedAvatarView;
                                String convAvatarBorder = target.getConvAvatarBorder();
                                String convImage = target.getConvImage();
                                target.getVipLevel();
                                roundedAvatarView.setAvatar(convAvatarBorder, convImage, "");
                            }
                        }
                    }
                });
            }
        }

        @Override
        public final int getItemCount() {
            // Returns 0 when loadConversations gave null, so the list simply stays empty.
            return conversations == null ? 0 : conversations.size();
        }

        final class ConversationViewHolder extends RecyclerView.ViewHolder {

            private ConversationViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Gives the listener classes outside this adapter access to the enclosing activity and its
         * hooks.
         */
        final BaseSelectConversationActivity getActivity() {
            return BaseSelectConversationActivity.this;
        }
    }
}
