/*
 * Base view for one comment row. The constructor inflates the layout from getLayoutId, binds
 * subclass fields with ButterKnife and looks up the shared child views by id. setComment(Comment)
 * fills the name, content, time and avatar, building a colored reply prefix when the comment
 * answers another user. Subclasses supply that prefix color through getReplyColor. Avatar taps
 * reach itemClickListener, and the two PhotoItemListener listeners are handed to the content
 * renderer.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.VoteComment;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import unnamed.PhotoItemListener;
import unnamed.R;

public abstract class CommentItemView extends RelativeLayout implements View.OnClickListener{
    protected RoundedAvatarView avatarView;
    protected VipNameView nameView;
    protected TextView timeTV;
    public XDPTextView contentTV;
    protected Comment comment;

    public View replyZone, bgView;
    public ImageView separatorImg;
    public OnCommentClickListener itemClickListener;
    protected PhotoItemListener.OnItemClickListener clickListener;
    protected PhotoItemListener.OnScrollListener linkListener;
    public CommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId is called from this constructor, so an override runs before the subclass's
        // own field initializers.
        View rootView = inflater.inflate(getLayoutId(), this ,true);
        // inflate with attachToRoot true returns this view, so bind uses the binding class of the
        // runtime subclass.
        ButterKnife.bind(rootView);
        nameView = (VipNameView) rootView.findViewById(R.id.tv_user_name);
        contentTV = (XDPTextView) rootView.findViewById(R.id.tv_content);
        timeTV = (TextView) rootView.findViewById(R.id.time_text);
        avatarView = (RoundedAvatarView) rootView.findViewById(R.id.rounded_user_head);
        bgView = rootView.findViewById(R.id.bg_view);
        separatorImg = (ImageView) rootView.findViewById(R.id.seperator_img);
        replyZone = rootView.findViewById(R.id.reply_zone);
        avatarView.setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.list_item_detail_comment_new;
    }

    @Override
    public void onClick(View view) {
        // Only the avatar registers this view as its listener, so only that id is handled.
        switch (view.getId()) {
            case R.id.rounded_user_head:
                if (itemClickListener != null) {
                    itemClickListener.onCommentClick(this);
                }
                break;
        }
    }

    public final void setClickListener(PhotoItemListener.OnItemClickListener listener) {
        clickListener = listener;
        // Setting an item listener also clears any link listener.
        linkListener = null;
    }

    protected abstract int getReplyColor();

    public void setComment(Comment c) {
        comment = c;
        // A non-empty remark wins over the username as the displayed name.
        nameView.updateName(comment.user.vipLevel,
                TextUtils.isEmpty(c.user.remark)? c.user.username : c.user.remark,
                comment.user.gender,
                comment.user.relationName);
        // toUid "0" means a plain comment; with empty content contentTV is hidden.
        if (comment.toUid.equals("0")) {
            if (!TextUtils.isEmpty(comment.content)) {
                contentTV.setVisibility(VISIBLE);
                PhotoItemListener.setContentText(getContext(), contentTV, comment.content, clickListener, linkListener);
            } else {
                contentTV.setVisibility(GONE);
            }
        } else {
            // Reply case. Example: toName "Amy" gives the prefix "回复Amy：" of length 6. The reply
            // color spans 0–6 and the name color spans 2–5, with the name color chosen by
            // toUserLevel > 0.
            contentTV.setVisibility(VISIBLE);
            String toName = ContactNameUtils.getRemarkOrDefault(comment.toUid, comment.toUsername);
            String curContent = "回复" + toName + "：";
            // Null or empty content leaves just the prefix.
            SpannableString result = new SpannableString(curContent + (!TextUtils.isEmpty(comment.content)? comment.content : ""));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getReplyColor());
            result.setSpan(colorSpan, 0, curContent.length(), 0);
            if (comment.toUserLevel > 0) {
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#f66d72")), 2, toName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                result.setSpan(new ForegroundColorSpan(Color.parseColor("#64a0e3")), 2, toName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            SpannableString link = new SpannableString(result);
            PhotoItemListener.setContentText(getContext(), contentTV, link, clickListener, linkListener);

        }
        timeTV.setText(DateFormatter.formatTime(c.time));
        avatarView.setAvatar(c.user.avatarBorder, c.user.avatarUrl, comment.user.mediaName, comment.user.mediaImage);
    }

    /**
     * 设置攒投票的评论
     */
    public void setComment(VoteComment voteComment) {
        // The name is updated only when user info is present.
        if (voteComment != null && voteComment.getUserInfo() != null) {
            nameView.setNameInfo(voteComment.getUserInfo().vipLevel, ContactNameUtils.getRemarkOrDefault(voteComment.getUserInfo().uid,voteComment.getUserInfo().nickName));
        }
        // The content is a fixed prefix followed by the vote title in quotes.
        PhotoItemListener.setContentText(getContext(), contentTV, "投给了\"" + voteComment.getVote_title() + "\"");

        // create_datetime is a string that is parsed before formatting, unlike Comment.time.
        timeTV.setText(DateFormatter.formatTime(DateFormatter.parse(voteComment.getCreate_datetime(),true)));
        avatarView.setAvatar(voteComment.getUserInfo());
    }

    /**
     * Implemented by the list owner to react to avatar taps; the callback receives the tapped row.
     */
    public interface OnCommentClickListener {
        void onCommentClick(CommentItemView itemView);
    }
}
