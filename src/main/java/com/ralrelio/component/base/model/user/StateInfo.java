/*
 * Carries a user state: the state and its image, a change-state value, button and drop images, a
 * text and a health change. It can be mapped by Gson through the annotations, filled from a JSON
 * object, or passed between Android components as a Parcelable. The JSON constructor reads only
 * the five string fields, so on that path text stays null and healthChange stays 0. The Parcel
 * round trip carries all seven fields.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class StateInfo implements Parcelable {

    @SerializedName("user_state")
    private String userState;

    @SerializedName("user_state_image")
    private String userStateImage;

    @SerializedName("change_state")
    private String changeState;

    @SerializedName("button_image")
    private String buttonImage;

    @SerializedName("drop_image")
    private String dropImage;

    @SerializedName("text")
    private String text;

    @SerializedName("health_change")
    private int healthChange;

    /**
     * No-argument constructor, used by CREATOR before it fills the fields; every field starts as
     * null or 0.
     */
    public StateInfo(){}
    public StateInfo(JSONObject jsonObject){
        userState = IModel.optString(jsonObject,"user_state");
        userStateImage = IModel.optString(jsonObject,"user_state_image");
        changeState = IModel.optString(jsonObject,"change_state");
        buttonImage = IModel.optString(jsonObject,"button_image");
        dropImage = IModel.optString(jsonObject,"drop_image");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // text and healthChange are parceled after the five string fields
        dest.writeString(this.userState);
        dest.writeString(this.userStateImage);
        dest.writeString(this.changeState);
        dest.writeString(this.buttonImage);
        dest.writeString(this.dropImage);
        dest.writeString(this.text);
        // healthChange is written as an int, so createFromParcel must read it with readInt at the
        // same position. A new field has to be inserted at the same point in both methods, or
        // every later field is read wrongly.
        dest.writeInt(this.healthChange);
    }

    /**
     * Android finds this through reflection when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<StateInfo> CREATOR = new Creator<StateInfo>() {
        @Override
        public final StateInfo createFromParcel(Parcel source) {
            // A state rebuilt from a Parcel reads fields in the order writeToParcel wrote them.
            StateInfo result = new StateInfo();
            result.userState = source.readString();
            result.userStateImage = source.readString();
            result.changeState = source.readString();
            result.buttonImage = source.readString();
            result.dropImage = source.readString();
            result.text = source.readString();
            result.healthChange = source.readInt();
            return result;
        }

        @Override
        public final StateInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when unparceling
            // typed StateInfo arrays.
            return new StateInfo[size];
        }
    };

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserStateImage() {
        return userStateImage;
    }

    public void setUserStateImage(String userStateImage) {
        this.userStateImage = userStateImage;
    }

    public String getChangeState() {
        return changeState;
    }

    public void setChangeState(String changeState) {
        this.changeState = changeState;
    }

    public String getButtonImage() {
        return this.buttonImage;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public String getDropImage() {
        return dropImage;
    }

    public void setDropImage(String dropImage) {
        this.dropImage = dropImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getHealthChange() {
        return healthChange;
    }

    public void setHealthChange(int healthChange) {
        this.healthChange = healthChange;
    }

}
