/*
 * Models one posted question with an optional reward, built from a server JSON object and passed
 * between Android components as a Parcelable. The JSON constructor fills the nested User, the
 * Photo list, counters, share data and both time fields. The Parcel round trip carries only a
 * subset: createTime, isTextOpen, isFirstLoad and isTextMore are not written, so an unparcelled
 * copy has 0, false, true and false for them. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order. getItemId and getReportId both return itemId.
 */
package com.ralrelio.xiaodupi.model.schedule;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.photo.Photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.Reportable;

public class HomeWorkOffer extends IModel implements Parcelable,Reportable,CacheListObject
{
    public User user;
    public String content;
    public String itemId;
    public String shareKey;
    public int commentNum;
    public int agreeNum;
    public long createTime;
    public Date time;
    public boolean isLike;
    public boolean isMine;
    /**
     * Starts as an empty list, so it is non-null after either constructor; the parcel reader fills
     * this same list.
     */
    public List<Photo> photos=new ArrayList<>();
    public String shareUrl;
    /**
     * These three flags are not read from JSON or the Parcel; they keep these initial values until
     * other code sets them.
     */
    public boolean isTextOpen=false;
    public boolean isFirstLoad=true;
    public boolean isTextMore=false;
    //悬赏金额
    public int reward=0;
    //是否被采纳
    public boolean isAccept=false;

    public String getCommentNumStr()
    {

        // 0 gives an empty string and values below 10000 print as is. From 10000 up the count is
        // shown in 万 (ten thousands): with a remainder of at least 1000 one decimal is kept, e.g.
        // 12345 gives 1.2万, otherwise integer division drops it, e.g. 20500 gives 2万.
        return commentNum==0?"":(commentNum < 10000 ? (commentNum + "") :
                (commentNum % 10000 >= 1000)?String.format("%.1f万",(commentNum / 10000.0F)): ((commentNum / 10000) + "万"));

    }

    /**
     * Used by CREATOR, which then sets each parcelled field by hand.
     */
    public HomeWorkOffer(){}

    public HomeWorkOffer(Context context, JSONObject object)
    {
        user=new User(context,object);
        // A missing content key yields a single space rather than an empty string.
        content=object.optString("content"," ");
        commentNum=object.optInt("comment_num");
        agreeNum=object.optInt("agree");
        isLike=IModel.optBoolean(object,"mine_agree");
        shareKey=object.optString("share_key");
        // isNull covers both a missing key and a JSON null, so either case leaves itemId as an
        // empty string.
        if (object.isNull("id"))
        {
            itemId="";
        }else
        {
            itemId=object.optString("id");
        }


        isMine=IModel.optBoolean(object,"is_mine");
        JSONArray photosArray=object.optJSONArray("photos");
        if (photosArray!=null)
        {
            for (int i=0;i<photosArray.length();i++)
            {
                JSONObject photoObject=photosArray.optJSONObject(i);
                Photo photo=new Photo(context,photoObject);
                photos.add(photo);
            }
        }
        // share_url wins when present and non-null; otherwise new_share_url is read instead.
        if (!object.isNull("share_url"))
        {
            this.shareUrl=object.optString("share_url");
        }else
        {
            this.shareUrl=object.optString("new_share_url");
        }
        // createTime and time come from the same create_datetime string, one as milliseconds and
        // one as a Date; only time is written to the Parcel.
        createTime= DateFormatter.parse(object.optString("create_datetime"),true).getTime();
        time= DateFormatter.parse(object.optString("create_datetime"),true);

        //悬赏金额
        reward=object.optInt("reward");
        // True only for a positive reward that equals accept_reward, e.g. reward 50 with
        // accept_reward 50 gives true, while reward 0 gives false even when accept_reward is also
        // 0.
        isAccept=(reward>0&&object.optInt("accept_reward")==reward)?true:false;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(user, flags);
        dest.writeString(content);
        dest.writeString(itemId);
        dest.writeInt(commentNum);
        dest.writeInt(agreeNum);
        dest.writeString(shareKey);
        // A null time is written as 0, and the reader maps 0 back to null, so a Date at epoch 0
        // also comes back as null.
        dest.writeLong(time!=null?time.getTime():0);
        dest.writeInt(isLike?1:0);
        dest.writeTypedList(photos);
        dest.writeInt(isMine?1:0);
        dest.writeString(shareUrl);
        dest.writeInt(reward);
        dest.writeInt(isAccept?1:0);
    }

    public static final Creator<HomeWorkOffer> CREATOR = new Creator<HomeWorkOffer>()
    {
        @Override
        public HomeWorkOffer createFromParcel(Parcel in)
        {
            HomeWorkOffer item = new HomeWorkOffer();
            // The User class loader is passed so the nested Parcelable can be rebuilt.
            item.user=in.readParcelable(User.class.getClassLoader());
            item.content=in.readString();
            item.itemId=in.readString();
            item.commentNum=in.readInt();
            item.agreeNum=in.readInt();
            item.shareKey=in.readString();
            // Read at the same position the time value was written, between shareKey and isLike.
            long dt=in.readLong();
            if (dt!=0)
            {
                item.time=new Date(dt);
            }
            item.isLike=in.readInt()==1;
            // Fills item.photos with Photo.CREATOR, matching the writeTypedList call on the write
            // side.
            in.readTypedList(item.photos,Photo.CREATOR);
            item.isMine=in.readInt()==1;
            item.shareUrl=in.readString();
            item.reward=in.readInt();
            item.isAccept=in.readInt()==1;
            return item;
        }

        @Override
        public HomeWorkOffer[] newArray(int size)
        {
            return new HomeWorkOffer[size];
        }
    };

    @Override
    public String getItemId()
    {
        return itemId;
    }

    @Override
    public String getReportType() {
        return "question";
    }

    @Override
    public String getReportId() {
        return itemId;
    }
}
