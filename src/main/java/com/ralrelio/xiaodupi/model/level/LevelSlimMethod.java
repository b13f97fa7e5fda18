/*
 * Holds one slimming plan: titles, images, participant count, cycle text, and lists of intro lines
 * and foods. It is read from JSON and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the same fields in the same order. A field added to one
 * must be added to the other at the same position.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 闯关中的瘦身方法
 */
public class LevelSlimMethod extends IModel implements Parcelable {

    /**
     * 主键ID
     */
    public int id;

    /**
     * 标题
     */
    public String title;

    /**
     * 目标
     */
    public String aimTitle;

    /**
     * 减重数值
     */
    public String weightTitle;

    /**
     * 周期
     */
    public String slimCycle;

    /**
     * 封面图片
     */
    public String titleImage;

    /**
     * 主页子图片
     */
    public String subTitleImage;

    /**
     * 人数
     */
    public int userNum;

    /**
     * 是否是我的
     */
    public int isMine;

    /**
     * 周期
     */
    public String cycle;

    /**
     * 几个介绍项
     */
    public ArrayList<String> slimIntroduce;

    /**
     * 食物
     */
    public ArrayList<String> slimFood;


    public LevelSlimMethod(Context context, JSONObject jsr) {
        super(context, jsr);
        id = jsr.optInt("id");
        title = jsr.optString("title");
        // aimTitle reads "subtitle_2" and weightTitle reads "subtitle". slimCycle and cycle both
        // read "cycle" and always hold the same text.
        aimTitle = jsr.optString("subtitle_2");
        weightTitle = jsr.optString("subtitle");
        slimCycle = jsr.optString("cycle");
        titleImage = jsr.optString("title_image");
        subTitleImage = jsr.optString("subtitle_image");
        userNum = jsr.optInt("user_num");
        isMine = jsr.optInt("is_mine");
        cycle = jsr.optString("cycle");
        JSONArray intro = jsr.optJSONArray("intro");
        JSONArray foods = jsr.optJSONArray("food");
        // Both lists are created before conversion, so they are empty rather than null when
        // "intro" or "food" is absent.
        slimIntroduce = new ArrayList<>();
        slimFood = new ArrayList<>();
        jsonArrayToList(intro, slimIntroduce);
        jsonArrayToList(foods, slimFood);
    }

    public LevelSlimMethod() {
    }

    public static final Parcelable.Creator<LevelSlimMethod> CREATOR = new Parcelable.Creator<LevelSlimMethod>() {
        @Override
        public LevelSlimMethod createFromParcel(Parcel source) {
            LevelSlimMethod slimMethod = new LevelSlimMethod();
            slimMethod.id = source.readInt();
            slimMethod.title = source.readString();
            slimMethod.aimTitle = source.readString();
            slimMethod.weightTitle = source.readString();
            slimMethod.slimCycle = source.readString();
            slimMethod.titleImage = source.readString();
            slimMethod.subTitleImage = source.readString();
            slimMethod.userNum = source.readInt();
            slimMethod.isMine = source.readInt();
            slimMethod.cycle = source.readString();
            // readArrayList with String's class loader matches the writeList calls, and restores
            // each list's strings in their written order.
            slimMethod.slimIntroduce = source.readArrayList(String.class.getClassLoader());
            slimMethod.slimFood = source.readArrayList(String.class.getClassLoader());
            return slimMethod;
        }

        @Override
        public LevelSlimMethod[] newArray(int size) {
            return new LevelSlimMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, six strings from title to subTitleImage, userNum, isMine, cycle, then
     * the intro and food lists. createFromParcel reads in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.aimTitle);
        dest.writeString(this.weightTitle);
        dest.writeString(this.slimCycle);
        dest.writeString(this.titleImage);
        dest.writeString(this.subTitleImage);
        dest.writeInt(this.userNum);
        dest.writeInt(this.isMine);
        dest.writeString(this.cycle);
        dest.writeList(this.slimIntroduce);
        dest.writeList(this.slimFood);
    }

    /**
     * Appends each element of jsonArray to list as a string, using optString, so [1,"a"] adds "1"
     * and "a". A null array adds nothing; list itself must not be null. Existing entries in list
     * are kept, and the new ones follow them.
     */
    public static void jsonArrayToList(JSONArray jsonArray, ArrayList list) {
        if (jsonArray != null) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                String str = jsonArray.optString(i);
                list.add(str);
            }
        }
    }

}
