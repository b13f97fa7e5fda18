/*
 * Feed item that shows a post's text. Long text is cut to six lines, with a toggle that reads "全文"
 * or "收起". The text view's ellipsize callback records on the PhotoItem that the text was
 * truncated, and bindData uses that flag to show or hide the toggle. In detail mode, which
 * setShowType selects, the open state lives in this view. In list mode it lives on the PhotoItem,
 * and each tap is reported to actionListener. Subclasses append their own layouts after this one.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

import java.util.List;

import unnamed.R;
import unnamed.ListViewHolder;

/**
 * 文本的Item
 */
public class PhotoTextItemView extends PhotoBaseItemView implements View.OnLongClickListener {

    @BindView(2131493528)
    public FrameLayout flContent;
    @BindView(2131495330)
    public TextViewEllipseEndFixed tvContent;
    @BindView(2131495375)
    public TextView tvFullText;

    /**
     * This is the open state used only in detail mode. In list mode the state is kept in
     * photoItem.isTextOpen, so a reused view picks up each item's own state.
     */
    private boolean detailTextOpen = false;

    public PhotoTextItemView(Context context) {
        super(context);
    }

    public PhotoTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<Integer> getSubViewLayoutIdArray() {
        List<Integer> subViewLayoutIds = super.getSubViewLayoutIdArray();
        subViewLayoutIds.add(R.layout.list_item_photo_text_item);
        return subViewLayoutIds;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The text view calls this when it has to cut the text. The flag is stored on the item, so
        // a later bind can show the toggle again.
        tvContent.setEllipsizeListeners(new TextViewEllipseEndFixed.EllipsizeListener() {
            @Override
            public void onEllipsize() {
                if (photoItem != null) {
                    photoItem.isTextMore = true;
                }
                tvFullText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setShowType(String showType) {
        // The show type is kept in voiceUrlCache, the field that bindData and clickFullText
        // compare against "photoTypeDetail". A detail show type also makes the text start
        // expanded.
        this.voiceUrlCache = showType;
        if (showType.equals("photoTypeDetail")) {
            detailTextOpen = true;
        }
    }

    @Override
    public void bindData(final PhotoItem data, int position, ListViewHolder.OnItemClickListener listener, ListViewHolder.OnScrollListener scrollListener, String showType) {
        super.bindData(data, position, listener, scrollListener, showType);

        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // An empty content string hides the text view and clears its text instead of laying out an
        // empty block.
        SpannableString s = new SpannableString(data.content);
        if (s.toString().equals("")) {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            ListViewHolder.setContentText(getContext(), tvContent, s, listener, scrollListener);
        }

        // voiceUrlCache is dereferenced here, so it must hold a value before bindData runs. Detail
        // mode uses this view's state, and any other mode uses the item's isTextOpen.
        if (voiceUrlCache.equals("photoTypeDetail")) {
            this.updateExpandState(detailTextOpen);
        } else {
            this.updateExpandState(data.isTextOpen);
        }


        // The toggle's visibility comes from the item's isTextMore, the flag set by the ellipsize
        // callback.
        tvFullText.setVisibility(data.isTextMore ? View.VISIBLE : View.GONE);
    }

    @OnClick(2131495375)
    public void clickFullText() {
        if (voiceUrlCache.equals("photoTypeDetail")) {
            detailTextOpen = !detailTextOpen;
            this.updateExpandState(detailTextOpen);
        } else {
            photoItem.isTextOpen = !photoItem.isTextOpen;
            this.updateExpandState(photoItem.isTextOpen);
            // In list mode the new open state is flipped on the item and passed to
            // actionListener.onCommentLike along with this view.
            actionListener.onCommentLike(PhotoTextItemView.this, photoItem.isTextOpen);
        }

        // This asks the text view to redraw under the new line limit.
        tvContent.invalidate();
    }

    private void updateExpandState(boolean isOpen) {
        // The expanded state removes the line limit, and the collapsed state allows six lines.
        final int EXPAND_MAX_LINE = Integer.MAX_VALUE;
        final int COLLAPSE_MAX_LINE = 6;

        if (isOpen) {
            tvContent.setMaxLines(EXPAND_MAX_LINE);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable
                    .yf_middle_jiantou_up);
            // setCompoundDrawables draws a drawable at its own bounds. Without setBounds the arrow
            // would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFullText.setText("收起 ");
            tvFullText.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvContent.setMaxLines(COLLAPSE_MAX_LINE);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.yf_middle_jiantou_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFullText.setText("全文 ");
            tvFullText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * This colours the frame that holds the text.
     */
    public void setFlContentBackground(int backgroundColor) {
        flContent.setBackgroundColor(backgroundColor);
    }

}
