/*
 * Round-trips values through PreferenceUtils in the Robolectric application's preferences. The
 * type of the default decides how a stored value is read, so an int stored under i reads back as a
 * Long, Float or Double when the default has that type. First-time flags are kept per user id. The
 * forms without a context write to the same store, through AppInitializer.appContext.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesComeBackInTheTypeOfTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Each key is written with a different value type, so each can be read back through
        // defaults of other types.
        PreferenceUtils.put(context, "s", "text");
        PreferenceUtils.put(context, "b", true);
        PreferenceUtils.put(context, "i", 7);
        PreferenceUtils.put(context, "l", 5L);
        assertEquals("text", PreferenceUtils.get(context, "s", ""));
        assertTrue(PreferenceUtils.get(context, "b", false));
        assertEquals(Integer.valueOf(7), PreferenceUtils.get(context, "i", 0));
        // an int saved where a long is read (e.g. "ClickMall" seconds)
        assertEquals(Long.valueOf(7L), PreferenceUtils.get(context, "i", 0L));
        // an int saved where a float or a double is read (e.g. "PreferenceForceUpdateVersion")
        assertEquals(Float.valueOf(7f), PreferenceUtils.get(context, "i", 0f));
        assertEquals(Double.valueOf(7d), PreferenceUtils.get(context, "i", 0d));
        assertEquals(Long.valueOf(5L), PreferenceUtils.get(context, "l", 0L));
        // An absent key gives back the default unchanged.
        assertEquals("none", PreferenceUtils.get(context, "missing", "none"));
        PreferenceUtils.remove(context, "s");
        // After remove, the key is absent, not merely empty.
        assertFalse(PreferenceUtils.contains(context, "s"));
    }

    @Test
    public void firstTimeFlagsArePerUser() {
        Context context = RuntimeEnvironment.getApplication();
        // A flag reads true until it is marked for that user. Marking it for user 1 leaves user
        // 2's flag true.
        assertTrue(PreferenceUtils.isFirstForUser(context, "1", "healthRedTips"));
        PreferenceUtils.markDoneForUser(context, "1", "healthRedTips");
        assertFalse(PreferenceUtils.isFirstForUser(context, "1", "healthRedTips"));
        assertTrue(PreferenceUtils.isFirstForUser(context, "2", "healthRedTips"));
    }

    @Test
    public void formsWithoutContextUseTheApplication() {
        // The context-free forms need appContext set first. The value they write is then read back
        // through the context form, from the same store.
        AppInitializer.appContext = RuntimeEnvironment.getApplication();
        PreferenceUtils.put("paymentList", "[]");
        assertEquals("[]", PreferenceUtils.get(RuntimeEnvironment.getApplication(), "paymentList", ""));
    }
}
