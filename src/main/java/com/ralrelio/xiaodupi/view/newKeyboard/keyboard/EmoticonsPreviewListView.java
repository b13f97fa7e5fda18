/*
 * Horizontal strip that lists a set of emoticons, loading each preview image from a drawable GIF,
 * an asset GIF or a URL, and reporting taps and touches to the host. setData swaps the list the
 * inner adapter reads, redraws it and scrolls back to the first item. A tap on an image goes to
 * the OnEmoticonClickListener with that item's entity. Touches anywhere on the recycler are passed
 * to the OnPreviewTouchListener as touch or release without being consumed.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.MaxWidthLayout;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.GifLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ResourceType;

public class EmoticonsPreviewListView extends RelativeLayout implements View.OnTouchListener {
    @BindView(2131494925)
    RecyclerView rvEmoticonsPreview;
    @BindView(2131494273)
    MaxWidthLayout maxWidthLayout;
    /**
     * 子表情集合
     */
    private ArrayList<EmoticonEntity> emoticons = new ArrayList<>();
    private EmoticonsPreviewAdapter adapter;

    /**
     * Read at click time rather than at bind time, so a listener set after binding still receives
     * clicks.
     */
    OnEmoticonClickListener clickListener;
    private OnPreviewTouchListener touchListener;

    /**
     * Always returns false so the RecyclerView still scrolls and the image click listeners still
     * fire. DOWN and MOVE both call onPreviewTouch, so the host hears it on every move, while UP
     * or CANCEL call onPreviewRelease.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (touchListener != null) {
                    touchListener.onPreviewTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onPreviewRelease();
                }
                break;
        }
        return false;
    }

    /**
     * Reads the enclosing view's emoticons field on every call, so it always reflects the list
     * that setData last installed.
     */
    final class EmoticonsPreviewAdapter extends RecyclerView.Adapter {

        public EmoticonsPreviewAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoticons_preview,
                    parent, false);
            return new EmoticonsPreviewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            EmoticonsPreviewHolder previewHolder = (EmoticonsPreviewHolder) holder;
            final EmoticonEntity entity = emoticons.get(position);
            Uri u = Uri.parse(entity.getIconUri());
            // Chooses the loader from the icon URI. A drawable scheme goes to GifLoader; an assets
            // URI ending in gif is loaded by file name from assets; anything else is loaded as a
            // URL with the default image as placeholder. For example, an asset PNG fails the gif
            // check and falls through to the URL branch.
            if (TextUtils.equals(u.getScheme(), "drawable")) {
                try {
                    GifLoader.get(getContext()).loadInto(u.toString(), previewHolder.gifPreview);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (ResourceType.Kind.typeOf(entity.getIconUri()) == ResourceType.Kind.ASSETS
                    && entity.getIconUri().endsWith("gif")) {
                ImageUtils.with(previewHolder.gifPreview.getContext())
                        .asset(entity.getFileName())
                        .into(previewHolder.gifPreview);
            } else {
                ImageRequestBuilder request = ImageUtils.with(previewHolder.gifPreview.getContext())
                        .url(u.toString());
                request.placeholderRes = R.drawable.default_image;
                request.into(previewHolder.gifPreview);
            }

            // Set in both branches because holders are recycled and would otherwise keep the
            // previous item's visibility.
            if (entity instanceof CustomEmoticonEntity
                    && !TextUtils.isEmpty(((CustomEmoticonEntity) entity).getVoiceUrl())) {
                previewHolder.ivVoice.setVisibility(VISIBLE);
            } else {
                previewHolder.ivVoice.setVisibility(GONE);
            }

            // A fresh listener is attached on each bind so the captured entity matches the item
            // now at this position.
            previewHolder.gifPreview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onEmoticonClick(entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return emoticons.size();
        }

        public class EmoticonsPreviewHolder extends RecyclerView.ViewHolder {
            @BindView(2131493600)
            XdpRoundImageView gifPreview;
            @BindView(2131494072)
            ImageView ivVoice;

            public EmoticonsPreviewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Delegates with null attributes and no default style.
     */
    public EmoticonsPreviewListView(Context context) {
        this(context, null, 0);
    }

    public EmoticonsPreviewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attached to this view, so the returned root is this view itself and the binding searches
        // its children.
        View rootView = inflater.inflate(R.layout.view_express_emoji_preview_list, this, true);
        ButterKnife.bind(this, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEmoticonsPreview.setLayoutManager(linearLayoutManager);
        adapter = new EmoticonsPreviewAdapter();
        // Every item gets the same right, top and bottom offset, and only the first item also gets
        // a left one. The strip therefore starts and ends with one margin, and neighbouring items
        // are separated by exactly one.
        rvEmoticonsPreview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view); // item position
                Resources res = view.getContext().getResources();
                //第一个的左边距
                if (position == 0) {
                    outRect.left = res.getDimensionPixelSize(R.dimen.accurate_10dp);
                }
                //每个的右边距
                outRect.right = res.getDimensionPixelSize(R.dimen.accurate_10dp);
                //每个的上边距
                outRect.top = res.getDimensionPixelSize(R.dimen.accurate_10dp);
                //每个的下边距
                outRect.bottom = res.getDimensionPixelSize(R.dimen.accurate_10dp);
            }
        });
        rvEmoticonsPreview.setAdapter(adapter);
        // Registers this view as the recycler's touch listener so onTouch can relay gestures to
        // the host.
        rvEmoticonsPreview.setOnTouchListener(this);
    }

    /**
     * The list is kept by reference rather than copied, so later changes made by the caller appear
     * only after another notify. Scrolling to position 0 resets the strip when a new set replaces
     * an old one.
     */
    public void setData(ArrayList<EmoticonEntity> emoticons) {
        this.emoticons = emoticons;
        adapter.notifyDataSetChanged();
        rvEmoticonsPreview.scrollToPosition(0);
    }

    public MaxWidthLayout getMaxWidthLayout() {
        return maxWidthLayout;
    }

    public void setOnImageClickListener(OnEmoticonClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnTouchListListener(OnPreviewTouchListener listener) {
        this.touchListener = listener;
    }

    public interface OnEmoticonClickListener {

        void onEmoticonClick(EmoticonEntity entity);
    }

    public interface OnPreviewTouchListener {

        void onPreviewTouch();

        void onPreviewRelease();
    }
}
