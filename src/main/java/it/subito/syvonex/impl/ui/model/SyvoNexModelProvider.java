/*
 * Creates a fresh SyvoNexModelImpl per get(), pulling every dependency anew from its provider, so
 * nothing is cached between models. All twenty-nine stored providers are read on each call; one
 * argument is a constant false and IntentNavigation is constructed directly. The use case and
 * repository come from SyvoNexUseCaseProvider and SyvoNexStateProvider, which in turn build new
 * objects per call.
 */
package it.subito.syvonex.impl.ui.model;

import addetail.AdDetailRouterFactory;
import adflags.CompositeProvider;
import app.providers.DeleteAdEnabledToggle;
import app.providers.ExperimentToggle;
import adflags.ServiceProvider;
import app.ads.api.AdsStorage;
import app.home.advbottom.AdvBottomProvider;
import analytics.AnalyticsTracker;
import appservice.AppServiceProvider;
import app.analytics.LoginIntentFactory;
import ad.toggles.CertyConfigToggle;
import certyconfig.CertyConfigToggleProvider;
import config.ComponentProvider;
import app.providers8.DependencyProvider;
import app.model.info.NamedItem;
import app.factories.DatasourceArgProvider;
import feature.toggles.HoustonTracker;
import app.address.Provider2;
import app.address.Provider3;
import app.injection.FalseProvider;
import app.transactions.integration.IntegrationIntentFactory;
import intent.IntentFactory;
import intents.ScreenIntentFactory;
import links.LinkIntentFactory;
import listeners.ListenerFactory;
import app.marker.LocationServiceProvider;
import app.messages.MessageDisplay;
import app.adin.navigation.IndexedViewModelFactory;
import profile.UserProfileRouter;
import promote.api.PromoteIntentFactory;
import app.remoteconfig.IntentNavigation;
import remoteconfig.RemoteConfigNavigator;
import resources.ResourcesProvider;
import di.factories.BrowserRouterFactory;
import di.factories.ServiceFactory2;
import app.providers4.ServiceFactory;
import session.credentials.SessionState;
import app.share.IntentProvider;
import app.providers2.SubscriptionProvider;
import tos.TermsOfServiceRouter;
import app.tracking.event.Tracker2;
import transactions.navigation.RouterFactory;
import app.user.UserDataRepository;
import wiring.PromoteRouterProvider;

import it.subito.deeplink.impl.search.resolver.local.LocalResolverProvider;
import it.subito.login.impl.RouterProvider;
import it.subito.syvonex.impl.adstatus.AdStatusFactory;
import it.subito.syvonex.impl.banner.BannerAction;
import it.subito.syvonex.impl.ui.data.SyvoNexRepository;
import it.subito.syvonex.impl.ui.data.SyvoNexStateProvider;
import it.subito.syvonex.impl.ui.usecase.SyvoNexUseCaseProvider;
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase;
import it.subito.syvonex.impl.utils.DeepLink;
import it.subito.survey.api.GetSurveyUseCase;
import it.subito.survey.api.SurveyEligibilityUseCase;
import it.subito.survey.api.SurveyProvider2;
import it.subito.thread.api.DispatcherProvider;

/**
 * Assembles a SyvoNexModelImpl from the injected providers. The cast in get() decides what each
 * field must supply, whatever the field is called, so keep field and cast in step when rewiring.
 */
public final class SyvoNexModelProvider implements Provider2 {

    /**
     * Supplies the DispatcherProvider passed first to the model; the same AdvBottomProvider type
     * feeds the dispatcher slot in SyvoNexStateProvider.
     */
    private final AdvBottomProvider threadScheduler;

    /**
     * Supplies the SessionState. This is one of six Provider3 fields; because they share a type,
     * swapping two of them at injection compiles and only fails at the casts in get().
     */
    private final Provider3 appConfig;

    /**
     * Supplies the NamedItem.
     */
    private final DependencyProvider featureFlags;

    /**
     * Supplies the UserDataRepository.
     */
    private final ServiceFactory userSession;

    /**
     * Supplies the AdsStorage.
     */
    private final AdStatusFactory adStatusProvider;

    /**
     * Supplies the ResourcesProvider.
     */
    private final AppServiceProvider consentProvider;

    /**
     * Supplies the MessageDisplay.
     */
    private final Provider3 adCounter;

    /**
     * Supplies the BannerAction.
     */
    private final ServiceFactory2 bannerProvider;

    /**
     * Supplies the LinkIntentFactory.
     */
    private final BrowserRouterFactory surveyStore;

