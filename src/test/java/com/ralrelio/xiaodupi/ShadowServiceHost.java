/*
 * A Robolectric shadow of `ContextImpl.bindService`. When the intent names a `Service` class on
 * the class path, it builds and creates that service, calls its `onBind`, and registers the
 * returned binder for the component on the application's shadow. It then defers to Robolectric's
 * own `bindService`, which hands that registered binder to the connection. Intents without a
 * component, or naming an unknown class, get Robolectric's default answer.
 */
package com.ralrelio.xiaodupi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part of binding a service: on a device the system creates the service that the intent names and hands
 * its onBind binder to the connection; Robolectric alone hands a null binder.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowServiceHost extends ShadowContextImpl {

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Implicit intents carry no component and go straight to the default handling.
        if (intent.getComponent() != null) {
            try {
                Class<?> cls = Class.forName(intent.getComponent().getClassName());
                // A class that exists but is not a `Service` is skipped and left to the default
                // handling.
                if (Service.class.isAssignableFrom(cls)) {
                    @SuppressWarnings("unchecked")
                    Service service = Robolectric.buildService((Class<? extends Service>) cls, intent).create().get();
                    IBinder binder = service.onBind(intent);
                    // The binder must be registered before `super.bindService` runs, because that
                    // call reads the registration to decide what the connection receives.
                    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
                }
            } catch (ClassNotFoundException e) {
                // not one of the app's services: Robolectric's own answer
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
