/*
 * Builds the per-user list of guide groups from stored preference flags and records the installed
 * app version. The constructor checks three conditions in turn (new user without a chosen gender,
 * forced guide, non-forced guide) and appends groups in that order, which is the order
 * GuideManager.findStep searches them. GuideManager stores the result as JSON and rebuilds it when
 * the stored appVersion is missing or older, as decided by isLocalVersionNewer. Building also
 * writes badge flags to preferences as a side effect.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.model.user.User;

import java.util.ArrayList;
import java.util.List;

public class GuideConfig {

    /**
     * Holds the stored forced-guide flag that chooses the constructor's forced-guide branches.
     */
    private boolean forceGuideShown = false;
    // 上一次配置引导的app版本
    public String appVersion;
    // 引导组
    public List<GuideGroup> guideGroups;

    public GuideConfig(Context context) {
        // 记录当前版本
        appVersion = AppUtils.getAppVersion(context);

        // 配置新用户性别选择环节
        guideGroups = new ArrayList<>();

        // Both flags default to false, and the gender flag is scoped per user by appending the
        // user id to the key. If none of the three checks passes, guideGroups stays empty and no
        // step is ever found for this config.
        boolean isNewUser = PreferenceUtils.get(context,"isNewUser", false);
        boolean isSelectedGender = PreferenceUtils.get(context,"isSelectedGender" + UserManager.INSTANCE.getUserId(context),false);
        if (isNewUser && !isSelectedGender) {
            // Status 1 makes the group searchable by GuideManager.findStep; groups with status 0
            // or 2 are skipped there.
            GuideGroup step = new GuideGroup(1);
            step.name = "select_gender";
            List<GuideStep> steps = new ArrayList<>();
            // The three-argument GuideStep is blocking: while unfinished it stops findStep from
            // looking at any later step or group.
            steps.add(new GuideStep("PhotoFragment", 1, step.name));
            step.steps = steps;
            guideGroups.add(step);

            // 标记设定面板中的各项提示
            PreferenceUtils.put(context,"BadgeSettingChangeBg"+ UserManager.INSTANCE.getUserId(context),true);
            // These badge flags, like the one above them, are per-user keys set to true; they are
            // written again each time a config is rebuilt while the user is still new and without
            // a gender.
            PreferenceUtils.put(context,"BadgeSettingWarmQuestion"+ UserManager.INSTANCE.getUserId(context),true);
            PreferenceUtils.put(context,"BadgeSettingAvatar"+ UserManager.INSTANCE.getUserId(context),true);
            PreferenceUtils.put(context,"BadgeSettingBirthday"+ UserManager.INSTANCE.getUserId(context),true);
        }


        // 强制引导

        forceGuideShown = (boolean)PreferenceUtils.get(context,"IsShowForceGuide" + UserManager.INSTANCE.getUserId(context), false);

        // Forced guide: gender 1 gets a five-group sequence, any other value a six-group one, and
        // both then get the three shared groups below, giving 8 or 9 groups from this branch.
        if (forceGuideShown) {
            User user = UserManager.INSTANCE.getUser(context);
            if (user.gender == 1) {
                GuideGroup step1 = new GuideGroup(1);
                step1.name = "boyForceGuideEnd";

                List<GuideStep> steps1 = new ArrayList<>();
                // Ids within a group tell steps apart for GuideManager.markStepDone, which matches
                // on group name plus id; a repeated id would mark every matching step.
                steps1.add(new GuideStep("PhotoFragment", 1, step1.name));
                steps1.add(new GuideStep("PhotoFragment", 2, step1.name));
                steps1.add(new GuideStep("PhotoFragment", 3, step1.name));
                step1.steps = steps1;

                guideGroups.add(step1);

                GuideGroup step2 = new GuideGroup(1);
                step2.name = "task";

                List<GuideStep> steps2 = new ArrayList<>();
                steps2.add(new GuideStep("PhotoFragment", 1, step2.name));
                // A group can span pages: step 1 is on PhotoFragment and step 2 on
                // MissionNewActivity, and because step 1 is blocking, the MissionNewActivity step
                // is not returned until step 1 is finished.
                steps2.add(new GuideStep("MissionNewActivity", 2, step2.name));
                step2.steps = steps2;

                guideGroups.add(step2);

                GuideGroup step3 = new GuideGroup(1);
                step3.name = "guide_duPiKill";

                List<GuideStep> steps3 = new ArrayList<>();
                // The two-argument GuideStep gets stepId 1 and is not blocking, so while
                // unfinished it lets findStep carry on to later steps and groups.
                steps3.add(new GuideStep("PhotoFragment", step3.name));
                step3.steps = steps3;

                guideGroups.add(step3);

                GuideGroup step4 = new GuideGroup(1);
                step4.name = "non_force_guide_add_friend";

                List<GuideStep> steps5 = new ArrayList<>();
                steps5.add(new GuideStep("ChatFragment", step4.name));
                step4.steps = steps5;

                guideGroups.add(step4);

                GuideGroup step5 = new GuideGroup(1);
                step5.name = "mine_boy";

                List<GuideStep> steps6 = new ArrayList<>();
                steps6.add(new GuideStep("MineFragment", step5.name));
                step5.steps = steps6;

                guideGroups.add(step5);
            } else {
                GuideGroup step = new GuideGroup(1);
                step.name = "yifa_friend";
                List<GuideStep> steps = new ArrayList<>();
                steps.add(new GuideStep("PhotoFragment", 1, step.name));
                step.steps = steps;
                guideGroups.add(step);

                // forceGuideShown is true inside this branch, so this group also gets status 1.
                GuideGroup step1 = new GuideGroup(forceGuideShown?1:0);
                step1.name = "task";
                List<GuideStep> steps1 = new ArrayList<>();
                steps1.add(new GuideStep("PhotoFragment", 1, step1.name));
                steps1.add(new GuideStep("MissionNewActivity", 2,step1.name));
                step1.steps = steps1;
                guideGroups.add(step1);

                GuideGroup step2 = new GuideGroup(1);
                step2.name = "mine";
                List<GuideStep> steps2 = new ArrayList<>();
                // TabActivity is matched by exact simple name; only PhotoFragment targets also
                // match PhotoFragmentNew in findStep.
                steps2.add(new GuideStep("TabActivity", 1,step2.name));
                steps2.add(new GuideStep("MineFragment", 2,step2.name));
                step2.steps = steps2;
                guideGroups.add(step2);

                GuideGroup step3 = new GuideGroup(1);
                step3.name = "yifa_chat";
                List<GuideStep> steps3 = new ArrayList<>();
                steps3.add(new GuideStep("TabActivity", 1,step3.name));
                step3.steps = steps3;
                guideGroups.add(step3);

                GuideGroup step4 = new GuideGroup(1);
                step4.name = "mallGuideShowed";
                List<GuideStep> steps4 = new ArrayList<>();
                steps4.add(new GuideStep("PhotoFragment", step4.name));
                step4.steps = steps4;
                guideGroups.add(step4);

                GuideGroup step5 = new GuideGroup(1);
                step5.name = "non_force_guide_add_friend";

                List<GuideStep> steps5 = new ArrayList<>();
                steps5.add(new GuideStep("ChatFragment", step5.name));
                step5.steps = steps5;

                guideGroups.add(step5);
            }

            // These three single-step, non-blocking groups are appended after either gender
            // sequence.
            GuideGroup step5 = new GuideGroup(1);
            step5.name = "non_force_guide_send_gift";

            List<GuideStep> steps6 = new ArrayList<>();
            steps6.add(new GuideStep("UserFragment", step5.name));
            step5.steps = steps6;

            guideGroups.add(step5);

            GuideGroup step6 = new GuideGroup(1);
            step6.name = "non_force_guide_new_friend";

            List<GuideStep> steps7 = new ArrayList<>();
            steps7.add(new GuideStep("ChatFragment", step6.name));
            step6.steps = steps7;

            guideGroups.add(step6);
            GuideGroup step7 = new GuideGroup(1);
            step7.name = "non_force_guide_im_chat";

            List<GuideStep> steps8 = new ArrayList<>();
            steps8.add(new GuideStep("IMChatActivity", step7.name));
            step7.steps = steps8;

            guideGroups.add(step7);
        }


        //非强制引导
        boolean nonForceGuideShown = (boolean)PreferenceUtils.get(context,"IsShowNonForceGuide" + UserManager.INSTANCE.getUserId(context), false);

        // Non-forced guide: seven single-step, non-blocking groups, one per page, appended after
        // any groups added above.
        if (nonForceGuideShown) {
            GuideGroup step1 = new GuideGroup(1);
            step1.name = "non_force_task";
            List<GuideStep> steps1 = new ArrayList<>();
            steps1.add(new GuideStep("MissionNewActivity", step1.name));
            step1.steps = steps1;
            guideGroups.add(step1);

            GuideGroup step2 = new GuideGroup(1);
            step2.name = "non_force_pk";
            List<GuideStep> steps2 = new ArrayList<>();
            steps2.add(new GuideStep("CosplayNewActivity", step2.name));
            step2.steps = steps2;
            guideGroups.add(step2);

            GuideGroup step3 = new GuideGroup(1);
            step3.name = "non_force_photo";
            List<GuideStep> steps3 = new ArrayList<>();
            steps3.add(new GuideStep("PhotoFragment", step3.name));
            step3.steps = steps3;
            guideGroups.add(step3);

            GuideGroup step4 = new GuideGroup(1);
            step4.name = "picker_photo";
            List<GuideStep> steps4 = new ArrayList<>();
            steps4.add(new GuideStep("PhotoPickerActivity", step4.name));
            step4.steps = steps4;
            guideGroups.add(step4);

            GuideGroup step5 = new GuideGroup(1);
            step5.name = "non_force_photo_edit";
            List<GuideStep> steps5 = new ArrayList<>();
            steps5.add(new GuideStep("PhotoPublishActivity", step5.name));
            step5.steps = steps5;
            guideGroups.add(step5);

            GuideGroup step6 = new GuideGroup(1);
            step6.name = "non_force_mall";
            List<GuideStep> steps6 = new ArrayList<>();
            steps6.add(new GuideStep("ShopActivity", step6.name));
            step6.steps = steps6;
            guideGroups.add(step6);

            GuideGroup step7 = new GuideGroup(1);
            step7.name = "non_force_mine";
            List<GuideStep> steps7 = new ArrayList<>();
            steps7.add(new GuideStep("MineFragment", step7.name));
            step7.steps = steps7;
            guideGroups.add(step7);
        }
    }


    /**
     * Compares the installed version with the stored one through Version.compareTo; returns true
     * only when the installed version compares greater, so an equal version keeps the stored
     * config.
     */
    public static boolean isLocalVersionNewer(String appVersion,Context context) {

        String nativeVersion = AppUtils.getAppVersion(context);
        Version version = new Version(nativeVersion);
        Version version1 = new Version(appVersion);
        return version.compareTo(version1) > 0;

    }
}
