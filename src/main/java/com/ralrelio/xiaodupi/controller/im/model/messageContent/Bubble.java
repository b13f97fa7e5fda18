/*
 * Chat bubble style data: an image URL, a text color, bubble info and an animation list. obtain
 * copies these from a home decoration extra, Gson reads them from JSON through the annotations,
 * and they are parceled field by field. It implements Parcelable directly rather than extending a
 * message class, so its parcel carries no superclass state.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.user.BubbleAnimation;
import com.ralrelio.component.base.model.user.BubbleInfo;
import com.ralrelio.component.base.model.user.HomeDecorationItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Bubble implements Parcelable {
    public static final Creator<Bubble> CREATOR = new Creator<Bubble>() {
        @Override
        public Bubble createFromParcel(Parcel source) {
            Bubble bubble = new Bubble();
            bubble.readFromParcel(source);
            return bubble;
        }

        @Override
        public Bubble[] newArray(int size) {
            return new Bubble[size];
        }
    };


    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "text_color")
    private String textColor;
    @SerializedName(value = "bubble_info")
    private BubbleInfo bubbleInfo;
    @SerializedName(value = "animation_list")
    private List<BubbleAnimation> bubbleAnimations;

    /**
     * Takes the four values from extra as its getters return them; extra must be non-null.
     */
    public static Bubble obtain(HomeDecorationItem.Extra extra) {
        Bubble bubble = new Bubble();
        bubble.url = extra.getUrl();
        bubble.textColor = extra.getTextColor();
        bubble.bubbleInfo = extra.getBubbleInfo();
        bubble.bubbleAnimations = extra.getBubbleAnimations();
        return bubble;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes. bubbleAnimations is replaced with a fresh ArrayList
     * before readTypedList fills it using BubbleAnimation.CREATOR, so the list after reading is
     * never the one held before.
     */
    public void readFromParcel(Parcel source) {
        url = source.readString();
        textColor = source.readString();
        bubbleInfo = source.readParcelable(BubbleInfo.class.getClassLoader());
        bubbleAnimations = new ArrayList<>();
        source.readTypedList(bubbleAnimations, BubbleAnimation.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(textColor);
        dest.writeParcelable(bubbleInfo, flags);
        // writeTypedList stores elements without their class names, so readFromParcel must read
        // them back with the matching BubbleAnimation.CREATOR.
        dest.writeTypedList(bubbleAnimations);
    }

    public String getUrl() {
        return url;
    }

    public String getTextColor() {
        return textColor;
    }

    public BubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public List<BubbleAnimation> getBubbleAnimations() {
        return bubbleAnimations;
    }

    public void setBubbleAnimations(List<BubbleAnimation> bubbleAnimations) {
        this.bubbleAnimations = bubbleAnimations;
    }
}
