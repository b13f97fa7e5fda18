/*
 * Hosts a React Native app loaded from an unpacked bundle folder named in the intent. onCreate
 * builds a ReactInstanceManager over index.android.bundle in that folder with the standard and app
 * packages, then starts the component SimpleApp with the passed Bundle as its initial properties.
 * The lifecycle callbacks forward pause, resume and destroy to the manager. Back presses go to
 * JavaScript first and come back through invokeDefaultOnBackPressed when scripts do not handle
 * them.
 */
package com.ralrelio.xiaodupi.reactnative;

import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

import unnamed.BackActivity;
import unnamed.DPRNPackage;

/**
 * RN加载Activity
 */

public class ReactNativeActivity extends BackActivity implements DefaultHardwareBackBtnHandler {
    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path must end with a separator, because the bundle file name is appended to it
        // directly.
        String reactNativeLocalPath = getIntent().getStringExtra("reactNativeLocalPath");
        Bundle reactNativeBundle = getIntent().getBundleExtra("reactNativeBundle");

        rootView = new ReactRootView(this);
        // Developer support is off, so the bundle is always read from the local file.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSBundleFile(reactNativeLocalPath + "index.android.bundle")
                .setJSMainModuleName("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new DPRNPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();
        rootView.startReactApplication(reactInstanceManager, "SimpleApp", reactNativeBundle);
        setContentView(rootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass directly, because this class's onBackPressed would hand the press
        // back to JavaScript again.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (reactInstanceManager != null) {
            // Passing this as the back handler is what lets unhandled back presses reach
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy();
            reactInstanceManager.destroy();
            // Set to null so any later back press falls through to the default behaviour.
            reactInstanceManager = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected boolean allowResourceGc() {
        return false;
    }
}
