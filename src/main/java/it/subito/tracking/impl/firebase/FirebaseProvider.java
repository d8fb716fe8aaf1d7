/*
 * One Dagger factory class that serves two bindings, chosen by which constructor ran. With classId
 * 0, get() builds a FirebaseEventTracker from the delegate's FirebaseAnalytics and the running SDK
 * level. With classId 1, it builds an AdInProAutoForceMultigestionaleToggle from the no-op toggle
 * provider and the delegate's RemoteToggleProvider. Every get() call creates a new object.
 */
package it.subito.tracking.impl.firebase;

import android.os.Build;

import dagger.internal.Factory;
import dagger.internal.Provider;
import renravel.AdInProAutoForceMultigestionaleToggle;
import app.injection.DeviceSdkProvider;
import providers.ConstantProvider;
import providers7.ServiceFactory;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseProvider implements Factory {
    // Selects which of the two merged factories this instance acts as
    public final int classId;
    private final Provider delegate;

    public FirebaseProvider(ServiceFactory serviceFactory, DeviceSdkProvider deviceSdkProvider) {
        this.classId = 0;
        this.delegate = serviceFactory;
    }

    public FirebaseProvider(Provider provider, ConstantProvider constantProvider) {
        this.classId = 1;
        this.delegate = provider;
    }

    @Override
    public Object get() {
        // Only 0 and 1 are ever assigned, and default rather than case 1 sends any id other than 0
        // to the toggle branch.
        switch (this.classId) {
            case 0:
                // SDK_INT is read and boxed on each call, and the delegate's value must be a
                // FirebaseAnalytics or the cast throws.
                return new FirebaseEventTracker((FirebaseAnalytics) ((ServiceFactory) this.delegate).get(), Integer.valueOf(Build.VERSION.SDK_INT));
            default:
                NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
                return new AdInProAutoForceMultigestionaleToggle(noOpToggleProvider, (RemoteToggleProvider) this.delegate.get());
        }
    }
}
