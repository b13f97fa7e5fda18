/*
 * One page of an emotion picker: a grid RecyclerView of emoticon entries. A click becomes a
 * PickEmotionNotifyEvent for the pick listener. A long click replays the last touch as a move so
 * the recycler can start its preview drag. setEmotionData has to run before the view is created,
 * because onViewCreated attaches the adapter and uses the span count, spacings and padding it
 * stores. Item holders size their image from the recycler's current width and these values, and
 * convert chooses a loading path from the scheme of the icon URI.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.EmotionPreviewRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AutoSizeFragment;
import unnamed.EmoticonConfig;
import unnamed.EmoticonImageLoader;
import unnamed.EmotionPage;
import unnamed.EmotionPickListener;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.ImageRequestBuilder;
import unnamed.ImageRequestFactory;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ResourceType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 表情选择界面;
 */

public class EmotionPickerFragment extends AutoSizeFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, EmotionPage {

    @BindView(2131494926)
    EmotionPreviewRecyclerView rvEmotionPicker;

    public EmotionPickerAdapter adapter;
    private int horizontalPadding;
    private int itemSpacing;
    /**
     * The default of 4 is used only when setEmotionData has not run; that method overwrites it.
     */
    private int spanCount = 4;
    /**
     * 0 means use itemSpacing. A nonzero value also fixes each item's width and cuts bottomSpacing
     * to a third.
     */
    private int customItemSpacing;
    private int topSpacing;
    private int bottomSpacing;
    private GridLayoutManager layoutManager;