    /**
     * Supplies the SurveyProvider2.
     */
    private final Provider3 surveyProvider;

    /**
     * Supplies the GetSurveyUseCase.
     */
    private final LocalResolverProvider surveyResolver;

    /**
     * Supplies the SurveyEligibilityUseCase.
     */
    private final ComponentProvider surveyRepository;

    /**
     * Supplies the DeleteAdEnabledToggle.
     */
    private final ServiceProvider adRepository;

    /**
     * Supplies the ExperimentToggle.
     */
    private final CompositeProvider adUpdater;

    /**
     * Supplies an intent.IntentFactory, a different type from the IntentFactory classes used by
     * the messaging providers.
     */
    private final AdDetailRouterFactory categoryProvider;

    /**
     * Supplies the ListenerFactory.
     */
    private final IndexedViewModelFactory priceProvider;

    /**
     * Supplies the ScreenIntentFactory.
     */
    private final Provider3 locationProvider;

    /**
     * Supplies the LoginIntentFactory, as the same RouterProvider type does in
     * ConversationViewModelProvider.
     */
    private final RouterProvider userAccountProvider;

    /**
     * Supplies the PromoteIntentFactory.
     */
    private final PromoteRouterProvider tracker;

    /**
     * Supplies the IntentProvider.
     */
    private final Provider3 remoteConfig;

    /**
     * Supplies the TermsOfServiceRouter.
     */
    private final LocationServiceProvider clock;

    /**
     * Supplies the IntegrationIntentFactory.
     */
    private final RouterFactory resourceProvider;

    /**
     * Supplies the UserProfileRouter, here the profile package type.
     */
    private final AnalyticsTracker preferences;

    /**
     * Supplies the UpdateAdUseCase, which SyvoNexUseCaseProvider builds as an
     * AdActionsUseCaseImpl.
     */
    private final SyvoNexUseCaseProvider adStatusUseCase;

    /**
     * Supplies the SyvoNexRepository.
     */
    private final SyvoNexStateProvider stateProvider;

    /**
     * Supplies the Tracker2.
     */
    private final Provider3 adRemoteRepository;

    /**
     * Supplies the HoustonTracker.
     */
    private final SubscriptionProvider adSettingsProvider;

    /**
     * Supplies the DeepLink.
     */
    private final DatasourceArgProvider deepLinkProvider;

    /**
     * Supplies the CertyConfigToggle.
     */
    private final CertyConfigToggleProvider errorTracker;

    public SyvoNexModelProvider(AdvBottomProvider threadScheduler, Provider3 appConfig, DependencyProvider featureFlags, FalseProvider notIsUserPro, ServiceFactory userSession, AdStatusFactory adStatusProvider, AppServiceProvider consentProvider, Provider3 adCounter, ServiceFactory2 bannerProvider, BrowserRouterFactory surveyStore, Provider3 surveyProvider, LocalResolverProvider surveyResolver, ComponentProvider surveyRepository, ServiceProvider adRepository, CompositeProvider adUpdater, AdDetailRouterFactory categoryProvider, IndexedViewModelFactory priceProvider, Provider3 locationProvider, RouterProvider userAccountProvider, PromoteRouterProvider tracker, Provider3 remoteConfig, LocationServiceProvider clock, RemoteConfigNavigator navigatorImplProvider, RouterFactory resourceProvider, AnalyticsTracker preferences, SyvoNexUseCaseProvider adStatusUseCase, SyvoNexStateProvider stateProvider, Provider3 adRemoteRepository, SubscriptionProvider adSettingsProvider, DatasourceArgProvider deepLinkProvider, CertyConfigToggleProvider errorTracker) {
        this.threadScheduler = threadScheduler;
        this.appConfig = appConfig;
        this.featureFlags = featureFlags;
        this.userSession = userSession;
        this.adStatusProvider = adStatusProvider;
        this.consentProvider = consentProvider;
        this.adCounter = adCounter;
        this.bannerProvider = bannerProvider;
        this.surveyStore = surveyStore;
        this.surveyProvider = surveyProvider;
        this.surveyResolver = surveyResolver;
        this.surveyRepository = surveyRepository;
        this.adRepository = adRepository;
        this.adUpdater = adUpdater;
        this.categoryProvider = categoryProvider;
        this.priceProvider = priceProvider;
        this.locationProvider = locationProvider;
        this.userAccountProvider = userAccountProvider;
        this.tracker = tracker;
        this.remoteConfig = remoteConfig;
        this.clock = clock;
        this.resourceProvider = resourceProvider;
        this.preferences = preferences;
        this.adStatusUseCase = adStatusUseCase;
        this.stateProvider = stateProvider;
        this.adRemoteRepository = adRemoteRepository;
        this.adSettingsProvider = adSettingsProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.errorTracker = errorTracker;
    }

