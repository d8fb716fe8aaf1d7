package app.injection

import app.adlist.InboxFragmentProvider
import it.subito.messaging.impl.SubitoInboxFragmentFactory
import app.data.loader.SuspendDataProvider
import app.activity.EnrollmentTask
import app.activity.ActivityHolder
import it.subito.badge.impl.BadgeManagerImpl
import it.subito.savedsearches.impl.delta.DeltaAdSearchesInteractorImpl
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import app.toggles.savedsearches.SavedSearchesToggle
import badge.counter.BadgeUpdateUseCase
import app.notification.NotificationPermissionContract
import it.subito.notifications.permission.impl.reminder.NotificationReminderRouterImpl
import it.subito.search.impl.SearchSuggestionsRouterImpl
import contracts.AdsConfig
import badge.counter.SavedSearchesRepository
import tos.TermsOfServiceRouter
import app.counter.CounterRepository
import app.items.SyncScheduler
import app.navigation4.api.ChainDataCollectionUseCase
import it.subito.home.impl.widgets.carousel.CarouselActions
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselActions
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselItemsSource
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import feature.toggles.HoustonTracker
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyProvider2
import search3.LocationFormatter
import app.tracking.TrackingListener
import app.usecase.ActionUseCase
import it.subito.adevintarecommender.impl.FenleliaRecommenderService
import it.subito.home.impl.HomeViewStateProvider
import session.credentials.SessionState
import app.items.SearchStateHolder
import it.subito.deeplink.impl.resolution.DeepLinkResolver
import app.distance.format.DistanceMessageFormatter
import it.subito.search.impl.SearchDependencies
import search2.TextSearchHistoryRepository
import app.listeners.StringPairListener
import app.toggle.NightModeProvider
import app.tracking.event.Tracker2
import dagger.android.AndroidInjector
import dagger.internal.Provider
import feature.toggles.RemoteToggleProvider
import io.reactivex.Scheduler
import it.subito.home.impl.widgets.carousel.CarouselItemsSource
import it.subito.thread.api.DispatcherProvider
import push.NotificationIntentListener
import push.NotificationStartListener
import resources.ResourcesProvider
import it.subito.resources.impl.AppResourcesProvider
import it.subito.tos.impl.ToSBottomSheetFactory
import app.feed.item.SearchIntentProvider
import app.login.navigation.LoginInputMapper
import app.login.navigation.UrlRouter
import app.navigation4.BackStackFactory
import it.subito.deeplink.impl.resolution.IntentResolver
import promote.api.PromoteIntentFactory
import android.os.Build
import app.adin.config.getPreferences
import app.funnel.FunnelIdStore
import app.login2.LoginApi
import app.sociallogin.FacebookActivityLoginUseCase
import app.sociallogin.FacebookLoginUseCase
import app.sociallogin.GoogleLoginUseCase
import app.sociallogin.GoogleSignInUseCase
import app.sociallogin.LogoutUseCase
import app.sociallogin.MultipleBrowserDetector
import auth.signin.SocialLoginSourceStorage
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.login.impl.passwordexpired.PasswordExpiredRouterImpl
import it.subito.login.impl.recoverpassword.RecoverPasswordRouterImpl
import it.subito.login.impl.repository.LoginExceptionMapperImpl
import it.subito.login.impl.repository.LoginRepositoryImpl
import it.subito.login.impl.repository.ResumeLoginExceptionMapperImpl
import it.subito.sociallogin.impl.repository.SocialLoginSourceStore
import it.subito.toggles.SocialSignInToggle
import app.auth.AuthIntentFactory
import app.events.EventPreferencesStore
import app.login.intent.AuthenticationIntentFactory
import it.subito.signup.impl.SignUpRouterImpl
import it.subito.signup.impl.accountactivation.AccountActivationRouterImpl
import it.subito.sociallogin.impl.tos.SocialLoginToSRouterImpl
import it.subito.tracking.impl.referrals.InstallReferrerProviderImpl
import it.subito.tracking.impl.referrals.InstallReferrerTracker
import it.subito.tracking.impl.referrals.source.GooglePlayInstallReferrerSource
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorContract
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorRouterImpl
import okhttp3.Authenticator
import session.credentials.CredentialsStore

/**
 * The app's dependency graph as the injectors of this package see it: each injector is handed the
 * component and reads what its target needs from it.
 */
abstract class AppComponent {

    /**
     * Injects an activity, fragment, service or receiver with the injector bound to its class.
     */
    abstract fun androidInjector(): AndroidInjector<Any>

