/*
 * Compound LinearLayout that inflates five bar images into itself and shows a volume level by how
 * many bars are visible. The constructors chain down to the three-argument one, which inflates and
 * then binds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class VoiceVolumeView extends LinearLayout {
    @BindView(R.id.volume_one)
    ImageView volumeOneImg;

    @BindView(R.id.volume_two)
    ImageView volumeTwoImg;

    @BindView(R.id.volume_three)
    ImageView volumeThreeImg;

    @BindView(R.id.volume_four)
    ImageView volumeFourImg;

    @BindView(R.id.volume_five)
    ImageView volumeFiveImg;

    public VoiceVolumeView(Context context) {
        this(context, null);
    }

    public VoiceVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.station_chat_voice_volume, this, true);
        // Binding must come after inflation, because it searches this view's children for the five
        // ids.
        ButterKnife.bind(this);
    }

    /**
     * Bar one is never changed here. For example, volume 3 shows bars one to three and hides four
     * and five. Zero or a negative value leaves only bar one, and anything above 5 shows all five.
     */
    public void setVolume(int volume) {
        // INVISIBLE rather than GONE keeps each bar's space, so the row does not shift as the
        // level changes.
        volumeTwoImg.setVisibility(volume >= 2 ? VISIBLE : INVISIBLE);
        volumeThreeImg.setVisibility(volume >= 3 ? VISIBLE : INVISIBLE);
        volumeFourImg.setVisibility(volume >= 4 ? VISIBLE : INVISIBLE);
        volumeFiveImg.setVisibility(volume >= 5 ? VISIBLE : INVISIBLE);
    }
}
