/*
 * Tracks a regenerating health value held in static fields. info holds the remaining recovery time
 * in seconds (ttl) and the rates, and startTime marks when that ttl was last measured.
 * getCurrentHp turns elapsed time into HP, addHp turns an adjusted HP back into a new ttl, and
 * checkHpEnough gates actions on the result.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.ralrelio.xiaodupi.model.mine.HealthPoint;
import com.ralrelio.xiaodupi.model.mine.HpInfo;

public final class HealthPointManager {

    public static HpInfo info = null;
    public static HealthPoint health = new HealthPoint();

    private static HealthPointManager instance = null;
    private static long startTime = System.currentTimeMillis();

    private HealthPointManager() {
    }

    public synchronized static HealthPointManager getInstance() {
        if (instance == null) {
            instance = new HealthPointManager();
        }
        return instance;
    }

    public static int getCurrentHp() {
        if (info != null) {
            int t = (int) (System.currentTimeMillis() - startTime) / 1000;
            int remainedTime = info.ttl - t;
            if (info != null) {
                // HP climbs from 0 to middleHp at firstRate seconds per point, then to maxHp at
                // secondRate. Example: max 100, middle 60, secondRate 10 and firstRate 5 give t1
                // 400 and t2 700. With 250 seconds left HP is 100 - 25 = 75; with 500 left it is
                // 60 - 20 = 40.
                int t1 =  (info.maxHp - info.middleHp) * info.secondRate;
                int t2 =  t1 + info.middleHp * info.firstRate;
                return remainedTime <= 0 ? info.maxHp : remainedTime <= t1 ? info.maxHp - (int)Math.ceil(remainedTime / (float)info.secondRate)
                        : remainedTime <= t2 ? info.middleHp - (int)Math.ceil((remainedTime - t1) / (float)info.firstRate) : 0;
            }
        }
        return 100;
    }

    public static void addHp(int value) {
        if (info != null) {
            // Elapsed time is folded into ttl and the clock restarted before HP is read, so the
            // ttl written below counts from now. With the numbers above, 75 HP plus 10 gives 85
            // and a ttl of 150. A result above maxHp gives ttl 0, and one below zero gives t2.
            info.ttl = Math.max(info.ttl - (int)(System.currentTimeMillis() - startTime) / 1000, 0);
            startTime = System.currentTimeMillis();
            int newHp = getCurrentHp() + value;
            info.ttl = info != null && newHp <= info.maxHp ?
                    newHp > info.middleHp ? (info.maxHp - newHp) * info.secondRate :
                            newHp >= 0 ? (info.maxHp - info.middleHp) * info.secondRate + (info.middleHp - newHp) * info.firstRate :
                                    (info.maxHp - info.middleHp) * info.secondRate + info.middleHp * info.firstRate
                    : 0;
        }
    }

    public static boolean checkHpEnough(Context context, int hp) {
        // The test is strictly greater, so having exactly the required amount counts as not enough
        // and shows the short toast.
        final boolean flag = getCurrentHp() > hp;
        if (!flag) {
            Toast.makeText(context, "\u4f53\u529b\u503c\u4e0d\u591f\u5566T.T", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

}
