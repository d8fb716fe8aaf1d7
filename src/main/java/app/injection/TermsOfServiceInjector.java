/*
 * Assigns a TermsOfServiceFragment its view model factory, schedulers, tab launcher and login
 * router, all taken from the component. The work happens on each inject call, so the interactors
 * are built anew every time and the scheduler providers are queried again.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.tos.impl.TermsOfServiceFragment;
import it.subito.settings.tos.impl.TermsOfServiceViewModel;

final class TermsOfServiceInjector implements AndroidInjector {
    private final AppComponentImpl appComponent;

    TermsOfServiceInjector(AppComponentImpl appComponent2) {
        this.appComponent = appComponent2;
    }

    @Override
    public final void inject(Object instance) {
        TermsOfServiceFragment termsOfServiceFragment = (TermsOfServiceFragment) instance;
        // Both create calls run during this inject, so each injected fragment's factory holds its
        // own interactor instances.
        termsOfServiceFragment.viewModelFactory = new TermsOfServiceViewModel.ViewModelFactory(AppComponentImpl.createTosSettingsInteractor(this.appComponent), AppComponentImpl.createSettingsTosInteractor(this.appComponent));
        // get() is called on the provider each time, and the result is stored directly rather than
        // the provider.
        termsOfServiceFragment.backgroundScheduler = AppComponent.getRecommenderTimeProvider(this.appComponent).get();
        termsOfServiceFragment.uiScheduler = AppComponent.rewardProvider(this.appComponent).get();
        termsOfServiceFragment.tabsLauncher = AppComponentImpl.getCmpConfig(this.appComponent);
        termsOfServiceFragment.loginRouter = AppComponentImpl.getLoginRouter(this.appComponent);
    }
}
