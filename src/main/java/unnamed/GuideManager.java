/*
 * Reads, rebuilds and updates the per-user guide config, stored as JSON under the preference key
 * "ShowNewGuide" plus the user id. getGuideStep loads or regenerates the config and returns the
 * step a page should show. markStepDone, markGroupDone and setGroupStatus each parse that JSON,
 * change it in memory and write it back, so the stored string is the only state shared between
 * calls. Those three do nothing while no config is stored, so getGuideStep must have run for the
 * user first. markGuideShown instead uses the context and user id cached by the last getInstance
 * call.
 */
package unnamed;

import android.content.Context;

public final class GuideManager {


    private static GuideManager instance;
    private static Context appContext;
    private static String currentUserId;

    private GuideManager() {

    }

    /**
     * Each call replaces the cached application context and user id, so markGuideShown writes for
     * whichever user was current at the last getInstance call.
     */
    public static synchronized GuideManager getInstance(Context context) {
        if (instance == null) {
            instance = new GuideManager();
        }
        appContext = context.getApplicationContext();
        currentUserId = UserManager.INSTANCE.getUser(appContext).userId;
        return instance;
    }

    /**
     * 从配置中获取某一页面需要显示的引导步骤。
     *
     * @param pageClass 目标页面
     * @return 可显示的引导步骤
     */
    public static GuideStep getGuideStep(Context context,Class pageClass) {

        if (context == null || UserManager.INSTANCE.getUser(context) == null) {
            return null;
        }
        String userId = UserManager.INSTANCE.getUser(context).userId;

        // The empty default marks a missing config.
        String configStr = (String) PreferenceUtils.get(context,"ShowNewGuide" + userId, (Object) "");

        try {
            // 没有保存的配置或本地版本更新时重新生成配置并保存
            GuideConfig config = null;
            // With no stored config, one is built from the preference flags and saved at once, so
            // later mark and status calls have something to edit.
            if (configStr.equals("")) {
                config = new GuideConfig(context);
                PreferenceUtils.put(context,"ShowNewGuide" + userId, (Object) JsonConverter.Holder.INSTANCE.toJson(config));
            } else {
                config = JsonConverter.Holder.INSTANCE.fromJson(configStr, GuideConfig.class);

                // A config without appVersion or from an older app version is rebuilt from
                // scratch, which drops every recorded finished step and group status.
                if (config.appVersion == null || GuideConfig.isLocalVersionNewer(config.appVersion,context)) {
                    config = new GuideConfig(context);
                    PreferenceUtils.put(context,"ShowNewGuide" + userId, (Object) JsonConverter.Holder.INSTANCE.toJson(config));
                }


            }

            // 遍历配置，获取当前页面未完成的步骤
            return findStep(config,pageClass);
        } catch (Exception e) {
            // Any failure while parsing, building or searching is logged and treated as no step to
            // show.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 根据配置读取待显示的引导步骤
     *
     * @param config 配置
     * @return 引导步骤
     */
    private static GuideStep findStep(GuideConfig config, Class pageClass) {

        // Search goes by group order, then step order; the first unfinished step either matches
        // the page and is returned or, if blocking, ends the search with null, while finished
        // steps and non-blocking mismatches are passed over. Example: group task has PhotoFragment
        // step 1 (blocking) and MissionNewActivity step 2; asking for MissionNewActivity with step
        // 1 unfinished gives null, and once step 1 is finished step 2 is returned.
        for (GuideGroup guideGroup : config.guideGroups) {

            // 状态为0或2的分组不参与查找
            if (guideGroup.status == 2 || guideGroup.status == 0) {
                continue;
            }

            for (GuideStep step :guideGroup.steps) {

                // 如果步骤不为结束状态
                if (!step.finished) {
                    // && binds tighter than ||, so the PhotoFragmentNew page only aliases steps
                    // whose target is PhotoFragment.
                    if (step.targetName.equals(pageClass.getSimpleName()) || step.targetName.equals("PhotoFragment") && pageClass.getSimpleName().equals("PhotoFragmentNew")) {
                        return step;
                    } else if (step.isBlocking()) {//如果是强制阻塞后续引导的步骤，直接返回
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static void markStepDone(Context context,String _classStr, int _stepId){

        String userId = UserManager.INSTANCE.getUser(context).userId;

        String configStr = (String) PreferenceUtils.get(context,"ShowNewGuide" + userId, (Object) "");

        if (!configStr.equals("")) {

            GuideConfig config = JsonConverter.Holder.INSTANCE.fromJson(configStr, GuideConfig.class);

            // index and indexOf lead back to the step being iterated, because GuideStep does not
            // override equals, so each step in a same-named group with this id gets finished set.
            int index = 0;

            for (GuideGroup guideGroup : config.guideGroups) {

                if (guideGroup.name.equals(_classStr)) {
                    for (GuideStep step : guideGroup.steps) {
                        if (step.stepId == _stepId) {
                            config.guideGroups.get(index).steps.get(guideGroup.steps.indexOf(step)).finished = true;
                        }
                    }
                }
                index++;
            }

            configStr = JsonConverter.Holder.INSTANCE.toJson(config);

            PreferenceUtils.put(context,"ShowNewGuide" + userId, (Object) configStr);
        }
    }


    /**
     * 是否有没参加的新手引导
     */
    public static boolean hasPendingGroup(Context context) {

        // Without a user there is no key to read, so nothing counts as pending.
        if (UserManager.INSTANCE.getUser(context) == null) {
            return false;
        }

        String configStr = (String)PreferenceUtils.get(context,"ShowNewGuide" + UserManager.INSTANCE.getUser(context).userId, (Object) "");

        if (!configStr.equals("")) {

            GuideConfig config = JsonConverter.Holder.INSTANCE.fromJson(configStr, GuideConfig.class);

            // 查找状态为0的分组
            for (GuideGroup guideGroup : config.guideGroups) {

                // Only status 0 counts as pending; a freshly built config gives every group status
                // 1, so this is true only after setGroupStatus has stored 0 for some group.
                if (guideGroup.status == 0) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * 设置引导组状态
     */
    public static void setGroupStatus(Context context, String groupName, int status) {

        // The key uses getUserId here while the other methods read getUser(...).userId; both have
        // to give the same string for the same config to be found.
        String userId = UserManager.INSTANCE.getUserId(context);

        String configStr = ((String)PreferenceUtils.get(context,"ShowNewGuide" + userId, (Object) ""));

        if (!configStr.equals("")) {

            GuideConfig config = JsonConverter.Holder.INSTANCE.fromJson(configStr, GuideConfig.class);

            // 修改同名分组的状态
            for (GuideGroup guideGroup : config.guideGroups) {

                // Every group with this name gets the status; 0 or 2 takes it out of findStep's
                // search, any other value puts it back.
                if (guideGroup.name.equals(groupName)) {
                    guideGroup.status = status;
                }
            }

            configStr = JsonConverter.Holder.INSTANCE.toJson(config);

            PreferenceUtils.put(context,"ShowNewGuide" + userId, (Object) configStr);
        }
    }

    public static void markGroupDone(Context context, String groupName) {

        String userId = UserManager.INSTANCE.getUser(context).userId;

        String configStr = ((String)PreferenceUtils.get(context,"ShowNewGuide" + userId, (Object) ""));

        if (!configStr.equals("")) {

            GuideConfig config = JsonConverter.Holder.INSTANCE.fromJson(configStr, GuideConfig.class);

            // 将同名分组的所有步骤标记为完成
            for (GuideGroup guideGroup : config.guideGroups) {

                if (guideGroup.name.equals(groupName)) {
                    for (GuideStep step : guideGroup.steps) {
                        // With all steps finished, findStep passes over this group even when its
                        // steps are blocking.
                        step.finished = true;
                    }
                }
            }

            configStr = JsonConverter.Holder.INSTANCE.toJson(config);

            PreferenceUtils.put(context,"ShowNewGuide" + userId, (Object) configStr);
        }
    }

    /**
     * Writes true under guideName plus the cached user id, so getInstance has to be called first
     * or appContext is still null.
     */
    public static void markGuideShown(String guideName) {
        PreferenceUtils.put(appContext,guideName + currentUserId, true);
    }

}
