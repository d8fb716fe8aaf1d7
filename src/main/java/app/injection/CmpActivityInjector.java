/*
 * Builds a CmpPresenter for a CmpActivity and stores it in the activity's presenter field. The
 * activity captured at construction is passed as the presenter's first two arguments, while the
 * instance given to inject() only receives the result. Most collaborators come from the component;
 * two toggle-related objects are built here around the remote toggle provider.
 */
package app.injection;

import app.screens.CmpPresenter;
import adv.toggles.DidomiKeepLegitimateInterestToggle;
import consent2.DidomiContentsConfigProvider;
import dagger.android.AndroidInjector;
import it.subito.cmp.impl.screen.CmpActivity;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.RemoteToggleProvider;

final class CmpActivityInjector implements AndroidInjector {

    private final CmpActivity activity;

    private final AppComponentImpl component;

    CmpActivityInjector(AppComponentImpl component,
                        CmpActivity activity) {
        this.component = component;

        this.activity = activity;
    }

    @Override
    public void inject(Object o) {
        // inject() writes to this cast argument, but the presenter is wired with the constructor's
        // activity; if the two differ, the presenter talks to the constructor's activity, not to
        // the injected one.
        CmpActivity target = (CmpActivity) o;
        // The remote toggle provider's get() is called twice: once cast to
        // BooleanRemoteToggleProvider for DidomiKeepLegitimateInterestToggle, which throws
        // ClassCastException if the provider returns another type, and once uncast for
        // DidomiContentsConfigProvider.
        target.presenter = new CmpPresenter(
                this.activity
                , this.activity, AppComponentImpl.getDidomiProvider(component).get(),
                AppComponentImpl.getPushTokenProvider(component).get(),
                AppComponentImpl.createCmpManager(component), AppComponentImpl.getSharedPreferences2(component),
                AppComponentImpl.createCmpManager2(component), AppComponentImpl.createConsentUseCase(component),
                CurrentTimeProvider.Holder.getInstance(),
                new DidomiKeepLegitimateInterestToggle(
                        (BooleanRemoteToggleProvider) AppComponentImpl.getRemoteToggleProvider(this.component).get()
                ), AppComponentImpl.createTechEventsEnabledToggle(
                        this.component
                ), new DidomiContentsConfigProvider(
                AppComponentImpl.getRemoteToggleProvider(this.component).get()
        ), AppComponentImpl.getAppResourcesProvider(this.component)
        );
    }
}