    @Override
    public final Object get() {
        // Providers are called from top to bottom; if one throws, none below it is called and no
        // model is built.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadScheduler.get();
        SessionState sessionState = (SessionState) this.appConfig.get();
        NamedItem namedItem = (NamedItem) this.featureFlags.get();
        // The fourth model argument is always false; it is unboxed from Boolean.FALSE and no
        // provider is read for it.
        boolean booleanValue = Boolean.FALSE;
        UserDataRepository userDataRepository = (UserDataRepository) this.userSession.get();
        AdsStorage adsStorage = (AdsStorage) this.adStatusProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.consentProvider.get();
        MessageDisplay messageDisplay = (MessageDisplay) this.adCounter.get();
        BannerAction bannerAction = (BannerAction) this.bannerProvider.get();
        LinkIntentFactory linkIntentFactory = (LinkIntentFactory) this.surveyStore.get();
        SurveyProvider2 surveyProvider2 = (SurveyProvider2) this.surveyProvider.get();
        GetSurveyUseCase getSurveyUseCase = (GetSurveyUseCase) this.surveyResolver.get();
        SurveyEligibilityUseCase surveyEligibilityUseCase = (SurveyEligibilityUseCase) this.surveyRepository.get();
        DeleteAdEnabledToggle deleteAdEnabledToggle = (DeleteAdEnabledToggle) this.adRepository.get();
        ExperimentToggle experimentToggle = (ExperimentToggle) this.adUpdater.get();
        IntentFactory intentFactory = (IntentFactory) this.categoryProvider.get();
        ListenerFactory listenerFactory = (ListenerFactory) this.priceProvider.get();
        ScreenIntentFactory screenIntentFactory = (ScreenIntentFactory) this.locationProvider.get();
        LoginIntentFactory loginIntentFactory = (LoginIntentFactory) this.userAccountProvider.get();
        PromoteIntentFactory promoteIntentFactory = (PromoteIntentFactory) this.tracker.get();
        IntentProvider intentProvider = (IntentProvider) this.remoteConfig.get();
        TermsOfServiceRouter termsOfServiceRouter = (TermsOfServiceRouter) this.clock.get();
        // The only dependency created here instead of injected, so each model holds its own new
        // IntentNavigation.
        IntentNavigation intentNavigation = new IntentNavigation();
        IntegrationIntentFactory integrationIntentFactory = (IntegrationIntentFactory) this.resourceProvider.get();
        UserProfileRouter userProfileRouter = (UserProfileRouter) this.preferences.get();
        // SyvoNexUseCaseProvider builds a new AdActionsUseCaseImpl on each call, so the use case
        // is not shared between models.
        UpdateAdUseCase updateAdUseCase = (UpdateAdUseCase) this.adStatusUseCase.get();
        // SyvoNexStateProvider builds a new SyvoNexRepositoryImpl on each call, so each model
        // holds its own repository.
        SyvoNexRepository syvoNexRepository = (SyvoNexRepository) this.stateProvider.get();
        Tracker2 tracker2 = (Tracker2) this.adRemoteRepository.get();
        HoustonTracker houstonTracker = (HoustonTracker) this.adSettingsProvider.get();
        DeepLink deepLink = (DeepLink) this.deepLinkProvider.get();
        CertyConfigToggle certyConfigToggle = (CertyConfigToggle) this.errorTracker.get();
        // Arguments are positional and must follow SyvoNexModelImpl's constructor order. The
        // locals above are declared in that same order so a mismatch is easy to spot. Any provider
        // yielding another type has already failed at its cast.
        return new SyvoNexModelImpl(dispatcherProvider, sessionState, namedItem, booleanValue, userDataRepository, adsStorage, resourcesProvider, messageDisplay, bannerAction, linkIntentFactory, surveyProvider2, getSurveyUseCase, surveyEligibilityUseCase, deleteAdEnabledToggle, experimentToggle, intentFactory, listenerFactory, screenIntentFactory, loginIntentFactory, promoteIntentFactory, intentProvider, termsOfServiceRouter, intentNavigation, integrationIntentFactory, userProfileRouter, updateAdUseCase, syvoNexRepository, tracker2, houstonTracker, deepLink, certyConfigToggle);
    }
}
