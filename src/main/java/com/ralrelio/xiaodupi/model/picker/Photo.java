/*
 * Picker photo identified by its integer id: equals and hashCode use only id, while compareTo
 * orders by date. Width, height and adapterPosition start at -1 until a setter runs, and all six
 * fields pass through a Parcel in declaration order.
 */
package com.ralrelio.xiaodupi.model.picker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Photo implements Parcelable, Comparable {
    public String path;
    public Date date;
    public int id;
    private float width = -1;
    private float height = -1;
    private int adapterPosition = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(date.getTime());
        dest.writeInt(id);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeInt(adapterPosition);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            Photo photo = new Photo();
            photo.path = source.readString();
            photo.date = new Date(source.readLong());
            photo.id = source.readInt();
            photo.width = source.readFloat();
            photo.height = source.readFloat();
            photo.adapterPosition = source.readInt();
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };


    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && id == ((Photo) o).id;
    }

    @Override
    public int compareTo(Object another) {
        return date.compareTo(((Photo) another).date);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
