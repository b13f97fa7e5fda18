/*
 * Classifies feed photo items into display kinds and builds the matching item view for each kind.
 * getItemType walks a fixed priority chain over the item's flags, its subclass, its share info,
 * its user-update info and its photo count. getItemView and getItemViewForR then map that kind to
 * a view class. getType returns the constant's ordinal, and getItemViewForR compares its argument
 * against ordinals, so the same int works in both.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoAvatarUpdateItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoMultiFourItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoMultiItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoNicknameUpdateItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoRecommendFriendItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoShareEmojiShopItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoShareShopItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoSignatureUpdateItemView;
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoSingleItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoImageView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTopicView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoUrlView;

/**
 * Constant order matters because getType and getItemViewForR both rely on ordinals, so inserting
 * or reordering constants changes every type int handed out.
 */
public enum PhotoItemType {
    PHOTO_SINGLE,
    PHOTO_MULTI,
    PHOTO_MULTI_4,

    RECOMMEND_FRIEND,
    SHARE_EMOJI_SHOP,
    SHARE_SHOP,

    NICKNAME_UPDATE,
    SIGNATURE_UPDATE,
    AVATAR_UPDATE,
    HEADER,
    RECOMMEND,
    TOPIC,
    URL,
    IMAGE;

    /**
     * Returns the ordinal, so PHOTO_SINGLE gives 0, PHOTO_MULTI_4 gives 2 and IMAGE gives 13. This
     * is the int that getItemViewForR accepts as a view type.
     */
    public final int getType() {
        return ordinal();
    }

    /**
     * The first matching test wins: isHeader, then isRecommendFriend, then a PhotoExtraItem whose
     * getType() is 1, then any PhotoDiscoveryItem, then the three share kinds, then the three
     * user-update kinds, and the photo count last. A share kind needs both a matching share type
     * string and a non-null payload (friend, emoji or shop); if either is missing, the chain moves
     * on. For a discovery item, type must be non-null because equals is called on it; "image"
     * gives IMAGE and anything else gives URL.
     */
    public static PhotoItemType getItemType(PhotoItem photo) {
        // When nothing earlier matches, photos must be non-null: 0 or 1 photos give PHOTO_SINGLE,
        // exactly 4 give PHOTO_MULTI_4, and 2, 3, or 5 or more give PHOTO_MULTI. For example, an
        // item with update type "sign" and 4 photos is SIGNATURE_UPDATE, because the update checks
        // come before the count.
        return photo.isHeader ? HEADER : (
                photo.isRecommendFriend ? RECOMMEND : (
                    photo instanceof PhotoExtraItem && ((PhotoExtraItem) photo).getType() == 1 ? TOPIC :
                            (photo instanceof PhotoDiscoveryItem ? (
                            ((PhotoDiscoveryItem) photo).type.equals("image") ? IMAGE : URL
                    ) : (photo.getShareInfo() != null && photo.getShareInfo().getFriend() != null && TextUtils.equals(photo.getShareInfo().getType(), PhotoShareInfo.SHARE_TYPE_FRIEND) ? RECOMMEND_FRIEND :
                    (photo.getShareInfo() != null && photo.getShareInfo().getEmojiInfo() != null && TextUtils.equals(photo.getShareInfo().getType(), PhotoShareInfo.SHARE_TYPE_EMOTION) ? SHARE_EMOJI_SHOP:
                    (photo.getShareInfo() != null && photo.getShareInfo().getShopInfo() != null && TextUtils.equals(photo.getShareInfo().getType(), PhotoShareInfo.SHARE_TYPE_STORE) ? SHARE_SHOP :
                    (photo.getUpdateUserInfo() != null && TextUtils.equals(photo.getUpdateUserInfo().getType(), "nickname") ? NICKNAME_UPDATE :
                    (photo.getUpdateUserInfo() != null && TextUtils.equals(photo.getUpdateUserInfo().getType(), "sign") ? SIGNATURE_UPDATE :
                    (photo.getUpdateUserInfo() != null && TextUtils.equals(photo.getUpdateUserInfo().getType(), "image") ? AVATAR_UPDATE :
                       photo.photos.size() < 2 ? PHOTO_SINGLE : (photo.photos.size() == 4 ? PHOTO_MULTI_4 : PHOTO_MULTI)))))))
    )));

    }

