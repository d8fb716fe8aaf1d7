/*
 * Injects a MainSettingsFragment with a presenter, routers, a settings toggle and a lazy handle,
 * all drawn from the shared AppComponentImpl. The constructor wraps the component's
 * notification-settings provider in SingleCheck once, so later injects through this subcomponent
 * reuse the router it first yields. The other dependencies are requested again on each inject
 * call. The presenter is given the fragment captured at construction rather than the instance
 * being injected.
 */
package app.injection;

import app.navigation2.IntentProvider;
import dagger.android.AndroidInjector;
import it.subito.settings.core.impl.MainSettingsFragment;
import it.subito.settings.core.impl.MainSettingsPresenter;
import it.subito.userdata.impl.UserDataStabilityMarker;
import transactions.toggles.PayoutPageConfigToggle;
import app.toggles.settings.SettingsToggle;

final class MainSettingsFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl component;
    private final MainSettingsFragment fragment;
    /**
     * Memoized in the constructor, so get() calls the wrapped provider only on first use.
     */
    private dagger.internal.Provider<IntentProvider> provideRouterFactoryProvider;

    @Override
    public final void inject(Object instance) {
        MainSettingsFragment mainSettingsFragment = (MainSettingsFragment) instance;
        AppComponentImpl appComponentImpl = this.component;
        mainSettingsFragment.presenter = new MainSettingsPresenter(this.fragment, AppComponentImpl.getSessionManager(appComponentImpl), AppComponentImpl.getBroadcastProvider(appComponentImpl).get(), AppComponentImpl.getCredentialsStore(appComponentImpl), AppComponentImpl.getPushTokenProvider(appComponentImpl).get(), AppComponentImpl.getThreadApi(appComponentImpl));
        mainSettingsFragment.billingInfoRouter = AppComponentImpl.createBillingInfoRouter(appComponentImpl);
        mainSettingsFragment.navigator = this.provideRouterFactoryProvider.get();
        mainSettingsFragment.transactionsRouter = AppComponentImpl.createTransactionsRouter(appComponentImpl);
        // The user-data router is built directly here, not obtained from the component.
        mainSettingsFragment.userDataRouter = new UserDataStabilityMarker();
        mainSettingsFragment.changePasswordRouter = AppComponentImpl.createChangePasswordRouter(appComponentImpl);
        mainSettingsFragment.settingsConfigurationToggle = new SettingsToggle(AppComponentImpl.getRemoteToggleProvider(appComponentImpl).get());
        AppComponentImpl appComponentImpl2 = this.component;
        // built but never assigned to the fragment
        new PayoutPageConfigToggle(AppComponentImpl.getRemoteToggleProvider(appComponentImpl2).get());
        // DoubleCheck.lazy defers the favorites store lookup until the fragment first calls get(),
        // then caches that value.
        mainSettingsFragment.notificationManager = dagger.internal.DoubleCheck.lazy(AppComponentImpl.getFavoritesStore(appComponentImpl2));
    }

    MainSettingsFragmentSubcomponent(AppComponentImpl appComponentImpl, MainSettingsFragment mainSettingsFragment) {
        this.component = appComponentImpl;
        this.fragment = mainSettingsFragment;
        this.provideRouterFactoryProvider = dagger.internal.SingleCheck.provider(AppComponentImpl.getNotificationSettingsRouter(appComponentImpl));
    }
}
