/*
 * Parcelable model of one page of member results: paging state in a PagesBean and a list of
 * ResultBean entries, each pairing a uid with a User. getDataList turns the entries into
 * AssociationCommonModel rows of the user type. Each of the three classes writes its fields to a
 * Parcel in a fixed order, and its protected Parcel constructor reads them back in that same
 * order. Any field added must therefore go into both at the same position.
 */
package com.ralrelio.xiaodupi.model.association;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConveneMember implements Parcelable {

    private PagesBean pages;
    private List<ResultBean> result;

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    /**
     * Creates the list on first access instead of returning null, so callers and getDataList can
     * iterate without a null check. The new empty list is kept in the field, so later adds go into
     * it.
     */
    public List<ResultBean> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Builds a new list on each call. With two result entries it returns two models, each with
     * type AssociationTypeUser and that entry's User, which is null when user_info was absent. The
     * uid is not copied.
     */
    public List<AssociationCommonModel> getDataList() {
        List<AssociationCommonModel> userList = new ArrayList<>();
        if (getResult().size() > 0) {
            for (ResultBean userModel : getResult()) {
                AssociationCommonModel model = new AssociationCommonModel();
                model.setType(AssociationType.AssociationTypeUser);
                model.setUser(userModel.getUserInfo());
                userList.add(model);
            }
        }
        return userList;
    }

    public static class PagesBean implements Parcelable {

        @SerializedName("is_finish")
        private boolean isFinish;
        @SerializedName("search_id")
        private int searchId;

        public boolean isFinish() {
            return isFinish;
        }

        public void setFinish(boolean finish) {
            isFinish = finish;
        }

        public int getSearchId() {
            return searchId;
        }

        public void setSearchId(int searchId) {
            this.searchId = searchId;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as a single byte, 1 for true and 0 for false; on reading, any
            // non-zero byte becomes true.
            dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
            dest.writeInt(this.searchId);
        }

        public PagesBean() {
        }

        protected PagesBean(Parcel in) {
            this.isFinish = in.readByte() != 0;
            this.searchId = in.readInt();
        }

        public static final Creator<PagesBean> CREATOR = new Creator<PagesBean>() {
            @Override
            public PagesBean createFromParcel(Parcel source) {
                return new PagesBean(source);
            }

            @Override
            public PagesBean[] newArray(int size) {
                return new PagesBean[size];
            }
        };
    }

    public static class ResultBean implements Parcelable {

        private String uid;
        @SerializedName("user_info")
        private User userInfo;


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public User getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(User userInfo) {
            this.userInfo = userInfo;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeParcelable(this.userInfo, flags);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.uid = in.readString();
            // The User is read with its own class loader so that its concrete parcelable class can
            // be resolved. This must match the writeParcelable call in writeToParcel.
            this.userInfo = in.readParcelable(User.class.getClassLoader());
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pages goes first as a nullable parcelable and result second as a typed list, and the
        // constructor below reads them in the same order. A null list comes back null, after which
        // getResult replaces it with an empty list.
        dest.writeParcelable(this.pages, flags);
        dest.writeTypedList(this.result);
    }

    public ConveneMember() {
    }

    protected ConveneMember(Parcel in) {
        this.pages = in.readParcelable(PagesBean.class.getClassLoader());
        this.result = in.createTypedArrayList(ResultBean.CREATOR);
    }

    public static final Creator<ConveneMember> CREATOR = new Creator<ConveneMember>() {
        @Override
        public ConveneMember createFromParcel(Parcel source) {
            return new ConveneMember(source);
        }

        @Override
        public ConveneMember[] newArray(int size) {
            return new ConveneMember[size];
        }
    };
}
