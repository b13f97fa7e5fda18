/*
 * Holds the logged-in user in memory, backed by JSON saved in preferences under
 * "PreferenceUserInfo". getUser loads it lazily on the first call. setUser writes both the
 * preference and the in-memory copy, or clears both for null. Each setter loads the user, changes
 * one field and saves through setUser. mergeUser combines a freshly received user with the stored
 * one before saving.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.level.LevelMapChange;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public enum UserManager {
    INSTANCE;

    private static final String TAG = UserManager.class.getSimpleName();
    public boolean flagged = false;
    public String sessionKey = "";
    /**
     * null means either not loaded yet or logged out; getUser re-reads preferences on every call
     * while it stays null.
     */
    private User user = null;

    public final User getUser(Context context) {
        if (this.user == null) {
            // An empty string is the "no saved user" default.
            String userInfoStr = (String) PreferenceUtils.get(context, "PreferenceUserInfo", (Object) "");
            if (!userInfoStr.equals("")) {
                try {
                    JSONObject userJson = new JSONObject(userInfoStr);
                    // Parsed first with the User constructor. When the result has a wardrobe, the
                    // same JSON is parsed again with JsonConverter, and that replaces the first
                    // result.
                    this.user = new User(context.getApplicationContext(), userJson);
                    if (this.user.wardrobe != null) {
                        this.user = JsonConverter.Holder.INSTANCE.fromJson(userInfoStr, User.class);
                    }
                } catch (JSONException e) {
                    // Bad JSON leaves user null, so the app treats it as logged out.
                    e.printStackTrace();
                }
            }
        }
        return this.user;
    }

    /**
     * Passing null logs out: the preference is removed and the current stack trace is logged to
     * show the caller.
     */
    public final void setUser(User u, Context context) {
        if (u != null) {
            PreferenceUtils.put(context, "PreferenceUserInfo", (Object) u.toJson());
            ZLog.logD(TAG, "setUser userId = " + u.userId);
        } else {
            ZLog.logD(TAG, "remove user stack info ： " + Arrays.toString(new RuntimeException().getStackTrace()));
            PreferenceUtils.remove(context, "PreferenceUserInfo");
        }
        this.user = u;
    }

    public final String getUserId(Context context) {
        User u = getUser(context);
        if (u != null) {
            return u.userId;
        }
        return "";
    }

    /**
     * Returns 0 when there is no user. A non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    public final long getUserIdLong(Context context) {
        String userId = getUserId(context);
        if (userId.equals("")) {
            return 0;
        }
        return Long.parseLong(userId);
    }

    public final boolean isLoggedIn(Context context) {
        return getUser(context) != null;
    }

    /**
     * Requires a logged-in user; with none, getUser returns null and this throws.
     */
    public final boolean isNewUser(Context context) {
        return getUser(context).isNew;
    }

    /**
     * The incoming user becomes the saved one. Gold and propInfo come from the stored user, with
     * the stored propInfo's missing exp or gold info filled from the incoming one. The level map
     * and wardrobe are taken from the stored user only when it is further ahead or newer. With no
     * stored user, the incoming one is saved as is.
     */
    public final void mergeUser(User user, Context context) {
        User user2 = getUser(context);
        if (user2 == null) {
            setUser(user, context);
            return;
        }
        // Records the merge time in milliseconds under "LastGetHealth".
        PreferenceUtils.put(context, "LastGetHealth", Long.valueOf(System.currentTimeMillis()));
        user.gold = user2.gold;
        if (user2.propInfo != null) {
            if (user2.propInfo.expInfo == null && user.propInfo != null && user.propInfo.expInfo != null) {
                user2.propInfo.expInfo = user.propInfo.expInfo;
            }
            if (user2.propInfo.goldInfo == null && user.propInfo != null && user.propInfo.goldInfo != null) {
                user2.propInfo.goldInfo = user.propInfo.goldInfo;
            }
            user.propInfo = user2.propInfo;
        }
        ArrayList<LevelExp> levelExps = user.levelMapChange.levelExps;
        // An empty incoming level list skips the comparison. The incoming levelMapChange must not
        // be null. For example, with incoming last level 5 at endExp 100 and stored last level 5
        // at endExp 120, the stored map is kept; if the stored last level were 4, the incoming map
        // would stay.
        if (levelExps.size() > 0) {
            LevelExp levelExp = levelExps.get(levelExps.size() - 1);
            int maxLevel = levelExp.level;
            float maxLevelExp = levelExp.endExp;
            float savedMaxLevelExp = 0.0f;
            int savedMaxLevel;
            boolean hasSavedLevels;
            LevelMapChange savedMapChange = user2.levelMapChange;
            if (savedMapChange != null && savedMapChange.levelExps != null && savedMapChange.levelExps.size() > 0) {
                ArrayList<LevelExp> levelExps2 = savedMapChange.levelExps;
                LevelExp levelExp2 = levelExps2.get(levelExps2.size() - 1);
                savedMaxLevel = levelExp2.level;
                savedMaxLevelExp = levelExp2.endExp;
                hasSavedLevels = true;
            } else {
                savedMaxLevel = 0;
                hasSavedLevels = false;
            }
            // keep the locally stored level map when it is further ahead
            if ((savedMaxLevel > maxLevel || (maxLevel == savedMaxLevel && savedMaxLevelExp > maxLevelExp)) && hasSavedLevels) {
                user.levelMapChange = user2.levelMapChange;
            }
        }
        // Only a strictly newer stored wardrobe wins; equal times keep the incoming one.
        if (user2.wardrobeTime > user.wardrobeTime) {
            user.wardrobe = user2.wardrobe;
            user.wardrobeTime = user2.wardrobeTime;
        }
        if (!user.username.isEmpty()) {
            user2.username = user.username;
        }
        user2.avatarUrl = user.avatarUrl;
        user2.avatarBorder = user.avatarBorder;
        setUser(user, context);
    }

    /**
     * No-op when no user is logged in, like the other single-field setters below.
     */
    public final void setVipLevel(int vipLevel, Context context) {
        User user = getUser(context);
        if (user != null) {
            user.vipLevel = vipLevel;
            setUser(user, context);
        }
    }

    public final void setGold(int gold, Context context) {
        User user = getUser(context);
        if (user != null) {
            user.gold = gold;
            setUser(user, context);
        }
    }

    /**
     * Requires a logged-in user. A wardrobeTime of -1 keeps the current time. With saveToPref
     * false, only memory changes, so the update is lost on restart unless a later setUser saves
     * it.
     */
    public final void setWardrobe(String wardrobe, long wardrobeTime, Context context, boolean saveToPref) {
        User u = getUser(context);
        u.wardrobe = wardrobe;
        if (wardrobeTime != -1) {
            u.wardrobeTime = wardrobeTime;
        }
        if (saveToPref) {
            setUser(u, context);
        } else {
            this.user = u;
        }
    }

    /**
     * An empty list is ignored. The user's levelMapChange must already exist.
     */
    public final void setLevelExps(ArrayList<LevelExp> levelExps, Context context) {
        User user = getUser(context);
        if (user != null && levelExps.size() > 0) {
            user.levelMapChange.levelExps = levelExps;
            setUser(user, context);
        }
    }

    /**
     * Checks in order: no leading or trailing space, valid characters, no '@', then display length
     * 2 to 8 inclusive. The first failing check shows its toast and returns false. An empty
     * nickname throws at charAt(0).
     */
    public static boolean checkNickname(Context context, String nickname) {
        if (nickname.charAt(0) == ' ' || nickname.charAt(nickname.length() - 1) == ' ') {
            toastError(context, R.string.error_nickname_blank);
        } else if (!ClassNameUtils.isValidNickname(nickname)) {
            toastError(context, R.string.error_nickname_format);
        } else if (nickname.indexOf('@') != -1) {
            toastError(context, R.string.error_nickname_at);
        } else {
            float length = ClassNameUtils.getDisplayLength((CharSequence) nickname);
            if (length < 2.0f || length > 8.0f) {
                ToastUtils.INSTANCE.showToast("2~8个汉字或4~16个字母，名字长度任君选择哟");
            } else {
                return true;
            }
        }
        return false;
    }

    private static void toastError(Context context, int resId) {
        ToastUtils.INSTANCE.showToast(context.getResources().getString(resId));
    }

    public final void setIllegalStatus(int illegalStatus, Context context) {
        User user = getUser(context);
        if (user != null) {
            user.illegalStatus = illegalStatus;
            setUser(user, context);
        }
    }
}
