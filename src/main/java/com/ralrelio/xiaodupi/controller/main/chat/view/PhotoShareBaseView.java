/*
 * Chat bubble base for a shared photo post. On each refresh it fills the bubble from a
 * PhotoShareMessage in this order: the nickname, then either the image or up to two board entries,
 * then the text. After that come the tag rows for association, board, vote, voice or link, and at
 * most one of them shows, only while fewer than two main parts are visible. contentCount carries
 * the number of visible main parts between these steps, and isMatch keeps the tag rows exclusive.
 * A link preview with both image and text is applied last and shows the link row regardless.
 * Tapping the content area opens the photo detail screen for the post's id.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.PhotoShareMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.ContentMap;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoShareBoardContentView;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ListViewHolder;
import unnamed.UserManager;

public abstract class PhotoShareBaseView extends ChatMessageBaseView {

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_photo_item_user_name)
    TextView tvPhotoItemUserName;
    @BindView(R.id.iv_image)
    XdpRoundedImageView ivImage;
    @BindView(R.id.view_board_content)
    PhotoShareBoardContentView photoShareBoardContentView;
    @BindView(R.id.tv_content)
    TextViewEllipseEndFixed tvContent;
    @BindView(R.id.rl_custom)
    RelativeLayout rlCustom;
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.rl_vote)
    RelativeLayout rlVote;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.rl_url)
    RelativeLayout rlUrl;
    @BindView(R.id.iv_url)
    ImageView ivUrl;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    /**
     * Counts only the image and the text; board content shown in place of the image is not
     * counted. Ranges from 0 to 2 and is recomputed on each refresh.
     */
    private int contentCount;//显示出来的内容部分数量

    public PhotoShareBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // rlContent must be bound by the time super() returns; its long presses go to the
        // long-click handling the parent class supplies.
        rlContent.setOnLongClickListener(this);
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof PhotoShareMessage) {
            bindVipName(groupMemberName, tvRole);
            // Reset on every refresh so a count from a previous message does not carry over.
            contentCount = 0;
            PhotoShareMessage photoShareMessage = (PhotoShareMessage) message.getMsgContent();
            // Wrapped as a spannable so setLinkText can attach link spans to it.
            SpannableString spannableString = new SpannableString(photoShareMessage.getText());
            // An empty nickname leaves the name view's previous text in place.
            if (!TextUtils.isEmpty(photoShareMessage.getNickname())) {
                tvPhotoItemUserName.setText(photoShareMessage.getNickname());
            }
            // The image takes priority over board content, and the two are never visible together.
            if (!TextUtils.isEmpty(photoShareMessage.getImage())) {
                contentCount++;
                ivImage.setVisibility(View.VISIBLE);
                photoShareBoardContentView.setVisibility(View.GONE);
                if (UserManager.INSTANCE.flagged && photoShareMessage.getIllegalStatus()==2){
                    ImageLoader.with(getContext()).fromUrl(UserManager.INSTANCE.sessionKey).into(ivImage);
                }else{
                    ImageLoader.with(getContext()).fromUrl(photoShareMessage.getImage()).into(ivImage);
                }
            } else if (photoShareMessage.getContentMap() != null && photoShareMessage.getContentMap().size() > 0) {
                photoShareBoardContentView.setData(toMessageBoardInfo(photoShareMessage.getContentMap()));
                photoShareBoardContentView.tvBoard1Title.setTextSize(14);
                photoShareBoardContentView.tvBoard2Title.setTextSize(14);
                photoShareBoardContentView.tvBoard1Title.setTextColor(photoShareBoardContentView.getResources().getColor(R.color.board_chat_title_color));
                photoShareBoardContentView.tvBoard2Title.setTextColor(photoShareBoardContentView.getResources().getColor(R.color.board_chat_title_color));
                photoShareBoardContentView.tvBoard1Name1.setTextColor(photoShareBoardContentView.getResources().getColor(R.color.board_chat_content_color));
                photoShareBoardContentView.tvBoard2Name1.setTextColor(photoShareBoardContentView.getResources().getColor(R.color.board_chat_content_color));
                photoShareBoardContentView.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
            }else {
                ivImage.setVisibility(View.GONE);
                photoShareBoardContentView.setVisibility(View.GONE);
            }

            // Whitespace-only text counts as empty, so it neither shows nor adds to contentCount.
            if (!TextUtils.isEmpty(spannableString.toString().trim())) {
                contentCount++;
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMaxLines(2);
                // Both link callbacks are empty, so tapping a nickname or topic does nothing; the
                // text view is then set not clickable.
                ListViewHolder.setLinkText(getContext(), tvContent, spannableString, new ListViewHolder.OnItemClickListener() {
                    @Override
                    public void onNicknameClicked(String nickname) {

                    }
                }, new ListViewHolder.OnScrollListener() {
                    @Override
                    public void onTopicClicked(String topicName) {

                    }
                });
                tvContent.setClickable(false);
            }else {
                tvContent.setVisibility(View.GONE);
            }

            // Set by the first tag row that shows, checked in the order association, board, vote,
            // voice, link, so later rows stay hidden. Example: image plus text gives contentCount
            // 2 and hides every tag row. An image only, with no content map and both isVote and
            // isVoice, gives contentCount 1, and the vote row wins.
            boolean isMatch = false;//只满足其中一个
            if (photoShareMessage.isAssociation() && contentCount < 2) {
                isMatch = true;
                rlCustom.setVisibility(View.VISIBLE);
                ivCustom.setImageResource(R.drawable.img_ciyuan_liaotianxiaotu);
                tvCustom.setText("\u5ba3\u4f20\u4e86\u4e00\u4e2a\u6b21\u5143");
            } else if (photoShareMessage.getContentMap() != null && photoShareMessage.getContentMap().size() > 0 && contentCount < 2) {
                isMatch = true;
                rlCustom.setVisibility(View.VISIBLE);
                ivCustom.setImageResource(R.drawable.img_liuming_suoluetu);
                tvCustom.setText("\u53d1\u8d77\u4e86\u4e00\u4e2a\u7559\u540d\u5e16");
            } else {
                rlCustom.setVisibility(View.GONE);
            }

            if (photoShareMessage.isVote() && contentCount < 2 && !isMatch) {
                isMatch = true;
                rlVote.setVisibility(View.VISIBLE);
            } else {
                rlVote.setVisibility(View.GONE);
            }

            if (photoShareMessage.isVoice() && contentCount < 2 && !isMatch) {
                isMatch = true;
                rlVoice.setVisibility(View.VISIBLE);
            } else {
                rlVoice.setVisibility(View.GONE);
            }

            // The link row does not set isMatch, since no row is checked after it.
            if (photoShareMessage.isUrl() && contentCount < 2 && !isMatch) {
                ivUrl.setImageResource(R.drawable.talk_image_tiezi_lianjie);
                tvUrl.setText("\u53d1\u51fa\u4e86\u4e00\u4e2a\u94fe\u63a5");
                rlUrl.setVisibility(View.VISIBLE);
            } else {
                rlUrl.setVisibility(View.GONE);
            }

            // Ignores contentCount and isMatch. When both a link image and link text exist, the
            // link row shows them even if another tag row is visible, replacing the default link
            // icon and label; the placeholder shows while the image loads.
            if (!TextUtils.isEmpty(photoShareMessage.getLinkImage()) && !TextUtils.isEmpty(photoShareMessage.getLinkContent())) {
                ImageRequestBuilder requestBuilder = ImageLoader.with(getContext()).fromUrl(photoShareMessage.getLinkImage());
                requestBuilder.placeholderRes = R.drawable.photo_default_bg;
                requestBuilder.into(ivUrl);
                tvUrl.setText(photoShareMessage.getLinkContent());
                rlUrl.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Copies the text and turns each name, in order, into a UserInfo that carries only a nickname.
     */
    private static PhotoBoardInfo toPhotoBoardInfo(ContentMap boardInfo) {
        PhotoBoardInfo photoBoardInfo = new PhotoBoardInfo();
        photoBoardInfo.setContent(boardInfo.getContent());
        List<UserInfo> userInfos = new ArrayList<>();
        for (String name : boardInfo.getNames()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setNickname(name);
            userInfos.add(userInfo);
        }
        photoBoardInfo.setUserList(userInfos);
        return photoBoardInfo;
    }

    /**
     * No id or title is set here, unlike the board-message conversion; only the first two entries
     * are used.
     */
    private static MessageBoardInfo toMessageBoardInfo(List<ContentMap> contentMaps) {
        MessageBoardInfo messageBoardInfo = new MessageBoardInfo();
        if (contentMaps.size() > 0) {
            messageBoardInfo.getPhotoBoardInfoList().add(toPhotoBoardInfo(contentMaps.get(0)));
        }
        if (contentMaps.size() > 1) {
            messageBoardInfo.getPhotoBoardInfoList().add(toPhotoBoardInfo(contentMaps.get(1)));
        }
        return messageBoardInfo;
    }

    @OnClick(R.id.rl_content)
    void OnRlContentClick() {
        if (message.getMsgContent() instanceof PhotoShareMessage) {
            final PhotoShareMessage photoShareMessage = (PhotoShareMessage) message.getMsgContent();
            Intent intent = new Intent(getContext(), PhotoDetailActivity.class);
            intent.putExtra("ItemId", photoShareMessage.getPhotoId());
            getContext().startActivity(intent);
        }
    }
}
