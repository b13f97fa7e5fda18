/*
 * Describes a user state with its name, images, a change state, a prompt text and a health change
 * amount, filled by Gson through the annotated names or from a JSONObject. The JSON constructor
 * reads only the five string fields, so on that path text and healthChange stay null and 0 unless
 * set later. Both the Parcel writer and CREATOR handle all seven fields, so an object rebuilt from
 * a parcel keeps text and healthChange even when they came from Gson or setters.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.model.IModel;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class StateInfo implements Parcelable{

    @SerializedName(value = "user_state")
    private String userState;
    @SerializedName(value = "user_state_image")
    private String userStateImage;
    @SerializedName(value = "change_state")
    private String changeState;
    @SerializedName(value = "button_image")
    private String buttonImage;
    @SerializedName(value = "drop_image")
    private String dropImage;
    // 提示语
    @SerializedName(value = "text")
    private String text;
    @SerializedName(value = "health_change")
    private int healthChange;//加减健康值

    /**
     * CREATOR starts from this empty instance and then assigns each field directly.
     */
    public StateInfo(){

    }

    /**
     * The text and health_change keys are not read here, even when they are present in the JSON.
     */
    public StateInfo(JSONObject jsonObject) {
        this.userState = IModel.optString(jsonObject, "user_state");
        this.userStateImage = IModel.optString(jsonObject, "user_state_image");
        this.changeState = IModel.optString(jsonObject, "change_state");
        this.buttonImage = IModel.optString(jsonObject, "button_image");
        this.dropImage = IModel.optString(jsonObject, "drop_image");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * text and healthChange are written after the five string fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userState);
        dest.writeString(this.userStateImage);
        dest.writeString(this.changeState);
        dest.writeString(this.buttonImage);
        dest.writeString(this.dropImage);
        dest.writeString(this.text);
        // Written last as an int, so a reader must call readInt at this point and not readString.
        dest.writeInt(this.healthChange);
    }

    public static final Creator<StateInfo> CREATOR = new Creator<StateInfo>() {
        @Override
        public StateInfo createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel writes them.
            StateInfo stateInfo = new StateInfo();
            stateInfo.userState = in.readString();
            stateInfo.userStateImage = in.readString();
            stateInfo.changeState = in.readString();
            stateInfo.buttonImage = in.readString();
            stateInfo.dropImage = in.readString();
            stateInfo.text = in.readString();
            stateInfo.healthChange = in.readInt();
            return stateInfo;
        }

        @Override
        public StateInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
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
        return buttonImage;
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
