/*
 * Builds the ordered list of guide lines for an onboarding overlay when it is constructed. Each
 * line is a GuideLine holding GuideItem steps, and each step is keyed by the target screen's
 * Class.toString() text. The constructor reads per-user preference flags and appends lines in a
 * fixed order: a gender-selection line for new users who have not picked a gender, then a forced
 * sequence chosen by guest status and gender followed by three social hints, then the non-forced
 * hints. Callers reach lines by position and mark steps shown through setItemShowed, so positions
 * depend on which flags were set at construction. shouldUpdate is a static version check against
 * the installed app version.
 */
package com.ralrelio.xiaodupi.model.guide;

import unnamed.UserManager;
import android.content.Context;

import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.mine.MineFragment;
import com.ralrelio.xiaodupi.controller.main.mine.UserFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoFragment;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.CosplayNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.GuestManager;
import unnamed.PreferenceUtils;
import unnamed.VersionCompare;

public class GuideInfo {
    /**
     * Installed app version as returned by AppUtils when this object was built.
     */
    public String appVersion;
    /**
     * Guide lines in the order initData appended them; setItemShowed addresses them by position in
     * this list.
     */
    public List<GuideLine> lineList;

    /**
     * Copy of the per-user force-guide preference, set in initData before any builder runs; the
     * girl builders use it to choose between SHOW and UNKNOWN.
     */
    private boolean isForceGuide=false;

    /**
     * All lines are computed here, so an instance reflects the preferences at construction time;
     * later preference changes need a new instance.
     */
    public GuideInfo(Context context){
        initData(context);
    }

    /**
     * Fills lineList in three independent stages, and one user can get all of them. For example, a
     * new guest girl with no stored gender and both flags set gets select_gender, then task, mine
     * and mallGuideShowed, then the three social lines, then the seven non-force lines, 14 in all.
     */
    private  void initData(Context context){
        appVersion= AppUtils.getVersion(context);
        lineList=new ArrayList<GuideLine>();
        // isNewUser is read under a plain key while the gender key carries the user id as a
        // suffix, so a new account with no gender flag stored for its id triggers the gender line.
        boolean isNewUser = PreferenceUtils.get(context,"isNewUser",false);
        boolean isSelectedGender = PreferenceUtils.get(context,"isSelectedGender"+ UserManager.INSTANCE.getUserId(context),false);
        // Besides adding the gender line, this branch stores true under four badge keys for the
        // same user id, so building a GuideInfo writes preferences each time this condition holds.
        if(isNewUser&&!isSelectedGender){
            GuideLine selectGenderGuideLine=new GuideLine(GuideLine.SHOW);
            selectGenderGuideLine.setGuideLineType("select_gender");
            List<GuideItem> selectGenderGuides=new ArrayList<GuideItem>();
            // Single step on PhotoFragment; the three-argument constructor makes it forced.
            selectGenderGuides.add(new GuideItem(PhotoFragment.class.toString(),1,selectGenderGuideLine.getGuideLineType()));
            selectGenderGuideLine.setClassLineLists(selectGenderGuides);
            lineList.add(selectGenderGuideLine);
            PreferenceUtils.put(context,"BadgeSettingChangeBg"+UserManager.INSTANCE.getUserId(context),true);
            PreferenceUtils.put(context, "BadgeSettingWarmQuestion" + UserManager.INSTANCE.getUserId(context), true);
            PreferenceUtils.put(context, "BadgeSettingAvatar" + UserManager.INSTANCE.getUserId(context), true);
            PreferenceUtils.put(context, "BadgeSettingBirthday" + UserManager.INSTANCE.getUserId(context), true);
        }

        //强制指导的状态
        isForceGuide=PreferenceUtils.get(context,"IsShowForceGuide"+UserManager.INSTANCE.getUserId(context),false);
        // Guest status picks the builder pair, and gender 1 selects the boy variant; any other
        // gender value, including an unset one, takes the girl variant.
        if(isForceGuide){
            if(GuestManager.getInstance().isGuest(context)){
                if(UserManager.INSTANCE.getUser(context).gender ==1){//男
                    createGuestBoyGuide();
                }else{//女
                    createGuestGirlGuide();
                }
            }else {//新用户
                if(UserManager.INSTANCE.getUser(context).gender ==1){//男
                    createNewClientBoyGuide();
                }else{//女
                    createNewClientGirlGuide();
                }
            }

            // These three hints are appended after the builder's lines for every forced user,
            // guest or not, and each item is built with isForce false.
            GuideLine sendGiftGuide=new GuideLine(GuideLine.SHOW);
            sendGiftGuide.setGuideLineType("non_force_guide_send_gift");
            List<GuideItem> sendGiftGuides=new ArrayList<GuideItem>();
            sendGiftGuides.add(new GuideItem(UserFragment.class.toString(), 1, sendGiftGuide.getGuideLineType(), false));
            sendGiftGuide.setClassLineLists(sendGiftGuides);
            lineList.add(sendGiftGuide);

            GuideLine addFriendGuide=new GuideLine(GuideLine.SHOW);
            addFriendGuide.setGuideLineType("non_force_guide_new_friend");
            List<GuideItem> addFriendGuides=new ArrayList<GuideItem>();
            // For registered users this line sits beside non_force_guide_add_friend from the
            // builder, so two lines then target ChatFragment.
            addFriendGuides.add(new GuideItem(ChatFragment.class.toString(), 1, addFriendGuide.getGuideLineType(), false));
            addFriendGuide.setClassLineLists(addFriendGuides);
            lineList.add(addFriendGuide);

            GuideLine imChatGuide = new GuideLine(GuideLine.SHOW);
            imChatGuide.setGuideLineType("non_force_guide_im_chat");
            List<GuideItem> imChatGuides = new ArrayList<>();
            // Targets IMChatActivity rather than a fragment; it is matched, like the others, by
            // its Class.toString() text.
            imChatGuides.add(new GuideItem(IMChatActivity.class.toString(), 1, imChatGuide.getGuideLineType(), false));
            imChatGuide.setClassLineLists(imChatGuides);
            lineList.add(imChatGuide);

        }


        // Checked independently of the force flag, so the non-force lines always come after any
        // forced ones in lineList.
        boolean isShowNonForceGuide=PreferenceUtils.get(context,"IsShowNonForceGuide"+UserManager.INSTANCE.getUserId(context),false);
        if(isShowNonForceGuide){
            createNonForceGuide();
        }
    }

