/*
 * Model of a convene, parsed by Gson, carried in Parcels, and also shown as a chat-list header
 * entry through ChatListHeaderAssModel. After parsing, initExtra derives own and member from the
 * signed-in user id. getDataList then flattens the instruction, the steps and the loaded member
 * pages into adapter rows, and isFinish tells whether more member pages remain. writeToParcel and
 * the Parcel constructor share one fixed field order, with the five booleans packed into a single
 * array.
 */
package com.ralrelio.xiaodupi.model.association;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import unnamed.UserManager;

/**
 * 召集令: a user's call for members to found an association (次元). It is created once the member
 * count reaches the required minimum; until then the owner sees the steps and instruction, and
 * everyone sees the members who joined.
 */
public class ConveneInfo implements ChatListHeaderAssModel {
    /**
     * Also returned by getId as this header entry's identity.
     */
    @SerializedName("convene_id")
    private String conveneId;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("member_num")
    private int memberNum;
    /**
     * isCanCreate compares memberNum against this value.
     */
    @SerializedName("min_member_num")
    private int minMemberNumRequired;
    @SerializedName("max_member_num")
    private int maxMemberNum;
    @SerializedName("gold_cost")
    private int goldCost;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("convene_message")
    private String conveneMessage;
    /**
     * Comes from the server's is_own; initExtra can raise it to true but never lowers it.
     */
    @SerializedName("is_own")
    private boolean own;
    /**
     * Like own, initExtra can only raise this flag.
     */
    @SerializedName("is_member")
    private boolean member;
    @SerializedName("is_convene")
    private boolean convene;
    @SerializedName("is_convene_finish")
    private boolean conveneFinish;
    @SerializedName("is_bind_phone")
    private boolean bindPhone;
    @SerializedName("instruction")
    private InstructionBean instruction;
    @SerializedName("steps")
    private List<StepsBean> steps;
    /**
     * The loaded member rows with their paging info; null means no member data.
     */
    @SerializedName("members")
    private ConveneMember members;

    /**
     * Marks the convene as the current user's own when its owner is that user, and as joined when
     * the user is the owner or among the members of the response.
     */
    public void initExtra(Context context, JSONObject response) {
        String uid = UserManager.INSTANCE.getUserId(context);
        // TextUtils.equals accepts null on either side, so a missing id does not throw.
        if (userInfo != null && TextUtils.equals(userInfo.uid, uid)) {
            own = true;
        }
        // The owner always counts as a member.
        member = member || own;
        if (members != null) {
            for (ConveneMember.ResultBean result : members.getResult()) {
                // One matching uid is enough, and the flag is never reset in the loop, so an
                // earlier true stays.
                member = member || TextUtils.equals(result.getUid(), uid);
            }
        }
    }

    /**
     * The rows of the convene screen: the instruction and the steps when there are any, then the
     * members loaded so far.
     */
    public List<AssociationCommonModel> getDataList() {
        // A new list on every call. For example, an instruction, 3 steps and 10 member rows give
        // 14 rows in that order.
        List<AssociationCommonModel> list = new ArrayList<>();
        if (instruction != null) {
            AssociationCommonModel model = new AssociationCommonModel();
            model.setType(AssociationType.AssociationTypeInstruction);
            model.setInstruction(instruction);
            list.add(model);
        }
        if (steps != null) {
            for (StepsBean step : steps) {
                AssociationCommonModel model = new AssociationCommonModel();
                model.setType(AssociationType.AssociationTypeStep);
                model.setStep(step);
                list.add(model);
            }
        }
        if (members != null) {
            list.addAll(members.getDataList());
        }
        return list;
    }

    /**
     * True when every member page has been loaded.
     */
    public boolean isFinish() {
        // No members or no page info counts as finished, so the caller stops asking for more
        // pages.
        return members == null || members.getPages() == null || members.getPages().isFinish();
    }

    public boolean isCanCreate() {
        // The minimum itself is enough: 5 members with a minimum of 5 gives true, and 4 gives
        // false.
        return memberNum >= minMemberNumRequired;
    }

    public boolean isSelfCreated() {
        return own;
    }

