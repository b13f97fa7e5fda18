/*
 * Opens a user's profile screen and logs an analytics event. The signed-in user's own id goes to
 * the footprint screen, any other non-empty id goes to the user screen with the chat flag, and a
 * full-marks message opens the user screen with an extra flag set. The analytics service is looked
 * up through ARouter by its path on each call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.FootprintActivity;
import com.ralrelio.xiaodupi.model.base.Message;

public class UserNavigator {

    public static void openUserProfile(Context context, String userId,
                                       boolean fromChat) {
        // A null id returns before the analytics service is fetched.
        if (userId == null)
            return;

        IModuleShareAnalyticService moduleShareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
        // The id is compared with the stored user's id to choose between the own-profile and
        // other-user screens.
        if (userId.equals(UserManager.INSTANCE.getUser(context).userId)) {
            // 当前用户自己的头像
            Intent intent = new Intent(context,
                    FootprintActivity.class);
            intent.putExtra("UserId", userId);
            moduleShareAnalyticService.trackEvent("mine_footprint_click");
            context.startActivity(intent);
        } else if (!userId.equals("")) {
            Intent intent = new Intent(context, UserActivity.class);
            intent.putExtra("UserId", userId);
            intent.putExtra("IsFromChat", fromChat);
            context.startActivity(intent);
            moduleShareAnalyticService.trackEvent("photo_avatar_click");
        }
    }

    public static void openUserProfile(Context context, String userId) {
        // Defaults fromChat to false.
        openUserProfile(context, userId, false);
    }

    public static void openFullMarksProfile(Context context, String userId, Message.MessageType messageType) {
        // Any other message type does nothing.
        if (messageType == Message.MessageType.FULL_MARKS) {
            Intent intent = new Intent(context, UserActivity.class);
            intent.putExtra("UserId", userId);
            intent.putExtra("IsFromChat", false);
            intent.putExtra("IsFullMasks", true);
            context.startActivity(intent);
            IModuleShareAnalyticService moduleShareAnalyticService = (IModuleShareAnalyticService) ARouter.getInstance().build("/moduleShare/AnalyticService").navigation();
            moduleShareAnalyticService.trackEvent("photo_avatar_click");
        }
    }
}
