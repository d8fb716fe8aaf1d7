/*
 * Fills the injected fields of one of two screens from the shared AppComponentImpl, choosing the
 * screen by the id given at construction. Id 0 injects a CreditsPrivacyFragment and every other id
 * a TermsOfServiceActivity. Instances come from FragmentSubcomponentFactory, which passes 0 or 1.
 */
package app.injection;

import dagger.android.AndroidInjector;
import feature.toggles.NoOpToggleProvider;
import ad.toggles.InfoLinksToggle;
import it.subito.credits.impl.CreditsPrivacyFragment;
import it.subito.settings.tos.impl.TermsOfServiceActivity;

final class FragmentMembersInjector2 implements AndroidInjector {
    public final int id;
    private final AppComponentImpl component;

    @Override
    public final void inject(Object object) {
        switch (this.id) {
            case 0:
                CreditsPrivacyFragment creditsPrivacyFragment = (CreditsPrivacyFragment) object;
                AppComponentImpl appComponentImpl = this.component;
                // Each field is fetched through the component on every inject call, and nothing is
                // cached in this injector.
                creditsPrivacyFragment.tracker = AppComponentImpl.getPushTokenProvider(appComponentImpl).get();
                creditsPrivacyFragment.cmpPreferencesScreen = AppComponentImpl.getCmpManager(appComponentImpl);
                creditsPrivacyFragment.cmpRouter = AppComponentImpl.getCmpRouter(appComponentImpl);
                creditsPrivacyFragment.cookieSettings = AppComponentImpl.getCmpConfig(appComponentImpl);
                // The toggle combines a no-op provider with the value the remote toggle provider
                // returns at injection time.
                creditsPrivacyFragment.infoLinksToggle = new InfoLinksToggle(NoOpToggleProvider.INSTANCE, AppComponentImpl.getRemoteToggleProvider(appComponentImpl).get());
                return;
            default:
                ((TermsOfServiceActivity) object).tosRouter = AppComponentImpl.getTosRouter(this.component);
                return;
        }
    }

    public FragmentMembersInjector2(AppComponentImpl appComponentImpl, int id) {
        this.id = id;
        this.component = appComponentImpl;
    }
}
