/*
 * Reaches the OpenUDID manager class only through reflection, so this code compiles and runs
 * whether or not that library is bundled. Each method loads the class by name and turns every
 * reflection failure into a neutral result of false or null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class OpenUdidReflector {

    public static boolean isOpenUdidAvailable() {
        // Trying to load the OpenUDID class
        boolean available = true;
        try {
            Class.forName("org.OpenUDID.OpenUDID_manager");
        } catch (ClassNotFoundException ignored) {
            available = false;
        }
        return available;
    }

    /**
     * Returns true only when isInitialized exists and returns a Boolean true; any other result or
     * failure gives false.
     */
    public static boolean isOpenUdidInitialized() {
        boolean initialized = false;
        try {
            Class<?> classOpenUDID = Class.forName("org.OpenUDID.OpenUDID_manager");
            Method syncMethod =  classOpenUDID.getMethod("isInitialized");
            Object result = syncMethod.invoke(null);
            if (result instanceof Boolean) {
                initialized = (Boolean) result;
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        return initialized;
    }

    /**
     * Returns the identifier only when getOpenUDID returns a String, and null otherwise.
     */
    public static String fetchOpenUdid() {
        String openUdid = null;
        try {
            Class<?> classOpenUDID = Class.forName("org.OpenUDID.OpenUDID_manager");
            Method getMethod = classOpenUDID.getMethod("getOpenUDID");
            Object result = getMethod.invoke(null);
            if (result instanceof String) {
                openUdid = (String) result;
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        return openUdid;
    }
}
