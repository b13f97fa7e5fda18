/*
 * Describes one invitation task and its rewards. It is filled from JSON by field names and
 * @SerializedName keys, and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the fields in one fixed order. The nested Award class
 * follows the same pattern for each reward in awardList.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InviteTask implements Parcelable {

    private String uid;
    @SerializedName("task_id")
    private int taskId;
    private String status;//"status":"任务完成领取状态：new新任务，finish任务已完成，award已领奖",
    /**
     * Compare status against these strings with equals, not ==.
     */
    public final static String TASK_STATUS_NEW = "new";
    public final static String TASK_STATUS_FINISH = "finish";//任务已完成
    public final static String TASK_STATUS_AWARD = "award";//已领奖

    private String name;
    private String describe;
    @SerializedName("next_task_residue_time")
    private long nextTaskResidueTime;
    @SerializedName("award_describe")
    private String awardDescribe;
    @SerializedName("award_list")
    private List<Award> awardList;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("image_list")
    private List<String> imageList;
    @SerializedName("finish_image")
    private String finishImage;

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two fields of the same type
     * would silently exchange their values, and a type mismatch would shift every later field.
     */
    protected InviteTask(Parcel in) {
        uid = in.readString();
        taskId = in.readInt();
        status = in.readString();
        name = in.readString();
        describe = in.readString();
        nextTaskResidueTime = in.readLong();
        awardDescribe = in.readString();
        // Rebuilds each reward through Award.CREATOR, matching writeTypedList below.
        awardList = in.createTypedArrayList(Award.CREATOR);
        shareUrl = in.readString();
        imageList = in.createStringArrayList();
        finishImage = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild tasks from a parcel; newArray
     * lets arrays of tasks be created.
     */
    public static final Creator<InviteTask> CREATOR = new Creator<InviteTask>() {
        @Override
        public InviteTask createFromParcel(Parcel in) {
            return new InviteTask(in);
        }

        @Override
        public InviteTask[] newArray(int size) {
            return new InviteTask[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(taskId);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeString(describe);
        dest.writeLong(nextTaskResidueTime);
        dest.writeString(awardDescribe);
        // Each Award writes itself through its own writeToParcel, so changes to Award's layout
        // need no change here.
        dest.writeTypedList(awardList);
        dest.writeString(shareUrl);
        dest.writeStringList(imageList);
        dest.writeString(finishImage);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getNextTaskResidueTime() {
        return nextTaskResidueTime;
    }

    public void setNextTaskResidueTime(long nextTaskResidueTime) {
        this.nextTaskResidueTime = nextTaskResidueTime;
    }

    public String getAwardDescribe() {
        return awardDescribe;
    }

    public void setAwardDescribe(String awardDescribe) {
        this.awardDescribe = awardDescribe;
    }

    public List<Award> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Award> awardList) {
        this.awardList = awardList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getFinishImage() {
        return finishImage;
    }

    public void setFinishImage(String finishImage) {
        this.finishImage = finishImage;
    }

    /**
     * One reward in awardList. Its parcel order is id, name, image, awardType, award, num,
     * showNum, and reading and writing must both keep it.
     */
    public static class Award implements Parcelable {

        private String id;
        private String name;
        private String image;
        @SerializedName("award_type")
        private String awardType;
        private String award;
        /**
         * num is a string while showNum is an int, so callers must parse num before doing
         * arithmetic with it.
         */
        private String num;
        @SerializedName("show_num")
        private int showNum;

        /**
         * Reads the seven fields in the same order writeToParcel writes them.
         */
        protected Award(Parcel in) {
            id = in.readString();
            name = in.readString();
            image = in.readString();
            awardType = in.readString();
            award = in.readString();
            num = in.readString();
            showNum = in.readInt();
        }

        /**
         * Used by InviteTask to read and write awardList as a typed list.
         */
        public static final Creator<Award> CREATOR = new Creator<Award>() {
            @Override
            public Award createFromParcel(Parcel in) {
                return new Award(in);
            }

            @Override
            public Award[] newArray(int size) {
                return new Award[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(awardType);
            dest.writeString(award);
            dest.writeString(num);
            dest.writeInt(showNum);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Values to compare awardType against with equals.
         */
        public final static String AWARD_TYPE_GOLD = "gold";
        public final static String AWARD_TYPE_EXP = "exp";

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getShowNum() {
            return showNum;
        }
    }
}
