/*
 * A comment row for photo and video comments, built on CommentItemView with its own layout and
 * reply color. After the base class fills the row, setComment sets the name view from the
 * commenter's VIP level, gender, and the remark name or username that ContactNameUtils returns.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.base.Comment;

import unnamed.ContactNameUtils;

public class PhotoVideoCommentItemView extends CommentItemView {

    public PhotoVideoCommentItemView(Context context) {
        this(context, null);
    }

    public PhotoVideoCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoVideoCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getReplyColor() {
        return getResources().getColor(R.color.photo_item_text_color);
    }

    @Override protected int getLayoutId() {
        return R.layout.list_item_video_comment;
    }

    @Override
    public void setComment(Comment comment) {
        super.setComment(comment);
        // Runs after super.setComment, so this name is applied last. It requires comment.user to
        // be non-null.
        nameView.setNameWithGender(comment.user.vipLevel, ContactNameUtils.getRemarkOrDefault(comment.user.userId, comment.user.username), comment.user.gender);
    }


}