    /**
     * Reuses convertView when it is non-null and otherwise creates the view class for the item's
     * kind. The casts in the URL, TOPIC and IMAGE branches assume a reused view was built for that
     * same kind, so callers must only pass back views created for the same type int. Only those
     * three branches call setData here; views for the other kinds are returned without data bound
     * in this method.
     */
    public static View getItemView(final PhotoItem photoItem, View convertView, Activity activity){
        PhotoItemType type = getItemType(photoItem);
        switch (type){
            case URL:
                if (convertView == null){
                    convertView = new PhotoUrlView(activity);
                }
                ((PhotoUrlView)convertView).setData((PhotoDiscoveryItem) photoItem);
                break;
            case TOPIC:
                if (convertView == null){
                    convertView = new PhotoTopicView(activity);
                }
                ((PhotoTopicView)convertView).setData((PhotoExtraItem) photoItem);
                break;
            case IMAGE:
                if (convertView == null){
                    convertView = new PhotoImageView(activity);
                }
                ((PhotoImageView)convertView).setData((PhotoDiscoveryItem) photoItem);
                break;
            case PHOTO_SINGLE:
                if (convertView == null) {
                    convertView = new PhotoSingleItemView(activity);
                }
                break;
            case PHOTO_MULTI:
                if (convertView == null) {
                    convertView = new PhotoMultiItemView(activity);
                }
                break;

            case PHOTO_MULTI_4:
                if (convertView == null) {
                    convertView = new PhotoMultiFourItemView(activity);
                }
                break;


            case RECOMMEND_FRIEND:
                if (convertView == null) {
                    convertView = new PhotoRecommendFriendItemView(activity);
                }
                break;
            case SHARE_EMOJI_SHOP:
                if (convertView == null) {
                    convertView = new PhotoShareEmojiShopItemView(activity);
                }
                break;

            case SHARE_SHOP:
                if (convertView == null) {
                    convertView = new PhotoShareShopItemView(activity);
                }
                break;
            case NICKNAME_UPDATE:
                if (convertView == null) {
                    convertView = new PhotoNicknameUpdateItemView(activity);
                }
                break;
            case SIGNATURE_UPDATE:
                if (convertView == null) {
                    convertView = new PhotoSignatureUpdateItemView(activity);
                }
                break;
            case AVATAR_UPDATE:
                if (convertView == null) {
                    convertView = new PhotoAvatarUpdateItemView(activity);
                }
                break;
            // HEADER and RECOMMEND land here, so for those kinds the method returns null even when
            // a convertView was passed in.
            default:
                convertView = null;
                break;
        }

        return convertView;
    }
    /**
     * Creates a new, unbound view for a type int taken from getType. Ints for HEADER or RECOMMEND,
     * and ints outside the enum's range, match no branch and yield null.
     */
    public static View getItemViewForR(int type2, Context activity){
        View view = null;
        if(type2 == TOPIC.ordinal()){
            view = new PhotoTopicView(activity);
            return view;
        }else if(type2 == URL.ordinal()){
            view = new PhotoUrlView(activity);
            return view;
        }else if (type2 == IMAGE.ordinal()){
            view =  new PhotoImageView(activity);
            return view;
        }else if (type2 == PHOTO_SINGLE.ordinal()){
            view =  new PhotoSingleItemView(activity);
            return view;
        }
        else if (type2 == PHOTO_MULTI.ordinal()) {
            view =  new PhotoMultiItemView(activity);
            return view;
        }

        else if (type2 == PHOTO_MULTI_4.ordinal()) {
            view =  new PhotoMultiFourItemView(activity);
            return view;
        }

        else if (type2 == RECOMMEND_FRIEND.ordinal()) {
            view =  new PhotoRecommendFriendItemView(activity);
            return view;
        }
        else if (type2 == SHARE_EMOJI_SHOP.ordinal()) {
            view =  new PhotoShareEmojiShopItemView(activity);
            return view;
        }

        else if (type2 == SHARE_SHOP.ordinal()) {
            view =  new PhotoShareShopItemView(activity);
            return view;
        }
        else if (type2 == NICKNAME_UPDATE.ordinal()) {
            view =  new PhotoNicknameUpdateItemView(activity);
            return view;
        }
        else if (type2 == SIGNATURE_UPDATE.ordinal()) {
            view =  new PhotoSignatureUpdateItemView(activity);
            return view;
        }
        else if (type2 == AVATAR_UPDATE.ordinal()) {
            view =  new PhotoAvatarUpdateItemView(activity);
            return view;
        }
        return view;
    }
}