    /**
     * Handed to the recycler's setUp only if it is non-null when the view is created; later
     * assignments are not applied.
     */
    ViewGroup[] emotionGroups;
    EmotionPickListener pickListener;
    boolean showDescription;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_emotion_picker;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The span count is read once here, so calling setEmotionData after the view exists does
        // not change the grid's columns.
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        rvEmotionPicker.setLayoutManager(layoutManager);
        // This is null if setEmotionData was not called first.
        rvEmotionPicker.setAdapter(adapter);
        rvEmotionPicker.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A row test by integer division: with 4 spans, positions 0 to 3 give 0 and get
                // topSpacing, while position 4 gives 1.
                int idx = parent.getChildAdapterPosition(view);
                int spacing = customItemSpacing == 0 ? itemSpacing : customItemSpacing;
                // Each side gets half, so two neighbours together show the full spacing; an odd
                // spacing loses a pixel, as with 9, which gives 4 + 4 = 8.
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                boolean isFirstLine = (idx / spanCount == 0);
                if (isFirstLine) outRect.top = topSpacing;
                outRect.bottom = bottomSpacing;
            }
        });
        // The bottom padding is a fixed dimension and the top padding is zero; the sides use
        // horizontalPadding.
        int b = getResources().getDimensionPixelSize(R.dimen.normal_42dp);
        rvEmotionPicker.setPadding(horizontalPadding, 0, horizontalPadding, b);

        if (emotionGroups != null)
            rvEmotionPicker.setUp(emotionGroups);
    }

    public final void setEmotionData(ArrayList<EmoticonEntity> data,
                                     int spanCount, int horizontalSpacing, int customItemSpacing, int horizontalPadding, int topSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.itemSpacing = horizontalSpacing;
        this.customItemSpacing = customItemSpacing;
        this.horizontalPadding = horizontalPadding;
        this.topSpacing = topSpacing;
        // Multiplying before dividing keeps integer math simple: 30 gives 10 and 10 gives 3.
        this.bottomSpacing = customItemSpacing != 0 ? bottomSpacing * 1 / 3 : bottomSpacing;
        // A new adapter is made on each call, but the recycler gets an adapter only in
        // onViewCreated, so a call after that leaves the recycler on the old one.
        adapter = new EmotionPickerAdapter();
        adapter.setNewData(data);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }


    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks reported by any other adapter are ignored.
        if (adapter == this.adapter) {
            EmoticonEntity entity = (EmoticonEntity) this.adapter.getItem(position);
            PickEmotionNotifyEvent event;
            // CustomEmoticonEntity items are tagged TYPE_CUSTOM and all other entries TYPE_NORMAL.
            if (entity instanceof CustomEmoticonEntity) {
                event = new PickEmotionNotifyEvent(entity, EmoticonConfig.TYPE_CUSTOM);
            } else {
                event = new PickEmotionNotifyEvent(entity, EmoticonConfig.TYPE_NORMAL);
            }
            if (pickListener != null) {
                pickListener.onEmotionPicked(event);
            }
        }
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Replays the last touch event as a move so the preview can show
        EmotionPreviewRecyclerView rvEmotionPicker = this.rvEmotionPicker;
        // With no recorded touch, nothing is replayed.
        if (rvEmotionPicker.lastEvent != null) {
            rvEmotionPicker.dragging = true;
            // Action 2 is MotionEvent.ACTION_MOVE. The stored event is changed in place and then
            // fed to both the intercept and the touch handler, so the recycler sees a drag in
            // progress.
            rvEmotionPicker.lastEvent.setAction(2);
            rvEmotionPicker.onInterceptTouchEvent(rvEmotionPicker.lastEvent);
            rvEmotionPicker.onTouchEvent(rvEmotionPicker.lastEvent);
        }
        // Returns false, which reports the long click as not consumed.
        return false;
    }

    @Override
    public final View getContentView() {
        return rvEmotionPicker;
    }

    /**
     * An inner (non-static) class, so adapters and holders read the fragment's spacing fields,
     * showDescription and rvEmotionPicker.
     */
    public final class EmotionPickerAdapter extends BaseQuickAdapter {
        public EmotionPickerAdapter() {
            super(R.layout.item_emotion_picker);
        }

        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Returns the custom holder type that convert casts every holder to.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_emotion_picker, parent, false);

            return new EmotionPickerItemViewHolder(itemView);
        }

        @Override
        protected final void convert(BaseViewHolder holder, Object data) {
            EmotionPickerItemViewHolder viewHolder = (EmotionPickerItemViewHolder) holder;
            EmoticonEntity emotion = (EmoticonEntity) data;

            ResourceType.Scheme type = ResourceType.Scheme.DRAWABLE;
            // Stays -1 only when the URI lacks the drawable prefix; otherwise it holds whatever
            // getIdentifier returns for the name.
            int resId = -1;
            Context context = EmotionPickerFragment.this.getContext();
            String uri = emotion.getIconUri();
            if (uri.startsWith(type.uriPrefix)) {
                // The rest of the URI after the prefix is looked up as a resource name in this
                // package.
                String name = uri.substring(type.uriPrefix.length(), uri.length());
                resId = context.getResources().getIdentifier(name, type.typeName, context.getPackageName());
            }

            // Holders are reused, so the voice icon is hidden first. It is shown again only for a
            // custom entry that has a voice URL while descriptions are off.
            viewHolder.ivVoice.setVisibility(View.INVISIBLE);
            if (resId == -1) {
                // Not a drawable resource
                if (emotion instanceof CustomEmoticonEntity) {
                    // Custom entries fill the square by cropping.
                    viewHolder.ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (!((CustomEmoticonEntity) emotion).getVoiceUrl().isEmpty() && !showDescription)
                        viewHolder.ivVoice.setVisibility(View.VISIBLE);
                }
                // Asset GIFs are decoded on the spot rather than given to an image loader.
                if (ResourceType.Scheme.ofUri(emotion.getIconUri()) == ResourceType.Scheme.ASSETS &&
                        emotion.getIconUri().endsWith("gif")) {
                    try {

                        if (emotion.getIconUri().endsWith("gif")) {
                            // Only frame 0 is taken, so the picker shows a still image. On an
                            // IOException the trace is printed and the image view keeps its
                            // previous content.
                            GifDrawable gifReader = new GifDrawable(mContext.getAssets(),
                                    ResourceType.Scheme.ASSETS.stripScheme(emotion.getIconUri())
                            );
                            viewHolder.ivImg
                                    .setImageBitmap(gifReader.seekToFrameAndGet(0));
                        } else {

                            EmoticonImageLoader.getInstance(viewHolder.ivImg.getContext())
                                    .display(emotion.getIconUri(), viewHolder.ivImg);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (ImageRequestFactory.isAssetUri(emotion.getIconUri())) {
                    // Any other asset URI is loaded through ImageUtils.
                    ImageUtils.with(viewHolder.ivImg.getContext())
                            .loadAsset(emotion.getIconUri())
                            .into(viewHolder.ivImg);
                } else {

                    // All remaining URIs load with the default options and show default_image
                    // until the load completes.
                    ImageRequestBuilder builder = ImageUtils.with(viewHolder.ivImg.getContext())
                            .create(emotion.getIconUri())
                            .applyDefaultOptions();
                    builder.placeholderRes = R.drawable.default_image;
                    builder.into(viewHolder.ivImg);
                }
            } else {
                // Drawable
                viewHolder.ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
                // Clears any image that a reused holder still carries, so the resource set as the
                // background is what shows.
                viewHolder.ivImg.setImageDrawable(null);
                viewHolder.ivImg.setBackgroundResource(resId);
            }

            // The text is set only when descriptions are on; otherwise the holder has hidden
            // tvContent.
            if (showDescription) {
                viewHolder.tvContent.setText(emotion.getContent());
            }
        }

        @SuppressWarnings("ConstantConditions")
        public class EmotionPickerItemViewHolder extends BaseViewHolder {
            @BindView(R.id.iv_img)
            ImageView ivImg;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.iv_voice)
            ImageView ivVoice;

            public EmotionPickerItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                // Example: a 1080px recycler with 30px padding, 20px spacing and 4 spans gives
                // (1080 - 60 - 80) / 4 = 235px. The height equals the width, so the image is
                // square. The recycler's width is read when the holder is created.
                layoutParams.width = (rvEmotionPicker.getWidth() - horizontalPadding * 2 - itemSpacing * spanCount) / spanCount;
                layoutParams.height = layoutParams.width;
                ivImg.setLayoutParams(layoutParams);
                // A custom spacing also fixes the whole item's width with the same formula, and
                // the item wraps its content in height.
                if (customItemSpacing != 0) {
                    ViewGroup.LayoutParams layoutParams1 = itemView.getLayoutParams();
                    layoutParams1.width = (rvEmotionPicker.getWidth() - horizontalPadding * 2 - customItemSpacing * spanCount) / spanCount;
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(layoutParams1);
                }
                tvContent.setVisibility(showDescription ? View.VISIBLE : View.GONE);
            }
        }
    }
}
