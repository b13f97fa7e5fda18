/*
 * Registers native code with React Native: the package gives one native module, DPRNBasic, created
 * with the React application context, and no JavaScript modules or view managers.
 */
package unnamed;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralrelio.xiaodupi.reactnative.DPRNBasic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DPRNPackage implements ReactPackage {

    @Override
    public final List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DPRNBasic(reactContext));

        return modules;
    }

    @Override
    public final List<Class<? extends JavaScriptModule>> createJSModules() {
        // An empty list adds no JavaScript modules, and createViewManagers below likewise adds no
        // views.
        return Collections.emptyList();
    }

    @Override
    public final List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
