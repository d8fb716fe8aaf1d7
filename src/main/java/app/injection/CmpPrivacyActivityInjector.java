/*
 * Gives a CmpPrivacyActivity a browser from the component and an InfoLinksToggle built from
 * NoOpToggleProvider.INSTANCE and the component's remote toggle provider. Each inject() call
 * builds a new toggle.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.cmp.impl.screen.CmpPrivacyActivity;
import feature.toggles.NoOpToggleProvider;
import ad.toggles.InfoLinksToggle;

final class CmpPrivacyActivityInjector implements AndroidInjector {

    private final AppComponentImpl component;

    CmpPrivacyActivityInjector(AppComponentImpl component) {

        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        CmpPrivacyActivity target = (CmpPrivacyActivity) instance;
        target.browser = AppComponentImpl.createBrowser(this.component);
        target.infoLinksToggle = new InfoLinksToggle(
                NoOpToggleProvider.INSTANCE,
                AppComponentImpl.getRemoteToggleProvider(
                this.component).get());
    }
}
