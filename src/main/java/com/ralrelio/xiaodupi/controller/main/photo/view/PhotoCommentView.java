/*
 * Shows a preview of up to two comments under a photo and hides itself when there are none.
 * setData decides visibility and hands each comment to bindComment, which builds a line of
 * nickname, optional reply target and text, colors the names and passes the result to
 * PhotoItemListener.display.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.photo.PhotoComment;

import java.util.List;

import unnamed.PhotoItemListener;
import unnamed.R;

public class PhotoCommentView extends RelativeLayout {

    public PhotoCommentView(Context context) {
        this(context, null);
    }

    public PhotoCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_photo_comment, this, true);

        ButterKnife.bind(this);
    }

    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;

    @BindView(R.id.tv_comment_one)
    TextView tvCommentOne;

    @BindView(R.id.tv_comment_two)
    TextView tvCommentTwo;

    public void setData(List<PhotoComment> comments) {
        // An empty list hides the whole view; one comment shows the first line and hides the
        // second; two or more show both and ignore the rest.
        if (comments.size() > 0) {
            setVisibility(VISIBLE);
            tvCommentTitle.setVisibility(VISIBLE);   //评论
            tvCommentOne.setVisibility(VISIBLE);
            tvCommentTwo.setVisibility(GONE);
            bindComment(tvCommentOne, comments.get(0));
            if (comments.size() > 1) {
                tvCommentTwo.setVisibility(VISIBLE);
                bindComment(tvCommentTwo, comments.get(1));
            } else {
                tvCommentTwo.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void bindComment(TextView textView, PhotoComment comment) {
        // Returns early when the comment or its author is missing, leaving the TextView's earlier
        // text in place.
        if (comment == null || comment.photoUserInfo == null) {
            return;
        }

        String nickName = comment.photoUserInfo.nickname;

        String content = comment.comment;
        String replyNickName = "";
        String replyNickName2 = "";
        if (comment.photoToUserInfo != null) {
            replyNickName = comment.photoToUserInfo.nickname;
            replyNickName2 = "回复" + replyNickName;
        }


        // Example: author A replying to B with content hi gives A回复B：hi; without a reply target
        // the line is A：hi.
        String commentLabel = nickName + replyNickName2 + "：";

        String commentStr = commentLabel + (!TextUtils.isEmpty(content) ? content : "");
        SpannableStringBuilder style = new SpannableStringBuilder(commentStr);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yf_comment)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置昵称的文字颜色
        // In the example, indexOf finds B at 3, coloring 3 to 4 while the nickname covers 0 to 1.
        // With no reply target, replyNickName is empty, indexOf returns 0 and the span is empty.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yf_comment)), commentStr.indexOf(replyNickName), commentStr.indexOf(replyNickName) + replyNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString spannableReply = new SpannableString(style);

        PhotoItemListener.display(getContext(), textView, spannableReply, null, null);
    }
}
