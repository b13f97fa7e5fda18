/*
 * Returns the OpenUDID identifier through reflection. When the library is present but not yet
 * initialized, it first runs the library's sync with the application context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        if (OpenUdidReflector.isOpenUdidAvailable()
                && !OpenUdidReflector.isOpenUdidInitialized()) {
            Context applicationContext = context.getApplicationContext();
            try {
                Class<?> classOpenUDID = Class.forName("org.OpenUDID.OpenUDID_manager");
                Method sync = classOpenUDID.getMethod("sync", Context.class);
                sync.invoke(null, applicationContext);
            } catch (ClassNotFoundException ignored) {
            } catch (NoSuchMethodException ignored) {
            } catch (InvocationTargetException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }
        // Exceptions from the sync call are ignored, so the result is whatever fetchOpenUdid
        // returns, which is null when the library is absent or yields no string.
        return OpenUdidReflector.fetchOpenUdid();
    }

    public static boolean isOpenUdidSupported() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
                || MemoryUtil.getAvailableMemory() <= 1024L;
    }
}