    public String getConveneId() {
        return conveneId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User user) {
        // Replaces the owner with a new UserInfo wrapping the given user.
        this.userInfo = new UserInfo(user);
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getMinMemberNumRequired() {
        return minMemberNumRequired;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public int getGoldCost() {
        return goldCost;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getConveneMessage() {
        return conveneMessage;
    }

    public boolean isOwn() {
        return own;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isConvene() {
        return convene;
    }

    public void setConvene(boolean convene) {
        this.convene = convene;
    }

    public boolean isConveneFinish() {
        return conveneFinish;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public InstructionBean getInstruction() {
        return instruction;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    public ConveneMember getMembers() {
        return members;
    }

    @Override
    public int getType() {
        // This and getAnalysisType mark the entry as a convene among the other header kinds.
        return ChatListHeaderAssModel.TYPE_CONVENE;
    }

    @Override
    public String getAnalysisType() {
        return ChatListHeaderAssModel.ANALYSIS_TYPE_CONVENE;
    }

    @Override
    public String getId() {
        return conveneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conveneId);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeInt(this.memberNum);
        dest.writeInt(this.minMemberNumRequired);
        dest.writeInt(this.maxMemberNum);
        dest.writeInt(this.goldCost);
        dest.writeString(this.shareUrl);
        dest.writeString(this.conveneMessage);
        // Packs the five flags in a fixed order; the Parcel constructor unpacks them by index, so
        // flags[1] must always be member.
        dest.writeBooleanArray(new boolean[]{own, member, convene, conveneFinish, bindPhone});
        dest.writeParcelable(this.instruction, flags);
        dest.writeTypedList(this.steps);
        dest.writeParcelable(this.members, flags);
    }

    public ConveneInfo() {
    }

    protected ConveneInfo(Parcel in) {
        this.conveneId = in.readString();
        // Passes the type's class loader so the Parcel can find that Parcelable's CREATOR.
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.memberNum = in.readInt();
        this.minMemberNumRequired = in.readInt();
        this.maxMemberNum = in.readInt();
        this.goldCost = in.readInt();
        this.shareUrl = in.readString();
        this.conveneMessage = in.readString();
        // The array must be as long as the one that was written, or reading it fails.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        this.own = flags[0];
        this.member = flags[1];
        this.convene = flags[2];
        this.conveneFinish = flags[3];
        this.bindPhone = flags[4];
        this.instruction = in.readParcelable(InstructionBean.class.getClassLoader());
        // Rebuilds each step through StepsBean.CREATOR; a list written as null comes back as null.
        this.steps = in.createTypedArrayList(StepsBean.CREATOR);
        this.members = in.readParcelable(ConveneMember.class.getClassLoader());
    }

    /**
     * The static CREATOR that Parcelable requires to rebuild a ConveneInfo from a Parcel.
     */
    public static final Creator<ConveneInfo> CREATOR = new Creator<ConveneInfo>() {
        @Override
        public ConveneInfo createFromParcel(Parcel source) {
            return new ConveneInfo(source);
        }

        @Override
        public ConveneInfo[] newArray(int size) {
            return new ConveneInfo[size];
        }
    };

    /**
     * The instruction shown above the steps: a title and a text.
     */
    public static class InstructionBean implements Parcelable {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public InstructionBean() {
        }

        /**
         * Reads title and then content, the same order writeToParcel uses.
         */
        protected InstructionBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Creator<InstructionBean> CREATOR = new Creator<InstructionBean>() {
            @Override
            public InstructionBean createFromParcel(Parcel source) {
                return new InstructionBean(source);
            }

            @Override
            public InstructionBean[] newArray(int size) {
                return new InstructionBean[size];
            }
        };
    }

    /**
     * One step of how to convene: its title (which names the step number) and its text.
     */
    public static class StepsBean implements Parcelable {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public StepsBean() {
        }

        /**
         * The order must match writeToParcel: title, then content.
         */
        protected StepsBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Creator<StepsBean> CREATOR = new Creator<StepsBean>() {
            @Override
            public StepsBean createFromParcel(Parcel source) {
                return new StepsBean(source);
            }

            @Override
            public StepsBean[] newArray(int size) {
                return new StepsBean[size];
            }
        };
    }
}
