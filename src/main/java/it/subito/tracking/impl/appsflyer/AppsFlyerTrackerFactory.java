/*
 * Dependency provider that builds a new AppsFlyerInitializer on each get call. It resolves the
 * context, AppsFlyer library, session state, dispatcher, shared preferences and deep link listener
 * from their providers when get runs. It wraps the settings provider lazily and always passes
 * Boolean.FALSE as the last argument.
 */
package it.subito.tracking.impl.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkListener;

import app.home.advbottom.AdvBottomProvider;
import providers7.AppsFlyerProvider;
import dagger.internal.DoubleCheck;
import app.address.Provider2;
import app.injection.ContextProvider;
import app.injection.FalseSupplier;
import it.subito.deeplink.impl.DeepLinkFactory;
import it.subito.thread.api.DispatcherProvider;
import preferences.SharedPreferencesProvider;
import providers.ServiceProvider;
import session.credentials.SessionState;
import app.util2.Supplier;

public final class AppsFlyerTrackerFactory implements Provider2 {

    private final ContextProvider contextProvider;
    private final AppsFlyerProvider appsFlyerLibProvider;
    /**
     * Read once per get call; the SessionState it returns at that moment is what the initializer
     * receives.
     */
    private final Supplier<SessionState> configProvider;
    private final ServiceProvider settingsProvider;
    private final AdvBottomProvider dispatcherProvider;
    private final SharedPreferencesProvider preferencesProvider;
    private final DeepLinkFactory listenerProvider;

    public AppsFlyerTrackerFactory(ContextProvider contextProvider, AppsFlyerProvider appsFlyerProvider, Supplier supplier, ServiceProvider serviceProvider, AdvBottomProvider advBottomProvider, SharedPreferencesProvider sharedPreferencesProvider, DeepLinkFactory deepLinkFactory, FalseSupplier falseSupplier) {
        this.contextProvider = contextProvider;
        this.appsFlyerLibProvider = appsFlyerProvider;
        this.configProvider = supplier;
        this.settingsProvider = serviceProvider;
        this.dispatcherProvider = advBottomProvider;
        this.preferencesProvider = sharedPreferencesProvider;
        this.listenerProvider = deepLinkFactory;
    }

    @Override
    public final Object get() {
        // Each cast assumes its provider returns the expected type, so a mismatch throws
        // ClassCastException while the initializer is built. DoubleCheck.lazy delays resolving
        // settings until first use and then keeps that one result. The final argument is the
        // constant Boolean.FALSE, not a provided value.
        return new AppsFlyerInitializer((Context) this.contextProvider.get(), (AppsFlyerLib) this.appsFlyerLibProvider.get(), this.configProvider.get(), DoubleCheck.lazy(this.settingsProvider), (DispatcherProvider) this.dispatcherProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (DeepLinkListener) this.listenerProvider.get(), Boolean.FALSE);
    }
}
