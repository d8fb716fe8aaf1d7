/*
 * Binds one of two view types, selected by the id given at construction. Id 0 fills a
 * SellerWidgetViewImpl's tabs launcher and snackbar proxy. Any other id fills an
 * ExternalServicesView with its interactor, tracker, campaigns, survey observer factory, toggles,
 * bottom-sheet factory and tabs launcher. SellerWidgetViewBuilder creates it with id 0.
 * Dependencies come from the shared AppComponentImpl, some through static accessors on
 * AppComponent and some through instance methods.
 */
package app.injection;

import adv.toggles.DsaAdvDetailToggle;
import adv.toggles.HebeSurveyToggle;
import android.view.View;
import dsa.bottomsheet.DsaInfoBottomSheetFactory;
import app.externalservices.api.ExternalServicesInteractor;
import it.subito.external.services.impl.ExternalServicesView;
import it.subito.home.impl.widgets.seller.SellerWidgetViewImpl;
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider;
import binding.ViewBinder;

final class SellerWidgetViewMembersInjector implements ViewBinder {
    public final int id;
    private final AppComponentImpl component;

    @Override
    public final void bind(View view) {
        switch (this.id) {
            case 0:
                SellerWidgetViewImpl sellerWidgetViewImpl = (SellerWidgetViewImpl) view;
                AppComponentImpl appComponentImpl = this.component;
                sellerWidgetViewImpl.tabsLauncher = AppComponentImpl.getCmpConfig(appComponentImpl);
                sellerWidgetViewImpl.snackBarProxy = SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(appComponentImpl));
                return;
            default:
                // With a nonzero id, a view that is not an ExternalServicesView throws
                // ClassCastException here.
                ExternalServicesView externalServicesView = (ExternalServicesView) view;
                AppComponentImpl appComponentImpl2 = this.component;
                externalServicesView.externalServicesInteractor = appComponentImpl2.adDetailExternalServicesInteractor();
                externalServicesView.tracker = AppComponentImpl.getPushTokenProvider(appComponentImpl2).get();
                externalServicesView.campaignsProvider = appComponentImpl2.getCampaignsProvider();
                // DoubleCheck.lazy wraps the component's survey method reference, so the survey
                // provider is created only when the view first asks for it and is reused
                // afterwards.
                externalServicesView.surveyLifecycleObserverFactory = dagger.internal.DoubleCheck.lazy(
                        (dagger.internal.Provider<it.subito.survey.api.SurveyProvider>) appComponentImpl2::createMedalliaSurvey);
                // Each toggle wraps the value its remote provider returns at bind time.
                externalServicesView.hebeSurveyEnabled = new HebeSurveyToggle(AppComponent.booleanRemoteToggleProvider(appComponentImpl2).get());
                externalServicesView.dsaInfoBottomSheetDialogFragmentFactory = new DsaInfoBottomSheetFactory();
                externalServicesView.dsaAdvDetailToggle = new DsaAdvDetailToggle(AppComponent.getRemoteToggleProvider(appComponentImpl2).get());
                // tabsLauncher receives the same getCmpConfig result that the seller widget branch
                // stores as tabsLauncher.
                externalServicesView.tabsLauncher = AppComponentImpl.getCmpConfig(appComponentImpl2);
                return;
        }
    }

    public SellerWidgetViewMembersInjector(AppComponentImpl appComponentImpl, int id) {
        this.id = id;
        this.component = appComponentImpl;
    }
}
