/*
 * Builds the display URLs for one photo from its JSON record and can be passed through a Parcel.
 * The constructor first decides whether the device counts as low-end, then takes one of two paths.
 * If the 640 image carries a "@!" style suffix, sizes are read from the 1080 URL and style
 * variants are picked by aspect ratio. Otherwise the stored 640 or 150 URLs are reused directly,
 * and width and height stay 0.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.MemoryUtil;
import unnamed.ScreenUtils;

public class Photo extends IModel implements Parcelable {

    public String largeImageUrl;
    public String singleImageUrl;
    public String multiImageUrl;
    public String footprintUrl;
    public float width;
    public float height;
    public boolean isOldPhoto;

    public Photo() {
    }

    public Photo(Context context, JSONObject jsonObject) {
        super(context, jsonObject);

        String image640 = jsonObject.optString("image_640");

        // Low-end means a ScreenUtils width below 720 or a MemoryUtil total below 600. It selects
        // 640 over 1080 images and 2x over 3x styles.
        boolean isLessHardware = ScreenUtils.getScreenWidth(context) < 720 || MemoryUtil.getTotalMemory() < 600;

        //新图片的地址带有样式后缀
        if(image640.contains("@!")){
            isOldPhoto = false;
            // Everything before the first "@!" is the base that style names are appended to, so
            // "p.jpg@!w640" gives "p.jpg".
            String prefix = image640.split("@!")[0];
            //处理宽和高
            Uri url3 = Uri.parse(jsonObject.optString("image_1080"));
            if (url3.getQueryParameter("width")!=null)
                width = Float.parseFloat(url3.getQueryParameter("width"));

            if (url3.getQueryParameter("height")!=null)
                height = Float.parseFloat(url3.getQueryParameter("height"));

            //处理足迹图
            if (jsonObject.isNull("image_150"))
                this.footprintUrl = jsonObject.optString("image_640");
            else
                this.footprintUrl = jsonObject.optString("image_150");


            //调整大图显示区域
            if (isLessHardware) {
                this.largeImageUrl = jsonObject.optString("image_640");
            } else {
                this.largeImageUrl = jsonObject.optString("image_1080");
            }

            //根据宽高判处要显示的图片
            //单体图
            if (isLessHardware) {
                // Wider than 3:1 picks the wide style, taller than 2:1 the high style, and
                // anything else square. So 1200x300 (ratio 4) is wide, 400x1000 (2.5) is high and
                // 800x600 is square. With both sizes 0 the ratios are NaN, so square is used. With
                // only height 0 the ratio is infinite, so wide is used.
                if ((width / height) > 3) {
                    this.singleImageUrl = prefix + "@!single_wide_2x";
                } else if ((height / width) > 2) {
                    this.singleImageUrl = prefix + "@!single_high_2x";
                } else {
                    this.singleImageUrl = prefix + "@!single_square_2x";
                }
            } else {
                if ((width / height) > 3) {
                    this.singleImageUrl = prefix + "@!single_wide_3x";
                } else if ((height / width) > 2) {
                    this.singleImageUrl = prefix + "@!single_high_3x";
                } else {
                    this.singleImageUrl = prefix + "@!single_square_3x";
                }
            }

            // The webp suffix is added after the style choice, giving for example
            // prefix@!single_wide_2x_webp.
            this.singleImageUrl = this.singleImageUrl + "_webp";

            //组合图
            if (isLessHardware){
                this.multiImageUrl = prefix + "@!multi_square_2x_webp";
            } else {
                this.multiImageUrl = prefix + "@!multi_square_3x_webp";
            }
        }else{
            isOldPhoto = true;
            if (isLessHardware)
                largeImageUrl = jsonObject.optString("image_640");
            else
                largeImageUrl = jsonObject.optString("image_1080");

            // Old records use image_150 for all three small views only on low-end devices that
            // have it; otherwise all three use image_640.
            if (isLessHardware&&!jsonObject.isNull("image_150")){
                this.footprintUrl = jsonObject.optString("image_150");
                this.singleImageUrl = jsonObject.optString("image_150");
                this.multiImageUrl = jsonObject.optString("image_150");

            }else{
                this.footprintUrl = jsonObject.optString("image_640");
                this.singleImageUrl = jsonObject.optString("image_640");
                this.multiImageUrl = jsonObject.optString("image_640");
            }

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.largeImageUrl);
        dest.writeString(this.singleImageUrl);
        dest.writeString(this.multiImageUrl);
        dest.writeString(this.footprintUrl);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        // The flag is written as 1 or 0 and read back as true only for 1.
        dest.writeInt(this.isOldPhoto ? 1 : 0);

    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            Photo photo = new Photo();
            photo.largeImageUrl = source.readString();
            photo.singleImageUrl = source.readString();
            photo.multiImageUrl = source.readString();
            photo.footprintUrl = source.readString();
            photo.width = source.readFloat();
            photo.height = source.readFloat();
            photo.isOldPhoto = source.readInt() == 1;
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * The text leaves out footprintUrl and isOldPhoto.
     */
    @Override
    public String toString() {
        return "Photo{" +
                "largeImageUrl='" + largeImageUrl + '\'' +
                ", singleImageUrl='" + singleImageUrl + '\'' +
                ", multiImageUrl='" + multiImageUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

}
