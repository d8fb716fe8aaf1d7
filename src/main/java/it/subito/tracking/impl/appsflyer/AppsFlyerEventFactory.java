/*
 * Dependency provider that builds a new AppsFlyerTracker on each get call from its context,
 * AppsFlyer library, settings and dispatcher providers.
 */
package it.subito.tracking.impl.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import app.home.advbottom.AdvBottomProvider;
import providers7.AppsFlyerProvider;
import dagger.internal.DoubleCheck;
import app.address.Provider2;
import app.injection.ContextProvider;
import it.subito.thread.api.DispatcherProvider;
import providers.ServiceProvider;

public final class AppsFlyerEventFactory implements Provider2 {

    private final ContextProvider contextProvider;
    private final AppsFlyerProvider appsFlyerLibProvider;
    private final ServiceProvider settingsProvider;
    /**
     * Despite its type, this provider's result is cast to DispatcherProvider when the tracker is
     * built.
     */
    private final AdvBottomProvider dispatcherProvider;

    public AppsFlyerEventFactory(ContextProvider contextProvider, AppsFlyerProvider appsFlyerProvider, ServiceProvider serviceProvider, AdvBottomProvider advBottomProvider) {
        this.contextProvider = contextProvider;
        this.appsFlyerLibProvider = appsFlyerProvider;
        this.settingsProvider = serviceProvider;
        this.dispatcherProvider = advBottomProvider;
    }

    @Override
    public final Object get() {
        // Context, library and dispatcher are resolved now and cast, so a provider of the wrong
        // type fails here with ClassCastException. The settings provider is wrapped by
        // DoubleCheck.lazy, so it is not called until the tracker first asks for it, and then only
        // once.
        return new AppsFlyerTracker((Context) this.contextProvider.get(), (AppsFlyerLib) this.appsFlyerLibProvider.get(), DoubleCheck.lazy(this.settingsProvider), (DispatcherProvider) this.dispatcherProvider.get());
    }
}