    companion object {
        @JvmStatic
        fun getSelf(component: AppComponent): AppComponentImpl = component as AppComponentImpl

        /** The coroutine dispatchers. */
        @JvmStatic
        fun getNetworkModule(component: AppComponent): Provider<DispatcherProvider> = getSelf(component).dispatcherProvider

        /** Hands an opened notification's intent to the push services. */
        @JvmStatic
        fun getAccountRepository(component: AppComponent): Provider<NotificationIntentListener> =
            getSelf(component).notificationIntentListener

        /** Tells the push services that a notification's launch has been resolved. */
        @JvmStatic
        fun getSettingsStore(component: AppComponent): Provider<NotificationStartListener> =
            getSelf(component).notificationStartListener

        /** Tracks a deep link that opened the app and keeps its url for the session. */
        @JvmStatic
        fun getInboxNotifier(component: AppComponent): Provider<StringPairListener> = getSelf(component).launchTracker

        /** The event tracker. */
        @JvmStatic
        fun getPushTokenProvider(component: AppComponent): Provider<Tracker2> = getSelf(component).trackerProvider

        /** The remote toggles (remote config and experiments) that the toggles read. */
        @JvmStatic
        fun getRemoteToggleProvider(component: AppComponent): Provider<RemoteToggleProvider> =
            getSelf(component).remoteToggleProvider

        /** The transactions' payment service (the seller's return confirmation, `ModelFactory`'s variant 1). */
        @JvmStatic
        fun getComplaintProvider(component: AppComponent): Provider<transactions.PaymentService> =
            Provider { getSelf(component).transactionRepository }

        /** The remote config's boolean toggles (the service points list's detail navigation toggle). */
        @JvmStatic
        fun booleanRemoteToggleProvider(component: AppComponent): Provider<feature.toggles.BooleanRemoteToggleProvider> =
            Provider { getSelf(component).remoteConfigSource }

        /** The gateway's favourites service (the deleted favourite's related ads). */
        @JvmStatic
        fun getMediaProvider(component: AppComponent): Provider<app.favorites.FavoritesService> =
            Provider { getSelf(component).favoritesService }

        /** The last search the user ran. */
        @JvmStatic
        fun getHashEncoder(component: AppComponent): Provider<SearchStateHolder> = getSelf(component).searchStateHolder

        /** The home refresh counter that the home widgets follow. */
        @JvmStatic
        fun appSettingsProvider(component: AppComponent): Provider<CounterRepository> =
            getSelf(component).counterRepository

        /** The app's strings and plurals. */
        @JvmStatic
        fun getCarouselAdsRepository(component: AppComponent): Provider<ResourcesProvider> =
            getSelf(component).resourcesProvider

        /** Whether the app shows its night theme. */
        @JvmStatic
        fun getAuthRepository(component: AppComponent): Provider<NightModeProvider> = getSelf(component).nightModeProvider

        /** The home carousel's elements. */
        @JvmStatic
        fun getServiceFactory(component: AppComponent): Provider<CarouselItemsSource> =
            getSelf(component).carouselItemsSource

        /** The scheduler of background work (the io pool). */
        @JvmStatic
        fun getRecommenderTimeProvider(component: AppComponent): Provider<Scheduler> =
            getSelf(component).backgroundScheduler

        /** The scheduler that delivers results on the main thread. */
        @JvmStatic
        fun rewardProvider(component: AppComponent): Provider<Scheduler> = getSelf(component).uiScheduler

        /** The list ids of the ads recommended to a user. */
        @JvmStatic
        fun getSearchHistoryStore(component: AppComponent): Provider<FenleliaRecommenderService> =
            getSelf(component).recommenderService

        /** Reports the home recommendations shown and clicked. */
        @JvmStatic
        fun getShopsRepository(component: AppComponent): Provider<TrackingListener> =
            getSelf(component).recommendationTracker

        /** The user's session: logged in or not, and its changes. */
        @JvmStatic
        fun getBroadcastProvider(component: AppComponent): Provider<SessionState> = getSelf(component).sessionState

        /** Accepts a term of service for the user. */
        @JvmStatic
        fun getBannerConfig(component: AppComponent): Provider<ActionUseCase> = getSelf(component).tosAcceptUseCase

        /** The home feed's widgets for the session. */
        @JvmStatic
        fun getHomeDependencyFactory(component: AppComponent): Provider<HomeViewStateProvider> =
            getSelf(component).homeViewStateProvider

        /** Sends the experiments' conversions. */
        @JvmStatic
        fun getTimeProvider(component: AppComponent): Provider<HoustonTracker> = getSelf(component).houstonTracker

        /** Whether the behaviour terms disclaimer is to be shown. */
        @JvmStatic
        fun getQuasaRenOneUseCase(component: AppComponent): Provider<ShowToSDisclaimerStatusUseCase> =
            getSelf(component).showToSDisclaimerStatusUseCase

        /** The survey to offer at an entry point. */
        @JvmStatic
        fun getLocalDeeplinkResolver(component: AppComponent): Provider<GetSurveyUseCase> =
            getSelf(component).getSurveyUseCase

        /** Records a survey's answer and whether more are to be offered. */
        @JvmStatic
        fun getRemoteConfig(component: AppComponent): Provider<SurveyEligibilityUseCase> =
            getSelf(component).surveyEligibilityUseCase

        /** Records that the user saw a term-of-service disclaimer. */
        @JvmStatic
        fun getDisclaimerShownHandler(component: AppComponent): Provider<app.actions2.EventHandler> =
            getSelf(component).disclaimerShownHandler

        /** The survey SDK. */
        @JvmStatic
        fun getSurveyLoader(component: AppComponent): Provider<SurveyProvider2> = getSelf(component).surveyProvider

        /** Names a search's location. */
        @JvmStatic
        fun getAdLimiter(component: AppComponent): Provider<LocationFormatter> = getSelf(component).locationFormatter

        /** The ads of a search, run on the gateway. */
        @JvmStatic
        fun getLocalResolver(component: AppComponent): Provider<SyncScheduler> = getSelf(component).syncScheduler

        // The filters screen: SelvoRaActivityInjector's model and fields.

        /** The filters screen's rows of a search (`GetSelvoRaUseCaseImpl`). */
        @JvmStatic
        fun provideListingStateProvider(component: AppComponent): Provider<*> = getSelf(component).filtersUseCase

        /** The category picker's second level of a category: its filter values and keywords (`KeywordFiltersUseCaseImpl`). */
        @JvmStatic
        fun provideListingUseCase(component: AppComponent): it.subito.selvora.impl.usecase.ListingModelProvider =
            getSelf(component).keywordFiltersUseCase

        /** The category selection's categories: `CategorySelectionUseCaseImpl` over `CategoryListBuilder`. */
        @JvmStatic
        fun provideFilterRepository(component: AppComponent): Provider<*> = getSelf(component).categorySelectionCategories

        /** Whether a category opens the category selection's second level (`CategoryEnabledCheckImpl`). */
        @JvmStatic
        fun provideCategoryTree(component: AppComponent): Provider<*> = getSelf(component).categorySelectionSecondLevel

        /** Whether a search's category offers the radius map. */
        @JvmStatic
        fun provideSelvoRaRepository(component: AppComponent): Provider<app.labels.StringValidator> =
            getSelf(component).ralveDorCategoryChecker

        /** The radius map's toggle. */
        @JvmStatic
        fun provideSearchConfigProvider(component: AppComponent): Provider<toggles.listing.RalveDorToggle> =
            getSelf(component).ralveDorToggle

        /** The results count of an edited search. */
        @JvmStatic
        fun provideListingSettingsProvider(component: AppComponent): Provider<ads.labels.FilterRepository> =
            getSelf(component).resultsCountRepository

        /** Opens the category picker. */
        @JvmStatic
        fun provideCategorySearchIntentFactory(component: AppComponent): Provider<search.intent.CategorySearchIntentFactory> =
            Provider { it.subito.search.impl.category.CategoriesRouterImpl(getSelf(component).application) }

        /** Formats the count that the filters screen's search button shows. */
        @JvmStatic
        fun provideLocationFormatter(component: AppComponent): Provider<app.items.LocationFormatter> =
            getSelf(component).searchTextFormatter

        /** Whether a filter row's info sheet is to show (not for an applied filter; the info toggle's repetitions). */
        @JvmStatic
        fun showFilterInfoUseCase(component: AppComponent): Provider<app.search.SearchTermFilter> =
            Provider { it.subito.selvora.impl.usecase.ShowFilterInfoPolicy(getSelf(component).filterInfoShowRepository) }

        /** Records that a filter's info sheet showed. */
        @JvmStatic
        fun filterInfoShownUseCase(component: AppComponent): Provider<app.search.SearchTermHandler> =
            Provider { it.subito.selvora.impl.usecase.FilterInfoShownUseCaseImpl(getSelf(component).filterInfoShowRepository) }

        /** The sheet of a filter with many values. */
        @JvmStatic
        fun provideMultipleFilterSheet(component: AppComponent) =
            it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionFragmentFactory(getSelf(component).filterableFiltersToggle)

        /** The sheet of a filter with one value. */
        @JvmStatic
        fun provideSingleSelectBottomSheet(component: AppComponent) =
            it.subito.selvora.impl.bottomsheet.single.SingleSelectionFragmentFactory(
                AppResourcesProvider(getSelf(component).application), getSelf(component).filterableFiltersToggle,
            )

        /** The category feed's filter values that the filter sheets' models read. */
        @JvmStatic
        fun getFiltersProvider(component: AppComponent): Provider<*> = Provider { getSelf(component).filterRepository }

        /** The search session's tracking id that the filter sheets' events carry. */
        @JvmStatic
        fun getChatProvider(component: AppComponent): Provider<app.search2.ControlState> =
            Provider { getSelf(component).searchTrackingInfo }

        /** Puts the consent screen on top of the launch's task stack while consent is pending. */
        @JvmStatic
        fun getLaunchSettingsProvider(component: AppComponent): Provider<ChainDataCollectionUseCase> =
            getSelf(component).chainDataCollectionUseCase

        /** Tracks the home carousel's views and clicks. */
        @JvmStatic
        fun getCarouselSettingsProvider(component: AppComponent): Provider<CarouselActions> =
            getSelf(component).carouselActions

        /** Tracks the home promote carousel's views and clicks. */
        @JvmStatic
        fun getFeedTracker(component: AppComponent): Provider<PromoteCarouselActions> =
            getSelf(component).promoteCarouselActions

        /** The user's ads that the promote carousel offers. */
        @JvmStatic
        fun getMessagingRules(component: AppComponent): Provider<PromoteCarouselItemsSource> =
            getSelf(component).promoteCarouselItemsSource

        /** The user's saved searches. */
        @JvmStatic
        fun getSavedSearchesProvider(component: AppComponent): Provider<SavedSearchesRepository> =
            getSelf(component).savedSearches

        /** Opens the terms of service. */
        @JvmStatic
        fun getListingRepository(component: AppComponent): Provider<TermsOfServiceRouter> =
            getSelf(component).termsOfServiceRouter

        /** The history of the text searches the user submitted. */
        @JvmStatic
        fun getCampaigns(component: AppComponent): Provider<TextSearchHistoryRepository> =
            getSelf(component).textSearchHistory

        /** Sends the experiments' conversions. */
        @JvmStatic
        fun createHoustomizelyTracker(component: AppComponent): HoustonTracker = getTimeProvider(component).get()

        /** The coroutine dispatchers. */
        @JvmStatic
        fun getThreadApi(component: AppComponent): DispatcherProvider = getSelf(component).dispatcherProvider.get()

        /** The search suggestions for a typed prefix. */
        @JvmStatic
        fun getSearchSuggestions(component: AppComponent): SearchDependencies = getSelf(component).searchSuggestions

        /** The last search the user ran. */
        @JvmStatic
        fun createSearchHistory(component: AppComponent): SearchStateHolder = getHashEncoder(component).get()

        /** Turns a web or app link into its destination. */
        @JvmStatic
        fun getDeepLinkResolver(component: AppComponent): DeepLinkResolver = getSelf(component).deepLinkResolver

        /** Names a search's location. */
        @JvmStatic
        fun getAdvertiserFormatter(component: AppComponent): DistanceMessageFormatter =
            getSelf(component).distanceMessageFormatter

        /** The terms-of-service sheets and the disclaimer screen's intent. */
        @JvmStatic
        fun createTosService(component: AppComponent): ToSBottomSheetFactory =
            ToSBottomSheetFactory(getSelf(component).application, AppResourcesProvider(getSelf(component).application))

        // Launcher, home and deep links.

        /** Turns the link that started the app into the launch's task: its screen over its back stack. */
        @JvmStatic
        fun getDeeplinkResolver(component: AppComponent): Provider<LoginInputMapper> = getSelf(component).launchLinkUseCase

        /** The launch's task without a link: the main screen. */
        @JvmStatic
        fun getCyviRelFragmentInjector(component: AppComponent): Provider<BackStackFactory> =
            getSelf(component).backStackFactory

        /** Opens a link inside the app: its screen, or the web page. */
        @JvmStatic
        fun getSavedAdsUseCase(component: AppComponent): Provider<UrlRouter> = getSelf(component).urlRouter

        /** Opens an ad's detail. */
        @JvmStatic
        fun getAppInfo(component: AppComponent): Provider<app.intent.IntentFactory> = getSelf(component).adDetailRouter

        /** Opens the results of a search. */
        @JvmStatic
        fun getResultRouter(component: AppComponent): Provider<SearchIntentProvider> = getSelf(component).listingRouter

        /** Opens the promotion of an ad. */
        @JvmStatic
        fun getThreadRepository(component: AppComponent): Provider<PromoteIntentFactory> = getSelf(component).promoteRouter

        /** The screen of each link destination. */
        @JvmStatic
        fun getDeepLinkIntentResolver(component: AppComponent): IntentResolver = getSelf(component).deepLinkIntentResolver
        // Login, password recovery and social sign-in.

        /** The pending sign-up's credentials and those of the logged in user. */
        @JvmStatic
        fun getCredentialsStore(component: AppComponent): CredentialsStore = getSelf(component).credentialsStore

        /** Opens the expired-password screen. */
        @JvmStatic
        fun createPasswordExpiredRouter(component: AppComponent): PasswordExpiredRouterImpl =
            PasswordExpiredRouterImpl(getSelf(component).application)

        /** Opens the password recovery screen. */
        @JvmStatic
        @JvmName("createRecoverPassword")
        internal fun createRecoverPassword(component: AppComponent): RecoverPasswordRouterImpl =
            RecoverPasswordRouterImpl(getSelf(component).application)

        /** The password recovery's use case: the login providers' kind 1, over `RecoverPasswordApi`. */
        @JvmStatic
        fun recoverPasswordRepository(component: AppComponent): app.features.di.LoginProvider =
            app.features.di.LoginProvider(
                app.login.RetrofitServiceProvider(
                    app.util2.Supplier { getSelf(component).serviceFactory },
                    app.util2.Supplier { getSelf(component).environment },
                    1,
                ),
                it.subito.login.impl.recoverpassword.RecoverPasswordPresenterProvider.getInstance(),
            )

        /** Logs in with e-mail and password on the gateway and keeps the session. */
        @JvmStatic
        @JvmName("createLoginRepository")
        internal fun createLoginRepository(component: AppComponent): LoginRepositoryImpl = getSelf(component).let {
            LoginRepositoryImpl(
                it.serviceFactory.createService(LoginApi::class.java, it.environment.baseUrl(), Authenticator.NONE),
                it.credentialsHandler,
                it.tmxSessionIds,
                LoginExceptionMapperImpl(),
                ResumeLoginExceptionMapperImpl(),
            )
        }

        /** The id of the login or sign-up funnel under way. */
        @JvmStatic
        fun createLoginFunnelTracking(component: AppComponent): FunnelIdStore =
            FunnelIdStore(getSelf(component).application.getPreferences())

        /** Whether the user consented to the analytics vendor. */
        @JvmStatic
        fun getCmpSettings(component: AppComponent): CmpConsentStatusProviderImpl = getSelf(component).cmpConsentStatusProvider

        /** Which social sign-in buttons show and work. */
        @JvmStatic
        fun createSocialAuthModule(component: AppComponent): SocialSignInToggle = getSelf(component).socialSignInToggle

        @JvmStatic
        fun createSessionSaver(component: AppComponent): GoogleSignInUseCase = GoogleSignInUseCase(getSelf(component).socialLoginRepository)

        @JvmStatic
        fun adBannerProvider(component: AppComponent): GoogleLoginUseCase = GoogleLoginUseCase(getSelf(component).socialLoginRepository)

        @JvmStatic
        fun createSocialRepository(component: AppComponent): FacebookActivityLoginUseCase =
            FacebookActivityLoginUseCase(getSelf(component).socialLoginRepository)

        @JvmStatic
        fun createSocialFactory(component: AppComponent): LogoutUseCase = LogoutUseCase(getSelf(component).socialLoginRepository)

        @JvmStatic
        fun createSessionMapper(component: AppComponent): FacebookLoginUseCase = FacebookLoginUseCase(getSelf(component).socialLoginRepository)

        /** Which social provider the user last signed in with. */
        @JvmStatic
        fun getSocialLoginRepository(component: AppComponent): SocialLoginSourceStorage =
            SocialLoginSourceStore(getSelf(component).application.getPreferences())

        /** Tells when more than one browser could take the social sign-in. */
        @JvmStatic
        fun createMultipleBrowserDetector(component: AppComponent): MultipleBrowserDetector = getSelf(component).let {
            MultipleBrowserDetector(
                Build.VERSION.SDK_INT, it.application, AppResourcesProvider(it.application), it.tracker,
                AppComponentImpl.createTechEventsEnabledToggle(it),
            )
        }

        /** Opens the sign-up screen. */
        @JvmStatic
        fun accountRepositoryProvider2(component: AppComponent): Provider<AuthenticationIntentFactory> =
            Provider { SignUpRouterImpl(getSelf(component).application) }

        /** The install referrer of the first login or sign-up, tracked once per entry point. */
        @JvmStatic
        @JvmName("getReferralsTracker")
        internal fun getReferralsTracker(component: AppComponent): InstallReferrerTracker = getSelf(component).let {
            InstallReferrerTracker(
                InstallReferrerProviderImpl(GooglePlayInstallReferrerSource(it.application, it.dispatcherProvider.get())),
                EventPreferencesStore(it.application.getPreferences()),
            )
        }

        /** Opens the two-factor screen and reads its result. */
        @JvmStatic
        fun createTwoFactorRouter(component: AppComponent): TwoFactorAuthenticatorContract =
            TwoFactorAuthenticatorContract(TwoFactorAuthenticatorRouterImpl(getSelf(component).application))

        /** Opens the social sign-in terms of service. */
        @JvmStatic
        fun getSocialLoginToSRouter(component: AppComponent): SocialLoginToSRouterImpl =
            SocialLoginToSRouterImpl(getSelf(component).application)

        /** Opens the account activation (phone verification) screen. */
        @JvmStatic
        fun createAccountActivationRouter(component: AppComponent): AuthIntentFactory =
            AccountActivationRouterImpl(getSelf(component).application)
    
        // Main screen.

        /** The app's deprecation status on the gateway. */
        @JvmStatic
        fun getMapsProviderProvider(component: AppComponent): Provider<SuspendDataProvider> = getSelf(component).deprecationStatus

        /** Tracks whether the user joined the beta programme. */
        @JvmStatic
        fun getTrackingProviderProvider(component: AppComponent): Provider<EnrollmentTask> = getSelf(component).enrollmentTask

        /** Cleans and refreshes the saved searches' new-ads deltas. */
        @JvmStatic
        fun savedSearchesDeltaProvider(component: AppComponent): DeltaAdSearchesInteractorImpl =
            getSelf(component).deltaAdSearchesInteractor

        /** The in-app update. */
        @JvmStatic
        fun getUpdateManager(component: AppComponent): ActivityHolder = getSelf(component).appUpdateHandler

        /** Whether the new saved-searches flow is on. */
        @JvmStatic
        fun savedSearchesFeatureProvider(component: AppComponent): Provider<NewSavedSearchesFlowEnabledToggle> =
            getSelf(component).newSavedSearchesFlowToggle

        /** The ads settings of the main screen. */
        @JvmStatic
        fun getAdsConfig(component: AppComponent): AdsConfig = getSelf(component).adsConfig

        /** The saved searches' settings (the delta badge among them). */
        @JvmStatic
        fun adsFeatureProvider(component: AppComponent): Provider<SavedSearchesToggle> = getSelf(component).savedSearchesToggle

        /** Reloads the saved searches and their new-ads deltas. */
        @JvmStatic
        fun startupManagerProvider(component: AppComponent): Provider<BadgeUpdateUseCase> = getSelf(component).badgeUpdateUseCase

        /** Asks for the notification permission before a tab that notifies. */
        @JvmStatic
        fun notificationPermissionContractProvider(component: AppComponent): NotificationPermissionContract =
            getSelf(component).createNotificationPermissionContract()

        /** Opens the notification-permission reminder. */
        @JvmStatic
        fun createNotificationReminderRouterProvider(component: AppComponent): NotificationReminderRouterImpl =
            NotificationReminderRouterImpl(getSelf(component).application)

        /** Opens the main screen. */
        @JvmStatic
        fun getMainRouterProvider(component: AppComponent): Provider<app.launch.IntentFactory> = getSelf(component).mainRouter

        /** Opens the search suggestions. */
        @JvmStatic
        fun getSearchSuggestionsRouter(component: AppComponent): SearchSuggestionsRouterImpl =
            SearchSuggestionsRouterImpl(getSelf(component).application)
    
        /** Creates the messages tab's inbox fragment. */
        @JvmStatic
        fun messagingServiceProvider(component: AppComponent): Provider<InboxFragmentProvider> = Provider { SubitoInboxFragmentFactory() }
    
        /** The saved sections' and the messages' badge counters. */
        @JvmStatic
        internal fun getBadgeInteractor(component: AppComponent): BadgeManagerImpl = getSelf(component).badgeManager

        /** Hands the Marketing Cloud pushes and the new push tokens to its SDK. */
        @JvmStatic
        fun marketingCloudRouter(component: AppComponent): it.subito.notifications.push.impl.marketingcloud.MarketingCloudNotificationHandler =
            getSelf(component).marketingCloudNotificationHandler

        /** Sends replies to ads and pro offers. */
        @JvmStatic
        fun getReplySender(component: AppComponent): Provider<app.reply.ReplySender> = getSelf(component).replySender

        /** Reveals an ad's phone number. */
        @JvmStatic
        fun phoneNumberUseCase(component: AppComponent) = getSelf(component).phoneNumberUseCase

        /** The application's context. */
        @JvmStatic
        fun getAppContext(component: AppComponent): android.content.Context = getSelf(component).application

        /** Copies the session cookies into the web flows' WebView. */
        @JvmStatic
        fun getUbProvider(component: AppComponent): Provider<app.storage.Listener> = Provider { getSelf(component).webCookieSynchronizer }
    
        /** Logs the user out. */
        @JvmStatic
        fun getSessionManager(component: AppComponent) = getSelf(component).sessionInteractor

        /** The billing information screen's router. */
        @JvmStatic
        @JvmName("createBillingInfoRouter")
        internal fun createBillingInfoRouter(component: AppComponent) =
            it.subito.settings.billinginfo.impl.BillingInfoRouterImpl(getSelf(component).application)

        // What SwitchingActivityInjector names for the promote cart and the insertion flow's host.
        /** The promote packages and purchases, for the cart's presenter. */
        @JvmStatic
        fun getPromoteRepository(component: AppComponent) = getSelf(component).promoteInteractor

        /** The voucher check, for the cart's presenter. */
        @JvmStatic
        fun getVoucherService(component: AppComponent) = getSelf(component).promoteVoucherUseCase

        /** The cart's summary of fees. */
        @JvmStatic
        fun getTcHelper(component: AppComponent) =
            fees.summary.FeeSummaryUseCase(it.subito.resources.impl.AppResourcesProvider(getSelf(component).application))

        /** The insertion flow's image uploader. */
        @JvmStatic
        fun getAdInMultiImageInteractor(component: AppComponent) = getSelf(component).adInImageUploader.get()

        /** The app's default preferences. */
        @JvmStatic
        fun createDefaultPreferences(component: AppComponent): android.content.SharedPreferences =
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(getSelf(component).application)

        /** The transactions' screens (payout information, home address). */
        @JvmStatic
        @JvmName("createTransactionsRouter")
        internal fun createTransactionsRouter(component: AppComponent) =
            it.subito.transactions.impl.common.routers.TransactionsRouterImpl(getSelf(component).application)

        /** The change-password screen's router. */
        @JvmStatic
        fun createChangePasswordRouter(component: AppComponent) =
            it.subito.settings.changepassword.impl.ChangePasswordRouterImpl(getSelf(component).application)

        /** The stored night-mode choice (the night settings screen's model reads and sets it). */
        @JvmStatic
        fun settingsRepositoryProvider(component: AppComponent): app.address.Provider2<app.toggle.Toggleable> =
            object : app.address.Provider2<app.toggle.Toggleable> {
                override fun get() = app.providers7.NightModeRepository(getSelf(component).application.getPreferences())
            }

        /** The change-password screen's password strength meter. */
        @JvmStatic
        fun getPasswordStrengthChecker(component: AppComponent): Provider<compose.ScreenController> =
            Provider { getSelf(component).passwordStrengthMeter() }

        /** The stored credentials (the change-password repository updates the saved password). */
        @JvmStatic
        fun getDateFormatter(component: AppComponent): Provider<CredentialsStore> = Provider { getSelf(component).credentialsStore }

        /** The change-password service. */
        @JvmStatic
        internal fun getTemplateWallFactory(component: AppComponent): Provider<it.subito.settings.changepassword.impl.networking.ChangePasswordService> =
            Provider {
                getSelf(component).serviceFactory.createService(
                    it.subito.settings.changepassword.impl.networking.ChangePasswordService::class.java,
                    getSelf(component).environment.baseUrl(), Authenticator.NONE,
                )
            }

        /** My ads' deletion with a reason (the delete-reasons dialog's repository). */
        @JvmStatic
        fun packagePickerActivityInjector(component: AppComponent): Provider<it.subito.syvonex.impl.delete.DeleteRepository> =
            Provider { getSelf(component).deleteAdRepository() }

        /** The notification settings screen's router. */
        @JvmStatic
        fun getNotificationSettingsRouter(component: AppComponent): Provider<app.navigation2.IntentProvider> =
            Provider { it.subito.settings.notifications.impl.NotificationSettingsRouterImpl(getSelf(component).application) }

        /** The signed-in user's messaging settings (the notification settings' e-mail switch), on the gateway. */
        @JvmStatic
        @JvmName("getMessagingSettingsManager")
        internal fun getMessagingSettingsManager(component: AppComponent) = getSelf(component).let { self ->
            it.subito.messaging.impl.settings.MessagingUserSettingsRepositoryImpl(
                self.serviceFactory.createService(
                    it.subito.messaging.impl.settings.MessagingUserSettingsService::class.java, self.environment.baseUrl(), self.sessionAuthenticator,
                ),
                self.sessionState.get(), it.subito.messaging.impl.settings.ErrorMapper(),
            )
        }

        /** The system's notification manager (the logout clears the shown notifications). */
        @JvmStatic
        fun getFavoritesStore(component: AppComponent): Provider<android.app.NotificationManager> =
            Provider { getSelf(component).application.getSystemService(android.app.NotificationManager::class.java) }

        /** A user's trust profile and textual reviews. */
        @JvmStatic
        fun getTrustRepository(component: AppComponent): Provider<trust.status.TrustRepository> =
            Provider { getSelf(component).trustRepository }

        /** Any user's public name and picture. */
        @JvmStatic
        fun getPublicUserDataRepository(component: AppComponent): Provider<app.user.UserNameUpdater> =
            getSelf(component).publicUserDataRepository

        /** The password reset's service, on the gateway. */
        @JvmStatic
        internal fun dependencyProvider(component: AppComponent): Provider<it.subito.login.impl.newpassword.ResetPasswordService> =
            Provider { getSelf(component).run { serviceFactory.createService(it.subito.login.impl.newpassword.ResetPasswordService::class.java, environment.baseUrl(), okhttp3.Authenticator.NONE) } }

        /** The login's router (`RouterProvider`'s login case): the password reset logs in with the new password. */
        @JvmStatic
        fun routerProvider(component: AppComponent): it.subito.login.impl.RouterProvider =
            it.subito.login.impl.RouterProvider(settingsModule(component), 0)

        /** The signed-in user's own data (the public-name dialog's model, `ViewModelFactory`'s default case). */
        @JvmStatic
        fun userPublicNameRepository(component: AppComponent): Provider<app.user.UserDataRepository> =
            Provider { getSelf(component).userDataRepository() }

        /** The favourites' system message preference (`TextualReviewProvider`'s personal data case). */
        @JvmStatic
        fun getRemoteResolverProvider(component: AppComponent): Provider<app.logging3.LoggingSettings> =
            Provider { getSelf(component).systemMessagePreferenceRepository }

        /** The presence toggle (`ActionFactory`'s case 0, over the remote toggles). */
        @JvmStatic
        fun getActionFactoryProvider(component: AppComponent): Provider<*> =
            di.factories.ActionFactory(0, app.providers2.ConstantProviderA.getInstance(), app.util2.Supplier { getRemoteToggleProvider(component).get() })

        /** The two-factor challenge's repository over its service (`LocalResolverProvider`'s two-factor case). */
        @JvmStatic
        internal fun getConsentStore(component: AppComponent): Provider<*> = Provider {
            it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorRepositoryImpl(
                app.twofactor.TwoFactorServiceProvider({ getSelf(component).serviceFactory }, { getSelf(component).environment }).get()
                    as it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticatorService,
                it.subito.twofactorauthenticator.impl.network.TwoFactorAuthenticationErrorMapper(),
            )
        }

        /** The deals counter's remote toggle. */
        @JvmStatic
        fun getDealCounterToggle(component: AppComponent): di.factories.DealCounterToggle =
            di.factories.DealCounterToggle(feature.toggles.NoOpToggleProvider, getSelf(component).remoteToggleProvider.get())

        /** The transaction assistant's router: the transaction detail opens the assistant's conversation. */
        @JvmStatic
        fun getAssistantRouter(component: AppComponent): Provider<assistant.AssistantRouter> =
            Provider { it.subito.assistant.impl.router.AssistantRouterImpl(getSelf(component).application) }

        /** The image picker's router: the gallery's way to pick photos (the camera, the device's photos, files). */
        @JvmStatic
        fun getImagePickerRouter(component: AppComponent): Provider<*> = getSelf(component).imagePickerRouter

        /** The device's images and albums, which the gallery page lists (`ImageGalleryFactory`'s case 1). */
        @JvmStatic
        fun getImagePickerProvider(component: AppComponent): app.address.Provider2<*> =
            object : app.address.Provider2<Any> {
                override fun get(): Any = getSelf(component).imageGallerySource()
            }

        /** The user's details kept on the device: the number a reply to a pro seller carries, and its consent. */
        @JvmStatic
        fun getUserSessionStore(component: AppComponent): app.providers8.UserSessionStore = getSelf(component).userSessionStore

        /** The search data source: the pro ads recommended after a reply. */
        @JvmStatic
        fun getItemRepository(component: AppComponent): app.items.ItemRepository = getSelf(component).searchDataSource

        /** Toasts from the application's resources. */
        @JvmStatic
        fun createToastProxy(component: AppComponent): it.subito.common.ui.widget.ToastProxyImpl =
            AppComponentImpl.createToastProxy(getSelf(component))

        /** The billing information of the session's user, on the gateway. */
        @JvmStatic
        fun billingInfoRepositoryProvider(component: AppComponent): Provider<app.billing.BillingInfoRepository> =
            Provider { getSelf(component).billingInfoRepository }

        /** The coroutine dispatchers. */
        @JvmStatic
        fun threadApi(component: AppComponent): DispatcherProvider = getSelf(component).dispatcherProvider.get()

        /** The event tracker. */
        @JvmStatic
        fun trackerProvider(component: AppComponent): Provider<Tracker2> = getSelf(component).trackerProvider

        /** The display that the snackbar factory is made for (`SocialLoginModuleProvider.createWidget` takes it). */
        @JvmStatic
        fun messageDisplayProvider(component: AppComponent) = logging.AdInViewState()

        /** The billing information form's navigator: the notification settings' router, as the settings hub's. */
        @JvmStatic
        fun navigatorProvider(component: AppComponent): Provider<app.navigation2.IntentProvider> =
            getNotificationSettingsRouter(component)

        /** The town picker (the billing information form's town field). */
        @JvmStatic
        fun townsAutocompleteRouter(component: AppComponent): it.subito.search.api.TownsAutocompleteRouter =
            getSelf(component).townsAutocompleteRouter

        /** The login screen (the billing information form logs a logged-out user in). */
        @JvmStatic
        fun accountLoginRouter(component: AppComponent): app.analytics.LoginIntentFactory =
            it.subito.login.impl.LoginRouterImpl(getSelf(component).application)

        /** The shop directory's search: its pages of the gateway's shops, as one stream. */
        @JvmStatic
        fun createShopsDirectory(component: AppComponent): app.ui.bindings.ShopsSearchManager =
            app.ui.bindings.ShopsSearchManager(getSelf(component).shopsDirectoryRepository)

        /** The shop directory's snackbars. */
        @JvmStatic
        fun getEventLoggerProvider(component: AppComponent): Provider<it.subito.common.ui.widget.SnackbarFactory> =
            Provider { it.subito.common.ui.widget.SnackbarFactory() }

        /** The radius map's place search (the place autocomplete screen). */
        @JvmStatic
        internal fun ralveDorRouter(component: AppComponent) =
            it.subito.autocomplete.impl.router.AutocompleteRouterImpl(getSelf(component).application)

        /** The browser that the ad form's error screen opens a link in (the pro seller's multi-account manager). */
        @JvmStatic
        fun getCustomTabsLauncher(component: AppComponent): app.campaigns.UrlLauncher = AppComponentImpl.getCmpConfig(getSelf(component))

        /** The defaults of the error screen's toggle (its overrides: none in this build). */
        @JvmStatic
        fun getAdInErrorDependency(component: AppComponent) = feature.toggles.NoOpToggleProvider

        /** The home feed's TuttoSubito (transactions promo) widget: its delegate over one model, as the home's injector takes it. */
        @JvmStatic
        fun getPromoDelegate(component: AppComponent): delegate.CellDelegate = it.subito.home.impl.widgets.tuttosubito.TuttoSubitoAdapter(
            it.subito.home.impl.widgets.tuttosubito.TuttoSubitoModelImpl(
                getPushTokenProvider(component).get(),
                getNetworkModule(component).get(),
                toggles.home.TransactionPromoWidgetToggle(getRemoteToggleProvider(component).get()),
                it.subito.night.impl.NightModeProviderImpl(getSelf(component).application),
            ),
        )

        // The ad page's quality seal sheet: its custom tabs controller and the browser of its web view.

        /** Opens and preloads the seal's external link. */
        @JvmStatic
        fun getCustomTabsControllerFactory(component: AppComponent) = app.campaigns.CustomTabsControllerFactory(getCustomTabsLauncher(component))

        /** The sheet's web view, which plays the seal's video. */
        @JvmStatic
        fun getBrowser(component: AppComponent) = it.subito.browser.impl.CustomTabsParamsFactory(getCustomTabsLauncher(component))

        // the ad page's loader and gallery preview.

        /** The ad page's ad slots (the gallery adv, the loader's error page), as the listing's. */
        @JvmStatic
        fun createBannerManager(component: AppComponent): ads.source.AdViewManager = getSelf(component).listingAdSlots()

        @JvmStatic
        fun getBannersManager(component: AppComponent): Provider<ads.source.AdViewManager> = Provider { createBannerManager(component) }

        /** The gateway's search, which loads a linked ad by its list id. */
        @JvmStatic
        fun getAdService(component: AppComponent): Provider<app.items.ItemRepository> = Provider { getSelf(component).searchDataSource }

        /** The ad detail's router, which opens a loaded ad's page. */
        @JvmStatic
        fun getAnalyticsLogger(component: AppComponent): Provider<app.intent.IntentFactory> = getSelf(component).adDetailRouter

        // the about / credits screen (CreditsFragmentInjector).

        /** The application context, for the settings' switching provider (its night-settings router). */
        @JvmStatic
        fun settingsModule(component: AppComponent) = ContextProvider(getSelf(component).application)

        /** The consent notice's status: with the consent SDK up, the privacy row opens the privacy settings. */
        @JvmStatic
        internal fun consentManager(component: AppComponent) = getSelf(component).noticeStatusProvider

        /** The shops' router: the site row opens the shop directory. */
        @JvmStatic
        fun analyticsTrackerProvider(component: AppComponent): Provider<router.ShopsRouter> =
            Provider { it.subito.shops.impl.router.ShopsRouterImpl(getSelf(component).application) }

        // the town sheet's and the social sign-in terms screen's injector (SheetAndActivityMembersInjector).

        /** The gateway's towns, which the town sheet searches. */
        @JvmStatic
        fun createGeoGos(component: AppComponent) = getSelf(component).geoGosRepository

        /** The buyer's addresses at the gateway (`ShipmentAddressFragmentInjector`'s model). */
        @JvmStatic
        fun provideShipmentService(component: AppComponent): Provider<transactions.TransactionAddressService> =
            Provider { getSelf(component).shipmentRepository }

        /** The gateway's towns, which the address form's city field searches. */
        @JvmStatic
        fun provideShipmentNavigation(component: AppComponent): Provider<repository.GeoGosRepository> =
            Provider { getSelf(component).geoGosRepository }

        /** The towns the town sheet keeps. */
        @JvmStatic
        fun createTosHelper(component: AppComponent) = getSelf(component).autocompleteTownRepository

        /** The terms screen's snackbars: notifications. */
        @JvmStatic
        fun getEventLogger(component: AppComponent): Provider<it.subito.common.ui.widget.SnackbarProvider> =
            Provider { it.subito.common.ui.snackbar.SnackbarFactory() }

        // the address search's (it.subito.autocomplete) context, permission memory and Places client.
        /** The application, as the address search's location check and settings launcher take it. */
        @JvmStatic
        fun autocompleteApiProvider(component: AppComponent): Provider<android.content.Context> = Provider { getSelf(component).application }

        /** Whether the location permission was asked before. */
        @JvmStatic
        fun permissionCheckerProvider(component: AppComponent): Provider<app.lifecycle3.Resettable> = getSelf(component).permissionAskedProvider

        /** The Places SDK's client. */
        @JvmStatic
        fun placesClient(component: AppComponent): com.google.android.libraries.places.api.net.PlacesClient = getSelf(component).placesClient
        // the transactions screen's injectors (TrxActivityInjector, CyviRelInjector).

        /** The buyer onboardings' store, from which the transactions screen's router picks the buyer's onboarding. */
        @JvmStatic
        fun getDependenciesProvider(component: AppComponent): Provider<app.flags.FeatureFlags> =
            Provider { getSelf(component).onboardingStateStore }

        /** The payout provider's proxy (Hyperwallet). */
        @JvmStatic
        fun getHyperwalletProvider(component: AppComponent): Provider<it.subito.transactions.impl.hyperwallet.HyperwalletProxy> =
            Provider { getSelf(component).hyperwalletProxy }

        /** The seller's wallet type check of the KYC step one (the payout service and the pro transactions toggle). */
        @JvmStatic
        fun kycValidator(component: AppComponent): Provider<payment.ProTrxPaymentChecker> = Provider {
            payment.ProTrxPaymentChecker(
                getSelf(component).paymentRepository,
                transactions.toggles.ProTrxEnabledToggle(feature.toggles.NoOpToggleProvider, getSelf(component).remoteConfigSource),
            )
        }

        /** The service points page's check of the location permission. */
        @JvmStatic
        fun getSwitchingFactory(component: AppComponent): Provider<app.location.LocationPermissionChecker> = Provider {
            val application = getSelf(component).application
            app.location.LocationPermissionChecker(
                application,
                app.lifecycle3.PermissionPreferences(
                    application.getSharedPreferences(application.packageName + "_preferences", android.content.Context.MODE_PRIVATE),
                ),
            )
        }

        /** The service points near a place. */
        @JvmStatic
        fun getTrackingServiceFactory(component: AppComponent): Provider<*> = Provider { getSelf(component).getServicePointsListUseCase }

        /** The place the buyer last searched the service points near. */
        @JvmStatic
        fun getAutocompleteStore(component: AppComponent): Provider<*> = Provider { getSelf(component).preferredServicePointPlace }

        /** The device's place for the service points: none (the app asks for no location fix). */
        @JvmStatic
        fun getSurveyCreator(component: AppComponent): Provider<*> =
            Provider { it.subito.transactions.impl.proximity.usecase.NoDeviceLocation() }

        /** The town search that the service points page opens. */
        @JvmStatic
        internal fun createAutocompleteRouter(component: AppComponent) =
            it.subito.autocomplete.impl.router.AutocompleteRouterImpl(getSelf(component).application)

        // The bank account form's injector (BankAccountFormFragmentInjector).
        /** The seller's payout account and methods on the gateway. */
        @JvmStatic
        fun getEcSource(component: AppComponent): Provider<transactions.PayoutService> = Provider { getSelf(component).paymentRepository }

        /** The app's message display (the bank account form's model and clipboard notice). */
        @JvmStatic
        fun getMessageDisplayProvider(component: AppComponent): Provider<app.messages.MessageDisplay> =
            Provider { getSelf(component).messageDisplay }

        // The seller's cancellation's injector (SelmeRexCancelFragmentInjector).
        /** The transactions' actions on the gateway (accept, refuse, cancel). */
        @JvmStatic
        fun getAdTrackingAdapter(component: AppComponent): Provider<transactions.TransactionRemoteService> =
            Provider { getSelf(component).transactionActions }

        // The seller's offer page's injector (SellerOfferFragmentInjector): the page's transaction and the
        // remote config's price range of an offer.
        /** A transaction by its flow. */
        @JvmStatic
        internal fun sellerOfferSettingsProvider(
            component: AppComponent,
        ): Provider<it.subito.transactions.impl.common.usecase.GetTransactionUseCase> = Provider { getSelf(component).getTransactionUseCase }

        /** The price range that an offer may take. */
        @JvmStatic
        fun sellerOfferSupportProvider(component: AppComponent): Provider<transactions.toggles.TransactionsPurchasePriceRangeToggle> =
            Provider {
                transactions.toggles.TransactionsPurchasePriceRangeToggle(feature.toggles.NoOpToggleProvider, getSelf(component).remoteConfigSource)
            }


        // the legacy insertion wizard's accessors (SolraNorInjector, StepFragmentMembersInjector).
        @JvmStatic
        fun appResourcesProvider(component: AppComponent): AppResourcesProvider = AppComponentImpl.getAppResourcesProvider(getSelf(component))

        /** The Retrofit services' factory. */
        @JvmStatic
        fun networkingModule(component: AppComponent) = getSelf(component).serviceFactory

        @JvmStatic
        fun okHttpClientProvider(component: AppComponent): Provider<okhttp3.OkHttpClient> = getSelf(component).okHttpClientProvider

        @JvmStatic
        fun categoryRepositoryProvider(component: AppComponent): Provider<app.ad.events.SolraNorEvents> =
            Provider { getSelf(component).solraNorEvents }

        @JvmStatic
        fun solraNorEvents(component: AppComponent): app.ad.events.SolraNorEvents = getSelf(component).solraNorEvents

        @JvmStatic
        fun thankYouRouter(component: AppComponent) = it.subito.adin.impl.thankyoupage.TelveLixPageRouterImpl(getSelf(component).application)

        /** The insertion's router (legacy wizard or new flow). */
        @JvmStatic
        fun stepValidator(component: AppComponent) = AppComponentImpl.fragmentManagerHelperProvider(getSelf(component))

        @JvmStatic
        fun thresholdChecker(component: AppComponent) = it.subito.adin.impl.threshold.ThresholdDialogs(
            AppComponentImpl.getCmpConfig(getSelf(component)), appResourcesProvider(component),
        )

        @JvmStatic
        fun adRepository(component: AppComponent) =
            adin.categories.AdinMultigestionDialogController(AppComponentImpl.getCmpConfig(getSelf(component)), adSubmitPostProcessingVMProvider(component))

        /** The categories whose new ads go to the new insertion flow. */
        @JvmStatic
        fun sessionStore(component: AppComponent) = getSelf(component).acceptedRolloutCategories

        @JvmStatic
        fun pricingStore(component: AppComponent) = shipping.proximity2.ProximityShippingMatcher(imageUploader(component))

        @JvmStatic
        internal fun legacyStack(component: AppComponent) = getSelf(component).legacyStack

        @JvmStatic
        fun imageUploader(component: AppComponent) = renravel.ProximityShippingToggle(getSelf(component).remoteConfigSource)

        @JvmStatic
        internal fun thresholdStore(component: AppComponent) =
            AppComponentImpl.complaintProviderFactory(getSelf(component)).get() as it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl

        @JvmStatic
        internal fun subscriptionManager(component: AppComponent) = getSelf(component).userSubscriptionStatus()

        @JvmStatic
        fun adSubmitPostProcessingVMProvider(component: AppComponent) =
            renravel.AdInProAutoForceMultigestionaleToggle(feature.toggles.NoOpToggleProvider, getSelf(component).remoteConfigSource)

        @JvmStatic
        fun threadDispatcher(component: AppComponent) = it.subito.thread.impl.CoroutineLauncherImpl(getThreadApi(component))
    }
}
