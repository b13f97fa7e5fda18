/*
 * Shows a horizontal row of topic cards under a title image, filled from a PhotoExtraItem. setData
 * stores the item, attaches a new horizontal LinearLayoutManager and a TopicAdapter, and picks the
 * title image from the item's type. The adapter reads newTopics from the stored item on every call
 * and creates one PhotoTopicColorItem per holder. Tapping a card's window image opens
 * PhotoNewTopicListActivity with that topic's class and type names.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoNewTopicListActivity;
import com.ralrelio.xiaodupi.model.photo.NewTopic;
import com.ralrelio.xiaodupi.model.photo.PhotoExtraItem;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil;
import unnamed.ScreenUtils;
import unnamed.R;

public class PhotoTopicView extends RelativeLayout {
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.topic_recycler_view)
    RecyclerView recyclerView;

    /**
     * An inner, non-static class, so it reads the enclosing view's extraItem and getContext()
     * directly.
     */
    final class TopicAdapter extends RecyclerView.Adapter {
        final class ColorItemHolder extends RecyclerView.ViewHolder {
            RoundImageView colorBg;
            TextView textContent;
            TextView classNameText;
            ImageView windowBg;
            RoundImageView cubicBg;

            /**
             * Copies the child view references from the card once, so binding touches no lookups.
             */
            ColorItemHolder(PhotoTopicColorItem rootView) {
                super(rootView);

                this.colorBg = rootView.colorBg;
                this.textContent = rootView.textContent;
                this.classNameText = rootView.classNameText;
                this.windowBg = rootView.windowBg;
                this.cubicBg = rootView.cubicBg;
            }
        }

        @Override
        public int getItemCount() {
            // The adapter is only created in setData after extraItem is assigned, so extraItem is
            // set here; a null newTopics list would still throw.
            return extraItem.newTopics.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder gets a fresh card, which sizes itself from the screen width in its
            // constructor.
            PhotoTopicColorItem rootView = new PhotoTopicColorItem(parent.getContext());
            return new ColorItemHolder(rootView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ColorItemHolder colorHolder = (ColorItemHolder) viewHolder;
            final NewTopic newTopic = extraItem.newTopics.get(position);
            colorHolder.itemView.setTag(newTopic);

            // An 11 dp radius is converted to pixels for the current density.
            colorHolder.colorBg.setRectAdius(DensityUtil.dip2px(getContext(), 11.0f));
            colorHolder.cubicBg.setRectAdius(DensityUtil.dip2px(getContext(), 11.0f));
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
            // example one without the leading '#'.
            colorHolder.colorBg.setBackgroundColor(Color.parseColor(newTopic.color));
            // Wraps the topic text in hash marks, so "cats" is shown as "#cats#".
            colorHolder.textContent.setText("#" + newTopic.topicStr + "#");
            colorHolder.classNameText.setText(newTopic.title);
            // Tablets get 18 dp text and other devices 14 dp; both branches set the size
            // explicitly.
            if (ScreenUtils.isTablet(getContext())) {
                colorHolder.textContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                colorHolder.classNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                colorHolder.textContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                colorHolder.classNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }


            // The listener sits on windowBg, not on the whole card. It captures this position's
            // topic, so each rebind replaces it with one for the current topic.
            colorHolder.windowBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent topListIntent = new Intent(getContext(), PhotoNewTopicListActivity.class);
                    topListIntent.putExtra("TopicChildType", newTopic.className);
                    topListIntent.putExtra("ExtraTopicType", newTopic.typeName);
                    getContext().startActivity(topListIntent);
                }
            });
        }
    }

    /**
     * Assigned only by setData and read by TopicAdapter.
     */
    private PhotoExtraItem extraItem;

    public PhotoTopicView(Context context) {
        this(context, (byte) 0);
    }

    private PhotoTopicView(final Context context, byte ignored) {
        this(context, null, 0);
    }

    public PhotoTopicView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photo_topic_item_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Each call builds a new layout manager and adapter, so the list always reflects the latest
     * item.
     */
    public void setData(PhotoExtraItem extraItem) {
        this.extraItem = extraItem;
        LinearLayoutManager firstManager = new LinearLayoutManager(getContext());
        firstManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(firstManager);
        recyclerView.setAdapter(new TopicAdapter());

        // A null type throws NullPointerException here. Types other than the two listed leave
        // titleImg's background unchanged.
        if (extraItem.type.equals("topic_fun")) {
            titleImg.setBackgroundResource(R.drawable.yf_middle_image_haowanhuati);

        } else if (extraItem.type.equals("topic_star")) {
            titleImg.setBackgroundResource(R.drawable.yf_middle_image_mingxinghuati);
        }
    }

}