    /**
     * 游客男生的指导
     */
    private void createGuestBoyGuide() {
        //**********1.换封面指导**********//
        GuideLine changeCoverGuide = new GuideLine(GuideLine.SHOW);
        // Shares the boyForceGuideEnd type with the registered-boy setting line, but here the
        // items start at index 2 and there is no index 1 entry.
        changeCoverGuide.setGuideLineType("boyForceGuideEnd");
        List<GuideItem> changeCoverGuides = new ArrayList<>();
        changeCoverGuides.add(new GuideItem(PhotoFragment.class.toString(), 2, changeCoverGuide.getGuideLineType()));
        changeCoverGuides.add(new GuideItem(PhotoFragment.class.toString(), 3, changeCoverGuide.getGuideLineType()));

        changeCoverGuide.setClassLineLists(changeCoverGuides);
        lineList.add(changeCoverGuide);

        //**********2.第一次去做任务**********//
        GuideLine firstMissionGuide = new GuideLine(GuideLine.SHOW);
        firstMissionGuide.setGuideLineType("task");
        List<GuideItem> firstMissionGuides = new ArrayList<>();
        // Mission line of two forced steps: index 1 on PhotoFragment, then index 2 inside
        // MissionNewActivity.
        firstMissionGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, firstMissionGuide.getGuideLineType()));
        firstMissionGuides.add(new GuideItem(MissionNewActivity.class.toString(), 2, firstMissionGuide.getGuideLineType()));
        firstMissionGuide.setClassLineLists(firstMissionGuides);
        lineList.add(firstMissionGuide);

        //**********3.杜撕技能指导**********//
        GuideLine duPiKillGuide = new GuideLine(GuideLine.SHOW);
        duPiKillGuide.setGuideLineType("guide_duPiKill");
        List<GuideItem> duPiKillGuides = new ArrayList<>();
        // Built with isForce false, so this hint is not forced even though it sits in the forced
        // flow.
        duPiKillGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, duPiKillGuide.getGuideLineType(),false));
        duPiKillGuide.setClassLineLists(duPiKillGuides);
        lineList.add(duPiKillGuide);

        //**********4.点击我的**********//
        GuideLine mineGuide = new GuideLine(GuideLine.SHOW);
        mineGuide.setGuideLineType("mine_boy");
        List<GuideItem> mineGuides = new ArrayList<>();
        // Boys get the single-step mine_boy line on MineFragment instead of the two-step mine line
        // the girl builders add.
        mineGuides.add(new GuideItem(MineFragment.class.toString(), 1, mineGuide.getGuideLineType(), false));
        mineGuide.setClassLineLists(mineGuides);
        lineList.add(mineGuide);
    }

    /**
     * Guest girl flow of three lines: mission, avatar tap, then the mall hint; it has no cover or
     * skill line.
     */
    private void createGuestGirlGuide(){
        //1.第一次去做任务
        GuideLine firstMissionGuide=new GuideLine(isForceGuide?GuideLine.SHOW:GuideLine.UNKNOWN);
        firstMissionGuide.setGuideLineType("task");
        List<GuideItem> firstMissionGuides=new ArrayList<GuideItem>();
        firstMissionGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, firstMissionGuide.getGuideLineType()));
        firstMissionGuides.add(new GuideItem(MissionNewActivity.class.toString(),2,firstMissionGuide.getGuideLineType()));
        firstMissionGuide.setClassLineLists(firstMissionGuides);
        lineList.add(firstMissionGuide);


        //2.点击头像
        GuideLine mineGuide=new GuideLine(GuideLine.SHOW);
        mineGuide.setGuideLineType("mine");
        List<GuideItem> mineGuides=new ArrayList<GuideItem>();
        // Step 1 is on TabActivity and step 2 on MineFragment, so this line spans two screens in
        // that order.
        mineGuides.add(new GuideItem(TabActivity.class.toString(), 1, mineGuide.getGuideLineType()));//点击第一个tab
        mineGuides.add(new GuideItem(MineFragment.class.toString(), 2, mineGuide.getGuideLineType()));//点击我的头像
        mineGuide.setClassLineLists(mineGuides);
        lineList.add(mineGuide);

        //3.进入商城
        GuideLine mallGuideShowed=new GuideLine(GuideLine.SHOW);
        mallGuideShowed.setGuideLineType("mallGuideShowed");
        List<GuideItem> mallGuideShowedList=new ArrayList<GuideItem>();
        // Non-forced single step; its type string, mallGuideShowed, differs from the
        // non_force_mall type that createNonForceGuide uses for ShopActivity.
        mallGuideShowedList.add(new GuideItem(PhotoFragment.class.toString(), 1, mallGuideShowed.getGuideLineType(),false));
        mallGuideShowed.setClassLineLists(mallGuideShowedList);
        lineList.add(mallGuideShowed);
    }

    /**
     * Registered boy flow of five lines; unlike the guest version it has a full three-step setting
     * line and an add-friend hint.
     */
    private void createNewClientBoyGuide() {
        //1.设置指导
        GuideLine settingGuide = new GuideLine(GuideLine.SHOW);
        settingGuide.setGuideLineType("boyForceGuideEnd");
        List<GuideItem> settingGuides = new ArrayList<GuideItem>();
        // All three items name PhotoFragment, so only their index values, 1 to 3, tell them apart.
        settingGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, settingGuide.getGuideLineType()));
        settingGuides.add(new GuideItem(PhotoFragment.class.toString(), 2, settingGuide.getGuideLineType()));
        settingGuides.add(new GuideItem(PhotoFragment.class.toString(), 3, settingGuide.getGuideLineType()));
        settingGuide.setClassLineLists(settingGuides);
        lineList.add(settingGuide);

        //2.第一次去做任务
        GuideLine firstMissionGuide = new GuideLine(GuideLine.SHOW);
        firstMissionGuide.setGuideLineType("task");
        List<GuideItem> firstMissionGuides = new ArrayList<GuideItem>();
        firstMissionGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, firstMissionGuide.getGuideLineType()));
        firstMissionGuides.add(new GuideItem(MissionNewActivity.class.toString(), 2, firstMissionGuide.getGuideLineType()));
        firstMissionGuide.setClassLineLists(firstMissionGuides);
        lineList.add(firstMissionGuide);

        //3.杜撕技能指导
        GuideLine duPiKillGuide = new GuideLine(GuideLine.SHOW);
        duPiKillGuide.setGuideLineType("guide_duPiKill");
        List<GuideItem> duPiKillGuides = new ArrayList<GuideItem>();
        duPiKillGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, duPiKillGuide.getGuideLineType(),false));
        duPiKillGuide.setClassLineLists(duPiKillGuides);
        lineList.add(duPiKillGuide);

        //4.加好友
        GuideLine addFriendGuide = new GuideLine(GuideLine.SHOW);
        // Non-forced add-friend hint on ChatFragment, separate from the non_force_guide_new_friend
        // line that initData adds afterwards.
        addFriendGuide.setGuideLineType("non_force_guide_add_friend");
        List<GuideItem> addFriendGuides = new ArrayList<GuideItem>();
        addFriendGuides.add(new GuideItem(ChatFragment.class.toString(), 1, addFriendGuide.getGuideLineType(),false));
        addFriendGuide.setClassLineLists(addFriendGuides);
        lineList.add(addFriendGuide);

        //5.点击我的
        GuideLine mineGuide = new GuideLine(GuideLine.SHOW);
        mineGuide.setGuideLineType("mine_boy");
        List<GuideItem> mineGuides = new ArrayList<GuideItem>();
        mineGuides.add(new GuideItem(MineFragment.class.toString(), 1, mineGuide.getGuideLineType(), false));
        mineGuide.setClassLineLists(mineGuides);
        lineList.add(mineGuide);
    }

    /**
     * Builds the setting line as in the registered boy flow, plus a skill line whose item list is
     * empty, so that line carries no steps.
     */
    private void createOldClientBoyGuide() {
        //1.设置指导
        GuideLine settingGuide = new GuideLine(GuideLine.SHOW);
        settingGuide.setGuideLineType("boyForceGuideEnd");
        List<GuideItem> settingGuides = new ArrayList<GuideItem>();
        settingGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, settingGuide.getGuideLineType()));
        settingGuides.add(new GuideItem(PhotoFragment.class.toString(), 2, settingGuide.getGuideLineType()));
        settingGuides.add(new GuideItem(PhotoFragment.class.toString(), 3, settingGuide.getGuideLineType()));
        settingGuide.setClassLineLists(settingGuides);
        lineList.add(settingGuide);

        //2.杜撕技能指导
        GuideLine duPiKillGuide = new GuideLine(GuideLine.SHOW);
        duPiKillGuide.setGuideLineType("guide_duPiKill");
        duPiKillGuide.setClassLineLists(new ArrayList<GuideItem>());
        lineList.add(duPiKillGuide);
    }

    /**
     * Registered girl flow of six lines, in order: yifa_friend, task, mine, yifa_chat,
     * mallGuideShowed and non_force_guide_add_friend.
     */
    private void createNewClientGirlGuide() {
        //1.点击异星
        GuideLine yiStarGuide = new GuideLine(GuideLine.SHOW);
        yiStarGuide.setGuideLineType("yifa_friend");
        List<GuideItem> yiStarGuides = new ArrayList<GuideItem>();
        yiStarGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, yiStarGuide.getGuideLineType()));//点击三根杠杠
        yiStarGuide.setClassLineLists(yiStarGuides);
        lineList.add(yiStarGuide);


        //2.第一次去做任务
        GuideLine firstMissionGuide = new GuideLine(isForceGuide ? GuideLine.SHOW : GuideLine.UNKNOWN);
        firstMissionGuide.setGuideLineType("task");
        List<GuideItem> firstMissionGuides = new ArrayList<GuideItem>();
        firstMissionGuides.add(new GuideItem(PhotoFragment.class.toString(), 1, firstMissionGuide.getGuideLineType()));//下滑
        firstMissionGuides.add(new GuideItem(MissionNewActivity.class.toString(), 2, firstMissionGuide.getGuideLineType()));
        firstMissionGuide.setClassLineLists(firstMissionGuides);
        lineList.add(firstMissionGuide);

        //3.点击头像
        GuideLine mineGuide = new GuideLine(GuideLine.SHOW);
        mineGuide.setGuideLineType("mine");
        List<GuideItem> mineGuides = new ArrayList<GuideItem>();
        mineGuides.add(new GuideItem(TabActivity.class.toString(), 1, mineGuide.getGuideLineType()));//点击第一个tab
        mineGuides.add(new GuideItem(MineFragment.class.toString(), 2, mineGuide.getGuideLineType()));//点击我的头像
        mineGuide.setClassLineLists(mineGuides);
        lineList.add(mineGuide);

        //4.异星聊天
        GuideLine yifaChatGuide=new GuideLine(GuideLine.SHOW);
        yifaChatGuide.setGuideLineType("yifa_chat");
        List<GuideItem> yifaChatGuides=new ArrayList<GuideItem>();
        // Single forced step on TabActivity, the same screen as step 1 of the mine line above.
        yifaChatGuides.add(new GuideItem(TabActivity.class.toString(), 1, yifaChatGuide.getGuideLineType()));
        yifaChatGuide.setClassLineLists(yifaChatGuides);
        lineList.add(yifaChatGuide);

        //5.进入商城
        GuideLine mallGuideShowed=new GuideLine(GuideLine.SHOW);
        mallGuideShowed.setGuideLineType("mallGuideShowed");
        List<GuideItem> mallGuideShowedList=new ArrayList<GuideItem>();
        mallGuideShowedList.add(new GuideItem(PhotoFragment.class.toString(), 1, mallGuideShowed.getGuideLineType(),false));
        mallGuideShowed.setClassLineLists(mallGuideShowedList);
        lineList.add(mallGuideShowed);

        //6.加好友
        GuideLine addFriendGuide = new GuideLine(GuideLine.SHOW);
        addFriendGuide.setGuideLineType("non_force_guide_add_friend");
        List<GuideItem> addFriendGuides = new ArrayList<GuideItem>();
        addFriendGuides.add(new GuideItem(ChatFragment.class.toString(), 1, addFriendGuide.getGuideLineType(),false));
        addFriendGuide.setClassLineLists(addFriendGuides);
        lineList.add(addFriendGuide);
    }

    /**
     * Its task line holds only the index-2 step in MissionNewActivity, and its mallGuideShowed
     * line gets an empty item list.
     */
    private void createOldClientGirlGuide() {
        //1.第一次去做任务
        GuideLine firstMissionGuide = new GuideLine(isForceGuide ? GuideLine.SHOW : GuideLine.UNKNOWN);
        firstMissionGuide.setGuideLineType("task");
        List<GuideItem> firstMissionGuides = new ArrayList<GuideItem>();

        firstMissionGuides.add(new GuideItem(MissionNewActivity.class.toString(), 2, firstMissionGuide.getGuideLineType()));
        firstMissionGuide.setClassLineLists(firstMissionGuides);
        lineList.add(firstMissionGuide);

        //2.点击头像
        GuideLine mineGuide = new GuideLine(GuideLine.SHOW);
        mineGuide.setGuideLineType("mine");
        List<GuideItem> mineGuides = new ArrayList<GuideItem>();
        mineGuides.add(new GuideItem(TabActivity.class.toString(), 1, mineGuide.getGuideLineType()));//点击第一个tab
        mineGuides.add(new GuideItem(MineFragment.class.toString(), 2, mineGuide.getGuideLineType()));//点击我的头像
        mineGuide.setClassLineLists(mineGuides);
        lineList.add(mineGuide);

        //3.进入商城
        GuideLine mallGuideShowed=new GuideLine(GuideLine.SHOW);
        mallGuideShowed.setGuideLineType("mallGuideShowed");
        List<GuideItem> mallGuideShowedList=new ArrayList<GuideItem>();
        mallGuideShowed.setClassLineLists(mallGuideShowedList);
        lineList.add(mallGuideShowed);

    }

    /**
     * Appends seven single-step, non-forced lines, one for each of MissionNewActivity,
     * CosplayNewActivity, PhotoFragment, PhotoPickerActivity, PhotoPublishActivity, ShopActivity
     * and MineFragment, each item numbered 1.
     */
    private void createNonForceGuide(){
        GuideLine nonForceGuideLine=new GuideLine(GuideLine.SHOW);
        nonForceGuideLine.setGuideLineType("non_force_task");
        List<GuideItem> list=new ArrayList<GuideItem>();
        list.add(new GuideItem(MissionNewActivity.class.toString(),1,nonForceGuideLine.getGuideLineType(),false));
        nonForceGuideLine.setClassLineLists(list);
        lineList.add(nonForceGuideLine);

        GuideLine nonForcePkGuideLine=new GuideLine(GuideLine.SHOW);
        nonForcePkGuideLine.setGuideLineType("non_force_pk");
        List<GuideItem> pkList=new ArrayList<GuideItem>();
        pkList.add(new GuideItem(CosplayNewActivity.class.toString(),1,nonForcePkGuideLine.getGuideLineType(),false));
        nonForcePkGuideLine.setClassLineLists(pkList);
        lineList.add(nonForcePkGuideLine);

        GuideLine nonForcePhotoGuideLine =new GuideLine(GuideLine.SHOW);
        nonForcePhotoGuideLine.setGuideLineType("non_force_photo");
        List<GuideItem> photoList=new ArrayList<GuideItem>();
        photoList.add(new GuideItem(PhotoFragment.class.toString(),1,nonForcePhotoGuideLine.getGuideLineType(),false));
        nonForcePhotoGuideLine.setClassLineLists(photoList);
        lineList.add(nonForcePhotoGuideLine);


        GuideLine photoPickerGuideLine=new GuideLine(GuideLine.SHOW);
        photoPickerGuideLine.setGuideLineType("picker_photo");
        List<GuideItem> photoPickerList=new ArrayList<GuideItem>();
        photoPickerList.add(new GuideItem(PhotoPickerActivity.class.toString(),1,photoPickerGuideLine.getGuideLineType(),false));
        photoPickerGuideLine.setClassLineLists(photoPickerList);
        lineList.add(photoPickerGuideLine);

        GuideLine photoEditGuideLine=new GuideLine(GuideLine.SHOW);
        photoEditGuideLine.setGuideLineType("non_force_photo_edit");
        List<GuideItem> photoEditList=new ArrayList<GuideItem>();
        photoEditList.add(new GuideItem(PhotoPublishActivity.class.toString(),1,photoEditGuideLine.getGuideLineType(),false));
        photoEditGuideLine.setClassLineLists(photoEditList);
        lineList.add(photoEditGuideLine);


        GuideLine shopGuideLine=new GuideLine(GuideLine.SHOW);
        shopGuideLine.setGuideLineType("non_force_mall");
        List<GuideItem> shopList=new ArrayList<GuideItem>();
        shopList.add(new GuideItem(ShopActivity.class.toString(),1,shopGuideLine.getGuideLineType(),false));
        shopGuideLine.setClassLineLists(shopList);
        lineList.add(shopGuideLine);

        GuideLine mineGuideLine=new GuideLine(GuideLine.SHOW);
        mineGuideLine.setGuideLineType("non_force_mine");
        List<GuideItem> mineList=new ArrayList<GuideItem>();
        mineList.add(new GuideItem(MineFragment.class.toString(),1,mineGuideLine.getGuideLineType(),false));
        mineGuideLine.setClassLineLists(mineList);
        lineList.add(mineGuideLine);
    }

    /**
     * lineIndex is a position in lineList and itemIndex a position in that line's item list, not
     * GuideItem.index. For a forced guest boy with no gender line, (0, 0) marks the PhotoFragment
     * item numbered 2. Out-of-range positions throw IndexOutOfBoundsException from List.get.
     */
    public void setItemShowed(int lineIndex,int itemIndex){
        lineList.get(lineIndex).getClassLineLists().get(itemIndex).setHasShow(true);
    }

    /**
     * Compares the installed version against the given string with VersionCompare and returns true
     * only when that comparison yields a positive number; the meaning of the ordering comes from
     * VersionCompare.
     */
    public static boolean shouldUpdate(String version,Context context){
        String defaultVersion= AppUtils.getVersion(context);
        int result = new VersionCompare(defaultVersion).compare(new VersionCompare(version));
        return result>0;
    }

}
