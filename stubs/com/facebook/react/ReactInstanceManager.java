// Stand-in for React Native, which is not here (its JavaScript engine is native code): lets the app's code run; the instance that would run the JavaScript bundle; here no script runs, so Back goes straight to the activity.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Builder builder;
    private LifecycleState state;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    private ReactInstanceManager(Builder builder) {
        this.builder = builder;
        this.state = builder.initialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getJSBundleFile() {
        return builder.jsBundleFile;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backBtnHandler = defaultBackButtonImpl;
        state = LifecycleState.RESUMED;
    }

    public void onHostPause() {
        state = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        state = LifecycleState.BEFORE_CREATE;
        backBtnHandler = null;
    }

    public void destroy() {
        // Only empties the package list; React Native's destroy() tears down the running React
        // context.
        builder.packages.clear();
    }

    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public static class Builder {
        final List<ReactPackage> packages = new ArrayList<>();
        Application application;
        String jsBundleFile;
        String jsMainModuleName;
        boolean useDeveloperSupport;
        LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            this.jsBundleFile = jsBundleFile;
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            this.jsMainModuleName = jsMainModuleName;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            this.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            this.initialLifecycleState = initialLifecycleState;
            return this;
        }

        public ReactInstanceManager build() {
            // Only the application is checked; React Native's build() also requires a bundle file
            // when developer support is off.
            if (application == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            return new ReactInstanceManager(this);
        }
    }
}
