package app.injection

import app.adlist.UnreadCountSource
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import it.subito.home.impl.HomeFragmentImpl
import it.subito.deprecation.impl.DeprecationRepositoryImpl
import it.subito.deprecation.impl.DeprecationService
import app.data.loader.SuspendDataProvider
import app.activity.EnrollmentTask
import app.activity.ActivityHolder
import app.events.tracking.EnrollmentChecker
import app.events.tracking.AppUpdateHandler
import ad.toggles.BetaTesterToggle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import it.subito.badge.impl.BadgeManagerImpl
import it.subito.savedsearches.impl.delta.DeltaAdSearchesInteractorImpl
import it.subito.savedsearches.impl.RefreshSavedSearchesUseCaseImpl
import it.subito.savedsearches.impl.RefreshDeltaAdSearchUseCaseImpl
import badge.counter.BadgeUpdateUseCase
import it.subito.notifications.permission.impl.reminder.PermissionReminderManager
import notifications.PermissionReminderToggle
import app.notification.NotificationPermissionContract
import app.notification.NotificationPermissionStateUseCase
import contracts.AdsConfig
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment
import androidx.room.Room
import app.api.CategoryFeedApi
import app.redirect.RedirectResolver
import ad.toggles.EnvironmentToggle
import category.CategoryItemsCache
import it.subito.deeplink.impl.resolution.DeepLinkResolver
import it.subito.deeplink.impl.resolution.DeepLinkToDestinationResolverImpl
import it.subito.deeplink.impl.resolution.UriNormalizer
import it.subito.deeplink.impl.search.AdTypeResolverImpl
import it.subito.deeplink.impl.search.CategoryIdResolverImpl
import it.subito.deeplink.impl.search.FiltersRetrieverImpl
import it.subito.deeplink.impl.search.LocationRetrieverImpl
import it.subito.deeplink.impl.search.OrderMapperImpl
import it.subito.deeplink.impl.search.QsoDeepLinkMatcher
import it.subito.deeplink.impl.search.QueryExtractorImpl
import it.subito.deeplink.impl.search.resolver.SearchDeepLinkUriHandler
import it.subito.deeplink.impl.search.resolver.local.LocalSearchDeepLinkResolverImpl
import it.subito.deeplink.impl.search.resolver.remote.RemoteSearchDeepLinkResolverImpl
import it.subito.geogos.impl.GeoGosRepositoryImpl
import it.subito.geogos.impl.local.GeoGosDatabase
import it.subito.geogos.impl.local.GeoGosLocalDataSourceImpl
import it.subito.geogos.impl.remote.GeoGosRemoteDataSourceImpl
import it.subito.geogos.impl.remote.GeoGosService
import it.subito.networking.models.geo.NeighborsRegionFactoryImpl
import it.subito.selvora.impl.repository.FilterRepositoryImpl
import it.subito.toggles.NativeResetPasswordToggle
import it.subito.toggles.PhoneVerificationToggle
import toggles.listing.DeepLinkResolverCategoryToggle
import it.subito.search.impl.SearchDependencies
import it.subito.search.impl.SearchSuggestionsActivity
import it.subito.search.impl.TiresiasSuggestionsRepositoryImpl
import it.subito.tracking.impl.performance.PerformanceTrackerImpl
import it.subito.database.search.text.TextSearchHistoryDatabase
import search.api.AutocompleteApi
import search2.TextSearchHistoryRepository
import toggles.listing.SearchSuggestionsAllowedTypologiesToggle
import toggles.listing.TiresiasNextExperimentToggle
import app.ads.api.AdsApi
import app.ads.api.AdsStorage
import app.ads.mapping.ListingAdMapper
import app.ads.mapping.UserAdsMapper
import app.providers.AdAvailabilityToggle
import date.DateFormatProvider
import it.subito.home.impl.widgets.promotecarousel.GetPromoteAdsUseCaseImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselItemsSource
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.syvonex.impl.adstatus.UserAdStatusRepositoryImpl
import it.subito.syvonex.impl.database.AdStatusDatabase
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSourceImpl
import it.subito.syvonex.impl.networking.UserAdsService
import java.text.SimpleDateFormat
import toggles.home.PromoteCarouselToggle
import app.di.singletons.Item
import app.search.api.SearchesApi
import app.storage.migration.DeltaAdSearchForeignKeyMigration
import app.storage.migration.DeltaAdSearchPrimaryKeyMigration
import app.toggles.filters.HiddenCategoriesToggle
import app.toggles.savedsearches.SavedSearchesToggle
import badge.counter.SavedSearchesRepository
import it.subito.database.SubitoRoomDatabase
import it.subito.database.savedsearches.SavedSearchesLocalDataSourceImpl
import it.subito.database.savedsearches.delta.DeltaAdSearchesLocalDataSourceImpl
import it.subito.savedsearches.impl.AdsDeltaDataSourceImpl
import it.subito.savedsearches.impl.BadgeMapperImpl
import it.subito.savedsearches.impl.SavedSearchesRemoteDataSourceImpl
import it.subito.savedsearches.impl.SavedSearchesRepositoryImpl
import it.subito.savedsearches.impl.SavedSearchesServiceImpl
import it.subito.savedsearches.impl.delta.DeltaSearchesRepositoryImpl
import it.subito.settings.tos.impl.TermsOfServiceRouterImpl
import it.subito.settings.tos.impl.TermsOfServiceActivity
import it.subito.credits.impl.CreditsPrivacyFragment
import it.subito.settings.tos.impl.GetTermsOfServiceWrapper
import it.subito.settings.tos.impl.SaveTermsOfServiceWrapper
import app.consent3.TosDocumentsLoader
import app.consent3.TosStatusLoader
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import tos.TermsOfServiceRouter
import android.app.Application
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import ad.toggles.LogFailedRequestsToggle
import ad.toggles.RetryConflictsRequestsToggle
import app.config.ServerUrls
import ad.toggles.CustomTabsNativeHandlingToggle
import ad.toggles.TechEventsEnabledToggle
import android.content.SharedPreferences
import app.campaigns.UrlLauncher
import app.consent2.ConsentEventListener
import it.subito.cmp.impl.CmpInitializer
import it.subito.cmp.impl.CmpConsentListener
import it.subito.cmp.impl.screen.CmpActivity
import it.subito.cmp.impl.screen.CmpPrivacyActivity
import it.subito.cmp.impl.DidomiInitializer
import it.subito.common.ui.chromcustomtabs.ChromeCustomTabsRouterImpl
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import ad.toggles.NoQueryLabelSearchSuggestionsToggle
import app.items.ItemRepository
import app.items.SyncScheduler
import app.navigation4.CmpTaskStackDecorator
import app.navigation4.api.ChainDataCollectionUseCase
import app.search.network.DeeplinkApi
import app.search.network.SearchApi
import di.providers3.DefaultService
import di.providers3.SearchParamsFactory
import it.subito.cmp.impl.CmpRouterImpl
import it.subito.home.impl.widgets.carousel.CarouselActions
import it.subito.home.impl.widgets.carousel.CarouselAnalyticsImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselActions
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselPresenter
import it.subito.search.impl.SuspendableSearchDataSourceImpl
import it.subito.search.impl.search.AdSearchParamsMapper
import it.subito.search.impl.search.SearchDataSourceImpl
import toggles.addetail.PhoneNumberMaskEnabledToggle
import app.consent3.TosAcceptUseCase
import app.messaging.factory.SessionIdPreferences
import app.messaging.factory.SessionInitializer
import app.provider2.HomeBranoTixExperiment
import app.session.storage.CredentialStore
import app.tracking.TrackingListener
import app.usecase.ActionUseCase
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.oblera.pulse.tracker.environment.PulseEnvironment
import errors2.Environment2
import errors2.ServiceFactory
import experiments.HoustomizelyInitializationStatusHolder
import it.subito.adevintarecommender.impl.FenleliaRecommenderService
import it.subito.adevintarecommender.impl.FenveDexApi
import it.subito.adevintarecommender.impl.RetrieveFenveDexUseCaseImpl
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.home.impl.HomeItemsFactoryImpl
import it.subito.home.impl.HomeViewStateProvider
import it.subito.thread.impl.ThreadModule
import it.subito.tos.impl.CallErrorMapper
import it.subito.tos.impl.TermsOfServiceRepository
import it.subito.tos.impl.TermsOfServiceRepositoryImpl
import it.subito.tracking.impl.pulse.EnvironmentIdProvider
import net.melbetec.CookieJarClearer
import network.OkHttpClientFactory
import network.RetrofitServiceFactory
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import providers5.HomepageRecommendationTracker
import session2.SessionManager
import toggles.home.HomeItemsToggle
import tos.networking.ToSApi
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import ad.toggles.HolderProvider
import ad.toggles.SurveysToggle
import app.disclaimer.ShowToSDisclaimerStatusUseCase
import app.distance.format.DistanceMessageFormatter
import app.provider2.SwitchingProvider
import app.providers2.ConstantProviderD
import app.providers2.EmptyPlaceholder
import app.providers2.HoustonConfigProvider
import app.providers2.HoustonRefreshProvider
import com.optimizely.ab.android.sdk.OptimizelyManager
import experiments.ConversionTracker
import feature.toggles.HoustonTracker
import io.didomi.sdk.Didomi
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.cmp.impl.CmpCountDownTimerImpl
import it.subito.cmp.impl.NoticeStatusProviderImpl
import it.subito.ralvedor.impl.DistanceFormatter
import it.subito.ralvedor.impl.DistanceLabelMapper
import it.subito.survey.api.GetSurveyUseCase
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyProvider2
import it.subito.survey.impl.GetSurveyUseCaseImpl
import it.subito.survey.impl.SurveyApi
import it.subito.survey.impl.SurveyRepository
import it.subito.survey.impl.SurveyRepositoryImpl
import it.subito.survey.impl.UpdateSurveyUseCaseImpl
import it.subito.survey.impl.medallia.MedalliaFormListenerImpl
import it.subito.survey.impl.medallia.MedalliaImpl
import it.subito.survey.impl.medallia.MedalliaInitializer
import it.subito.survey.impl.transactions.ShouldDisplaySurveyUseCaseImpl
import it.subito.survey.impl.transactions.SurveyDisplayedUseCaseImpl
import it.subito.survey.impl.transactions.SurveyTransactionService
import it.subito.tos.impl.disclaimer.DataStoreLastDisclaimerProvider
import it.subito.tos.impl.disclaimer.ShowToSDisclaimerStatusUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import search3.LocationFormatter
import toggles.home.HomeBehaviourToSToggle
import transactions.toggles.TransactionsSurveyIdentifierToggle
import app.adin.config.getPreferences
import app.factory3.DeepLinkUrlSession
import app.factory3.DeepLinkUrlTracker
import app.listeners.StringPairListener
import app.tracking.event.Tracker2
import app.providers7.NightModeInitializer
import app.remoteconfig.FirebaseRemoteConfigSource
import app.providers7.NightModeRepository
import app.toggles.InitializerConfigurationToggle
import app.counter.CounterRepository
import app.items.SearchStateHolder
import app.toggle.NightModeProvider
import appstartup.AppStartupObserver
import com.google.common.collect.ImmutableSet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.android.AndroidInjector
import events.EventBroadcaster
import com.oblera.pulse.tracker.PulseTracker
import app.tracking.event.EventConsumer
import app.tracking.event.TrackingEvent
import it.subito.tracking.impl.pulse.PulseTrackerEventHandler
import providers7.PulseTrackerProvider
import feature.toggles.NoOpToggleProvider
import app.integration.buildDetails
import feature.toggles.RemoteToggleProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import it.subito.home.impl.HomeBadgeCounter
import it.subito.home.impl.widgets.carousel.CarouselElementsMapper
import it.subito.home.impl.widgets.carousel.CarouselItemsSource
import it.subito.login.impl.passwordexpired.PasswordExpiredActivity
import it.subito.night.impl.NightModeProviderImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.search.impl.LatestSearchStore
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import notification.NotificationIntentHandler
import notification.NotificationStartHandler
import push.NotificationIntentListener
import push.NotificationStartListener
import push.PushNotificationsContract
import resources.ResourcesProvider
import toggles.home.CarouselToggle
import javax.inject.Provider
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.geoautocomplete.impl.LocationService
import it.subito.permissions.impl.DefaultPermissionManager
import it.subito.search.impl.ResourceSearchTextFormatter
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import kotlinx.serialization.json.Json
import workmanager.WorkManagerInitializer
import ad.toggles.DeepLinkNavigationFixToggle
import app.deeplink.DefaultDestinationMapper
import app.factory3.DeepLinkDestinationTracker
import app.feed.item.SearchIntentProvider
import app.login.navigation.LoginInputMapper
import app.login.navigation.UrlRouter
import app.navigation4.BackStackFactory
import app.navigation4.DeepLinkTaskStackFactory
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.calredor.impl.FavoriteDeletedRelatedAdsRouterImpl
import it.subito.deeplink.impl.DeepLinkActivity
import it.subito.deeplink.impl.backstack.BackStackCreatorImpl
import it.subito.deeplink.impl.resolution.DeepLinkIntentFactoryImpl
import it.subito.deeplink.impl.resolution.IntentResolver
import it.subito.deeplink.impl.usecase.ResolveInternalLinkUseCaseImpl
import it.subito.deeplink.impl.usecase.ResolveLaunchLinkUseCaseImpl
import it.subito.launch.impl.LaunchActivity
import it.subito.login.impl.LoginActivity
import it.subito.listing.ui.home.ListingRouterImpl
import it.subito.login.impl.newpassword.ResetPasswordRouterImpl
import it.subito.main.impl.MainActivity
import it.subito.main.impl.MainRouterImpl
import it.subito.promote.impl.PromoteRouterImpl
import it.subito.settings.billinginfo.impl.BillingInfoRouterImpl
import it.subito.settings.core.impl.SettingsRouterImpl
import it.subito.settings.deletion.impl.DeletionRouterImpl
import it.subito.shops.impl.router.ShopsRouterImpl
import it.subito.signup.impl.accountactivation.AccountActivationRouterImpl
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import promote.api.PromoteIntentFactory
import promote.api.decodeAdPromoteProperties
import app.search.state.SessionRepository
import it.subito.sociallogin.impl.datasource.FacebookLoginDataSourceImpl
import it.subito.sociallogin.impl.datasource.GoogleSignInDataSourceImpl
import it.subito.sociallogin.impl.datasource.SocialLoginDataSourceImpl
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl
import it.subito.threatmetrix.impl.TmxSessionIdProviderImpl
import it.subito.toggles.SocialSignInToggle
import session.credentials.CredentialsHandler
import session.credentials.CredentialsStore
import session2.SecretCredentialsAdapter
import social.login.SocialLoginApi
import it.subito.messaging.impl.SubitoInboxFragment
import it.subito.reviews.impl.ReviewsActivity
import it.subito.messaging.impl.SubitoConversationActivity
import it.subito.common.ui.widget.ToastProxyImpl
import session.UserSessionStatusProvider

/**
 * The component of the running app, built once by the Application.
 */
class AppComponentImpl(val application: Application) : AppComponent() {

    /**
     * The provider of the injector factory of each injectable class (the switching providers of
     * this package). A class comes in here when its injector builds.
     */
    private val injectorFactories: Map<Class<*>, Provider<*>> = mapOf(
        PasswordExpiredActivity::class.java to Provider { PasswordExpiredInjectorFactory() },
        CmpActivity::class.java to Provider { CmpAndUserDataInjectorFactory(this, 0) },
        CmpPrivacyActivity::class.java to Provider { AndroidInjector.Factory<Any> { CmpPrivacyActivityInjector(this) } },
        it.subito.common.ui.webview.WebFragment::class.java to Provider { AndroidInjector.Factory<Any> { _ -> AndroidInjector<Any> { (it as it.subito.common.ui.webview.WebFragment).customTabsLauncher = getCmpConfig(this) } } },
        CreditsPrivacyFragment::class.java to Provider { FragmentSubcomponentFactory(this, 0) },
        it.subito.credits.impl.CreditsFragment::class.java to Provider { SummaryFragmentInjectorFactory(this, 1) },
        it.subito.credits.impl.AppRatingDialogFragment::class.java to Provider { appRatingDialogInjector() },
        it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment::class.java to Provider { FragmentSubcomponentFactory3(this, 0) },
        it.subito.adv.impl.cardblock.CardBlockOfferDialog::class.java to Provider { AndroidInjector.Factory<Any> { @Suppress("UNCHECKED_CAST") (ToSViewMembersInjector(this, it) as AndroidInjector<Any>) } },
        it.subito.campaigns.impl.bottomsheet.DsaInfoBottomSheetDialogFragmentImpl::class.java to Provider { MultiInjectorFactory(this, 2) },
        SearchSuggestionsActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { SearchSuggestionsActivityInjector(this, it as SearchSuggestionsActivity) }
        },
        TermsOfServiceActivity::class.java to Provider { FragmentSubcomponentFactory(this, 3) },
        it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity::class.java to Provider { AndroidInjector.Factory<Any> { @Suppress("UNCHECKED_CAST") (AdDetailLoaderInjector(this, it as it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity) as AndroidInjector<Any>) } },
        it.subito.addetail.impl.ui.AdDetailActivity::class.java to Provider { AndroidInjector.Factory<Any> { @Suppress("UNCHECKED_CAST") (AdDetailActivityInjector(this, it as it.subito.addetail.impl.ui.AdDetailActivity) as AndroidInjector<Any>) } },
        LaunchActivity::class.java to Provider { ActivityInjectorFactory2(this, 1) },
        DeepLinkActivity::class.java to Provider { AndroidInjector.Factory<Any> { DeepLinkActivityInjector(this) } },
        LoginActivity::class.java to Provider { LoginInjectorFactory(this, 0) },
        it.subito.tos.impl.disclaimer.ToSDisclaimerActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { ToSDisclaimerActivityInjector(this, it as it.subito.tos.impl.disclaimer.ToSDisclaimerActivity) }
        },
        it.subito.login.impl.recoverpassword.RecoverPasswordActivity::class.java to Provider { SwitchingAuthInjectorFactory(this, 0) },
        it.subito.login.impl.newpassword.ResetPasswordActivity::class.java to Provider { ActivityInjectorFactory2(this, 2) },
        VerticalCactusDialogFragment::class.java to Provider { PrefixesListInjectorFactory(this, 1) },
        it.subito.vertical.api.view.widget.VerticalCactusBottomSheet::class.java to Provider { ShipmentInjectorFactory(this, 1) },
        it.subito.fenlato.impl.list.FenlaToFragment::class.java to Provider { AndroidInjector.Factory<Any> { FenlaToFragmentInjector(this) } },
        SubitoInboxFragment::class.java to Provider { AndroidInjector.Factory<Any> { SubitoInboxFragmentInjector(this) } },
        HomeFragmentImpl::class.java to Provider { ValueListAndHomeInjectorFactory(this, 1) },
        it.subito.survey.impl.prompt.SurveyPromptBottomSheetImpl::class.java to Provider { FragmentInjectorFactory6(this, 3) },
        ReviewsActivity::class.java to Provider { ReviewsInjectorFactory() },
        it.subito.adin.legacy.impl.services.SubitoService::class.java to Provider { AndroidInjector.Factory<Any> { SubitoServiceInjector2() } },
        it.subito.adin.legacy.impl.activities.SolraNorNg::class.java to Provider { MultiInjectorFactory(this, 0) },
        it.subito.adin.legacy.impl.fragments.solranor.StepFragment::class.java to Provider { AndroidInjector.Factory<Any> { StepFragmentMembersInjector(this) } },
        it.subito.adin.legacy.impl.fragments.solranor.StepFragmentPromote::class.java to Provider { LoginInjectorFactory(this, 1) },
        it.subito.notifications.push.impl.SubitoMessagingService::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { SubitoMessagingServiceMembersInjector(this) as AndroidInjector<Any> }
        },
        GeoAutocompleteActivity::class.java to Provider { GeoAutocompleteInjectorFactory(this, 0) },
        it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity::class.java to Provider { GeoAutocompleteInjectorFactory(this, 1) },
        it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity::class.java to Provider { FullscreenOrPromoteInjectorFactory(this, 0) },
        it.subito.promote.impl.PromoteActivity::class.java to Provider { FullscreenOrPromoteInjectorFactory(this, 1) },
        AdInCategorySuggestionFragmentImpl::class.java to Provider { TransactionFragmentsInjectorFactory(this, 0) },
        it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity::class.java to Provider { categorySearchInjector() },
        SubitoConversationActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { AdComplaintViewSubcomponent(this) as AndroidInjector<Any> }
        },
        it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl::class.java to Provider {
            AndroidInjector.Factory<Any> {
                OrderBySelectionFragmentInjector(this, it as it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl) as AndroidInjector<Any>
            }
        },
        it.subito.adinweb.impl.WebNavigationDialogFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { target ->
                AndroidInjector<Any> { injectWebNavigationDialogFragment(this, target, it as it.subito.adinweb.impl.WebNavigationDialogFragment) }
            }
        },
        it.subito.notifications.push.impl.knocker.receivers.KnockerDefaultBroadcastReceiver::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { KnockerReceiverInjector(this) as AndroidInjector<Any> }
        },
        it.subito.settings.core.impl.MainSettingsFragment::class.java to Provider { MainSettingsFragmentSubcomponentFactory(this) },
        it.subito.userdata.impl.UserDataSettingsFragment::class.java to Provider { CmpAndUserDataInjectorFactory(this, 2) },
        it.subito.textualreview.impl.TextualReviewsActivity::class.java to Provider { TransactionFragmentsInjectorFactory(this, 5) },
        it.subito.assistant.impl.AssistantActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { AssistantActivityInjector(this, it as it.subito.assistant.impl.AssistantActivity) }
        },
        // the privacy case of ViewAndMembersInjectorSubcomponent (its other cases' classes are still out)
        it.subito.settings.core.impl.privacy.PrivacySettingsFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { fragment ->
                AndroidInjector<Any> { _ ->
                    fragment as it.subito.settings.core.impl.privacy.PrivacySettingsFragment
                    fragment.privacyTracker = app.toggles.settings.SettingsToggle(remoteToggleProvider.get())
                    fragment.termsRouter = getTosRouter(this)
                    fragment.settingsRouter = DeletionRouterImpl(application)
                }
            }
        },
        it.subito.settings.notifications.impl.NotificationSettingsFragment::class.java to Provider { FragmentInjectorFactory5(this, 1) },
        it.subito.settings.notifications.impl.NotificationSettingsActivity::class.java to Provider { NotificationSettingsActivityInjectorFactory() },
        it.subito.settings.tos.impl.TermsOfServiceFragment::class.java to Provider { FragmentSubcomponentFactory3(this, 2) },
        it.subito.settings.deletion.impl.DeletionExpiredFragment::class.java to Provider { FragmentInjectorFactory5(this, 0) },
        it.subito.settings.deletion.impl.DeletionProcessingFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { CategoryPickerAndTuttoSubitoInjector(this, 1) as AndroidInjector<Any> }
        },
        it.subito.settings.deletion.impl.DeletionActivity::class.java to Provider { TransactionFragmentsInjectorFactory(this, 2) },
        it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { DeletionConfirmInjector(this, it as it.subito.settings.deletion.impl.confirm.DeletionConfirmFragment) }
        },
        it.subito.settings.deletion.impl.request.DeletionRequestFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                DeletionRequestFragmentMembersInjector(this, it as it.subito.settings.deletion.impl.request.DeletionRequestFragment) as AndroidInjector<Any>
            }
        },
        it.subito.settings.deletion.impl.DeletionCheckEmailFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                AndroidInjector<Any> { fragment ->
                    fragment as it.subito.settings.deletion.impl.DeletionCheckEmailFragment
                    fragment.tracker = tracker
                    fragment.router = getCmpConfig(this)
                    fragment.credentialsRepository = credentialsStore
                    fragment.helpUrl = environment.baseUrl() + "help"
                }
            }
        },
        // the members injection of UserProfileActivityInjector (which also builds the home widgets' model factories,
        // still out); the four argument providers' profile cases read the activity's extras
        it.subito.userprofile.impl.UserProfileActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { target ->
                AndroidInjector<Any> { _ ->
                    val activity = target as it.subito.userprofile.impl.UserProfileActivity
                    activity.model = app.viewmodel2.MviViewModelProvider(
                        app.lifecycle.factory.MapViewModelFactory(
                            mapOf(it.subito.userprofile.impl.UserProfileModelImpl::class.java to userProfileModelFactory(activity)),
                        ),
                    ).create(activity, it.subito.userprofile.impl.UserProfileModelImpl::class) as it.subito.userprofile.impl.UserProfileViewModel
                    activity.adDetailRouter = AdDetailRouterImpl(application)
                    activity.loginRouter = it.subito.login.impl.LoginRouterImpl(application)
                    activity.textualReviewsRouter = it.subito.textualreview.impl.router.TextualReviewsRouterImpl(application)
                    activity.transactionsRouter = TransactionsRouterImpl(application)
                    activity.favoriteThresholdDialogProvider = app.favorites.provider.FavoriteThresholdDialogProvider.getInstance()
                    activity.advertiserBottomSheetLauncher = it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher()
                    activity.userProfileNavigator = navigation.UserProfileNavigator()
                }
            }
        },
        MainActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { MainActivityInjector(this, it as MainActivity) as AndroidInjector<Any> }
        },
        it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutMethodsFragment::class.java to Provider { MultiInjectorFactory(this, 3) },
        it.subito.transactions.impl.actions.sellershowpurchase.bankaccount.BankAccountFormFragment::class.java to Provider { BankFormFiltersInjectorFactory(this, 0) },
        it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormFragment::class.java to Provider { DisputeFragmentInjectorFactory(this, 1) },
        it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                PayoutUserFormInjector(this, it as it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment)
            }
        },
        it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet::class.java to Provider { ActivityInjectorFactory2(this, 0) },
        it.subito.sociallogin.impl.tos.SocialLoginToSActivity::class.java to Provider { ActivityInjectorFactory2(this, 3) },
        it.subito.transactions.impl.TrxActivity::class.java to Provider { TrxInjectorFactory(this, 2) },
        it.subito.adingallery.impl.GalleryActivity::class.java to Provider { GalleryActivityInjectorFactory() },
        it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                @Suppress("UNCHECKED_CAST")
                (ShipmentAddressFragmentInjector(this, it as it.subito.transactions.impl.actions.shipment.ShipmentAddressFragment) as AndroidInjector<Any>)
            }
        },
        // the address screen's town picker: the town and province it opens with come from its arguments
        it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl::class.java to Provider {
            AndroidInjector.Factory<Any> {
                @Suppress("UNCHECKED_CAST")
                (AutocompletePostCodeFragmentInjector(this, it as it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl) as AndroidInjector<Any>)
            }
        },        // the members injection of ShippingComposeInjector (its switching providers wait on other parts)
        it.subito.adinshipment.impl.ShippingComposeActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { activity ->
                AndroidInjector<Any> { _ -> injectShippingComposeActivity(activity as it.subito.adinshipment.impl.ShippingComposeActivity) }
            }
        },
        // the manage-ads mode of ComplaintAndSyvoNexInjector (its complaint mode's screen and providers are still out)
        it.subito.syvonex.impl.ui.SyvoNexFragmentImpl::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.syvonex.impl.ui.SyvoNexFragmentImpl
                    fragment.webDialogFactory = it.subito.adinweb.impl.WebNavigationDialogFragmentFactory()
                    fragment.surveyPromptFactory = survey.SurveyPromptFactory()
                    fragment.feedbackInputFragmentFactory = feedback.FeedbackInputFragmentFactory()
                    fragment.thankYouPageContract = adin.thankyou.TelveLixIntentContract(it.subito.adin.impl.thankyoupage.TelveLixPageRouterImpl(application))
                    fragment.cartContract = adin.thankyou.CartProlongContract(it.subito.promote.impl.solranor.CartRouterImpl(application))
                    fragment.pickABuyerFragmentFactory = it.subito.trust.impl.pab.PabStability()
                    fragment.inAppReviewManager = inapp.review.InAppReviewManager()
                    fragment.viewModelFactory = viewmodel.AssistedViewModelFactory(
                        com.google.common.collect.ImmutableMap.of(
                            it.subito.syvonex.impl.ui.model.SyvoNexModelImpl::class.java,
                            app.util2.Supplier { syvoNexModel(fragment) },
                        ),
                        com.google.common.collect.ImmutableMap.of(),
                    )
                }
            }
        },
        it.subito.complaint.impl.presentation.ComplaintComposeActivity::class.java to Provider { complaintComposeInjector() },
        it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { ManageMyTransactionsDetailFragmentInjector(this) as AndroidInjector<Any> }
        },
        it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment::class.java to Provider { ReceiverFragmentInjectorFactory(this, 2) },
        it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                ManageMyTransactionsRoleSlideFragmentInjector(this, it as it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment)
            }
        },
        it.subito.adingallery.impl.gallery.GalleryFragment::class.java to Provider { GalleryFragmentInjectorFactory(this) },
        it.subito.imagepickercompose.impl.ImagePickerActivity::class.java to Provider { imagePickerInjector() },
        it.subito.imagepickercompose.impl.gallery.ImageGalleryFragment::class.java to Provider { ImageGalleryFragmentFactory(this) },
        it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment::class.java to Provider { imagePickerAlbumInjector() },
        // The seller's pages.
        it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment::class.java to Provider { BuyerFragmentInjectorFactory2(this, 2) },
        it.subito.transactions.impl.actions.selleroffer.onboarding.SellerOfferOnboardingFragment::class.java to Provider { FragmentSubcomponentFactory3(this, 1) },
        it.subito.transactions.impl.actions.selleroffer.error.SellerOfferErrorFragment::class.java to Provider { FragmentSubcomponentFactory(this, 2) },
        it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                SelmeRexCancelFragmentInjector(this, it as it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelFragment)
            }
        },
        it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { FragmentAndActivityInjector(this, it, 0) }
        },
        it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRecapFragment::class.java to trxPage<it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRecapFragment> { page, flow ->
            // The recap leads on to the refusal page of the graph, and closes the flow once the purchase is accepted.
            page.presenter = it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRecapPresenter(
                page, dispatchers, paymentRepository, transactionActions, getCmpConfig(this), page::requireContext,
                { androidx.navigation.fragment.NavHostFragment.findNavController(page).navigate(it.subito.transactions.impl.R.id.selmeRexRefusalFragment) },
                { page.activity?.finish() }, flow,
            )
            page.snackBarProxy = it.subito.common.ui.widget.SnackbarFactory()
            page.tracker = tracker
            page.customTabs = getCmpConfig(this)
        },
        // The seller's shipping label page.
        it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment::class.java to Provider { TrxInjectorFactory(this, 1) },
        it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> {
                SellerShipmentManagementInjector(this, it as it.subito.transactions.impl.actions.sellermanageshipment.SellerShipmentManagementFullFragment)
                    as AndroidInjector<Any>
            }
        },
        // The seller's secure-pay shipment management page: InjectorDispatcher's second kind builds its presenter.
        it.subito.transactions.impl.actions.sellermanagetransaction.SellerShipmentManagementLightFragment::class.java to Provider { MultiActivityInjectorFactory(this, 2) },
        it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { TransactionsFragmentInjector(this, it as androidx.fragment.app.Fragment, 0) as AndroidInjector<Any> }
        },
        // The buyer's pages, over TrxActivity's flow like the seller's pages above.
        it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationFragment::class.java to trxPage<it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationFragment> { page, flow ->
            page.model = mviModel(page, Provider {
                it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationModelImpl(transactionActions, tracker, flow)
            }) as it.subito.transactions.impl.actions.buyerpaymentcancel.CyviRelCancellationViewModel
            page.snackBarProxy = it.subito.common.ui.widget.SnackbarFactory()
        },
        // the buyer withdraws the purchase request (BUYER_PURCHASE_CANCEL).
        it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationFragment::class.java to Provider { FragmentInjectorFactory(this, 1) },
        it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseFragment::class.java to Provider { TransactionFragmentsInjectorFactory(this, 1) },
        it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment::class.java to Provider { FragmentInjectorFactory5(this, 3) },
        it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentFragment::class.java to Provider { FragmentInjectorFactory(this, 3) },
        // The seller's return confirmation: confirming the return leads on to its thank-you page.
        it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnFragment::class.java to Provider { ReceiverFragmentInjectorFactory(this, 3) },
        it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPFragment::class.java to trxPage<it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPFragment> { page, flow ->
            page.model = mviModel(page, Provider {
                it.subito.transactions.impl.actions.sellerconfirmreturn.typ.SellerConfirmReturnTYPModelImpl(flow, tracker)
            }) as app.transactions.sellerconfirmreturn.SellerConfirmReturnTypRouter
        },
        // The buyer's purchase conclusion: confirming receipt closes the transaction, then the thank-you page.
        it.subito.transactions.impl.actions.close.BuyerPurchaseConclusionFragment::class.java to Provider { SummaryFragmentInjectorFactory(this, 0) },
        it.subito.transactions.impl.actions.typ.TransactionsTYPFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { TransactionsTYPFragmentInjector(this, it as it.subito.transactions.impl.actions.typ.TransactionsTYPFragment) as AndroidInjector<Any> }
        },
        // The buyer's purchase request; the offered price is the page's optional argument.
        it.subito.transactions.impl.actions.shortrequestpurchase.BuyerPurchaseRequestFragment::class.java to Provider { BuyerFragmentInjectorFactory2(this, 0) },
        // Its price offer: the base price is the page's optional argument.
        it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment::class.java to Provider { FragmentInjectorFactory6(this, 0) },
        // The buyer's dispute cancel: cancelling the dispute leads to the positive page.
        it.subito.transactions.impl.actions.close.request.TorveToRequestFragment::class.java to Provider { MultiInjectorFactory(this, 1) },
        it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment::class.java to Provider { TrxInjectorFactory(this, 0) },
        it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPFragment::class.java to Provider { DisputeFragmentInjectorFactory(this, 0) },
        it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                ConfirmIdentityErrorFragmentInjector(this, it as it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorFragment)
            }
        },
        // A flow's web page (the fallback where no native page runs the flow), as FragmentMembersInjector's second
        // mode builds it (that injector, still out, also builds the promote page): the page's URL, else the flow's.
        it.subito.transactions.impl.actions.web.WebNavigationFragment::class.java to trxPage<it.subito.transactions.impl.actions.web.WebNavigationFragment> { page, flow ->
            val callbackManager = callbacks.CallbackManager((page.requireActivity() as it.subito.transactions.impl.TrxActivity).integrationComponent)
            page.presenter = transactions.web.WebNavigationPresenter(page.arguments?.getString("url") ?: flow.actionUrl, callbackManager, webCookieSynchronizer, page)
        },
        // The seller's request already accepted or paid: the KYC steps lead here on the gateway's conflict, with its code.
        it.subito.transactions.impl.actions.galrodex.GalroDexFragment::class.java to Provider { FragmentInjectorFactory5(this, 2) },
        it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment::class.java to trxPage<it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnFragment> { page, flow ->
            page.viewModelFactory = viewmodel.AssistedViewModelFactory(
                com.google.common.collect.ImmutableMap.of(
                    it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl::class.java,
                    app.util2.Supplier { it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl(flow, tracker, dispatchers, transactionRepository) },
                ),
                com.google.common.collect.ImmutableMap.of(),
            )
        },
        // The buyer's payment recap: the transaction's prices, and in full shipping its pickup info.
        it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { CyviRelInjector(this, it as it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment) }
        },
        it.subito.transactions.impl.actions.buyermanagepayment.BuyerRecapFragment::class.java to trxPage<it.subito.transactions.impl.actions.buyermanagepayment.BuyerRecapFragment> { page, flow ->
            page.presenter = it.subito.transactions.impl.actions.buyermanagepayment.BuyerRecapPresenter(
                dispatchers, getTransactionUseCase, paymentRepository, shipmentRepository, tracker, page, flow,
            )
            page.customTabsHelper = getCmpConfig(this)
        },
        // The recap's dispute links: each topic opens its link from the remote links toggle.
        it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                DraroDexInjector(this, it as it.subito.transactions.impl.actions.buyermanagepayment.DraroDexFragment)
            }
        },
        // The buyer protection modal: the remote config's paragraphs for the ad's seller type, and its links.
        it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                BrameLinFragmentInjector(this, it as it.subito.transactions.impl.actions.addetailprotectionmodal.BrameLinFragment)
            }
        },
        // The buyer protection onboarding: the remote config's items for the ad's seller type.
        it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneFragment::class.java to Provider { SummaryFragmentInjectorFactory(this, 2) },
        it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment::class.java to Provider { FragmentInjectorFactory6(this, 2) },
        it.subito.transactions.impl.actions.addetailprotectionmodalv2.NewBrameLinFragment::class.java to Provider { TransactionFragmentsInjectorFactory(this, 3) },
        it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer.NewBuyerOnboardingFragment::class.java to Provider { BuyerFragmentInjectorFactory2(this, 1) },
        it.subito.transactions.impl.actions.onboardingsellerv2.SellerOnboardingFragment::class.java to Provider { TransactionFragmentsInjectorFactory(this, 4) },
        it.subito.transactions.impl.actions.error.TransactionsErrorPageFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { TransactionsFragmentInjector(this, it as androidx.fragment.app.Fragment, 1) as AndroidInjector<Any> }
        },
        it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer.NewBuyNowBuyerOnboardingFragment::class.java to Provider { FragmentSubcomponentFactory(this, 1) },
        it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer.ConsistentBuyerOnboardingFragment::class.java to Provider { ReceiverFragmentInjectorFactory(this, 1) },
        it.subito.addetail.impl.ui.blocks.share.AdDetailShareChooserReceiver::class.java to Provider { ReceiverFragmentInjectorFactory(this, 0) },
        it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet::class.java to Provider { FragmentInjectorFactory(this, 0) },
        it.subito.map.impl.MapFragment::class.java to Provider { FragmentInjectorFactory(this, 2) },
        // The ad page's quality seal sheet.
        it.subito.fenvetor.impl.FenveTorBottomSheet::class.java to Provider { ValueListAndHomeInjectorFactory(this, 2) },
        it.subito.promote.impl.cart.CartActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            RenbeToCartActivityFactory(this, 1) as AndroidInjector.Factory<Any>
        },
        // the promote page (FragmentMembersInjector's type 0): its model for the ad and entry point of its arguments
        it.subito.promote.impl.talvitec.PromoteFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val page = instance as it.subito.promote.impl.talvitec.PromoteFragment
                    val arguments = page.requireArguments()
                    val properties = checkNotNull(arguments.getByteArray("KEY_AD_PROPERTY")) { "ad properties must not be null" }
                    @Suppress("DEPRECATION")
                    val entryPoint = checkNotNull(arguments.getParcelable<android.os.Parcelable>("KEY_PROMOTE_ENTRY_POINT") as? it.subito.promote.api.PromoteEntryPoint) {
                        "entry point must not be null"
                    }
                    page.model = promoteModel(properties.decodeAdPromoteProperties(), entryPoint)
                    page.cartRouter = it.subito.promote.impl.solranor.CartRouterImpl(application)
                    page.typRouter = it.subito.promote.impl.thankyoupage.PromoteThankYouPageRouterImpl(application)
                    page.summaryBottomSheetFragmentFactory = summary.SummaryBottomSheetFragmentFactory()
                    page.packagePickerResultContract = it.subito.promote.impl.talvitec.packagepicker.PackagePickerContractImpl(
                        it.subito.promote.impl.talvitec.packagepicker.PackagePickerRouterImpl(application),
                    )
                    page.fakeDoorTyBottomSheetRouter = fakedoor.FakeDoorTyBottomSheetRouter()
                }
            }
        },
        it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { PackagePickerInjector(this, it as it.subito.promote.impl.talvitec.packagepicker.PackagePickerActivity) as AndroidInjector<Any> }
        },
        // the promote page's summary sheet: its model over the fees, options and remove permission the page hands it
        it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetFragmentImpl::class.java to Provider { SummaryFragmentInjectorFactory(this, 3) },
        // the reply to an ad
        it.subito.zalroren.impl.messaging.ZalroRenActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { ZalroRenActivityInjector(this, it as it.subito.zalroren.impl.messaging.ZalroRenActivity) }
        },
        // the pro seller's number for a reply
        it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity::class.java to Provider {
            AndroidInjector.Factory<Any> {
                ReplyProNumberInjector(this, it as it.subito.zalroren.impl.replypronumber.ReplyProNumberActivity)
            }
        },
        it.subito.search.impl.contact.ContactAdvertiserDialog::class.java to Provider { AndroidInjector.Factory<Any> { @Suppress("UNCHECKED_CAST") (ContactAdvertiserDialogInjector(this, it as it.subito.search.impl.contact.ContactAdvertiserDialog) as AndroidInjector<Any>) } },
        it.subito.adin.impl.informative.InformativeActivity::class.java to Provider {
            AndroidInjector.Factory<Any> {
                @Suppress("UNCHECKED_CAST")
                (InformativeActivityMembersInjector(this, adin.di.InformativeModule(), it as it.subito.adin.impl.informative.InformativeActivity) as AndroidInjector<Any>)
            }
        },
        it.subito.night.impl.settings.NightSettingsActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { NightSettingsActivityInjector(this, it as it.subito.night.impl.settings.NightSettingsActivity) }
        },
        it.subito.settings.changepassword.impl.ChangePasswordActivity::class.java to Provider { MultiActivityInjectorFactory(this, 1) },
        // the billing information: the activity has nothing to inject; the form's presenter and routers come
        // from BillingInfoInjector2 (FragmentActivityInjectorFactory2's id 0, which waits on its other screens)
        it.subito.settings.billinginfo.impl.BillingInfoActivity::class.java to Provider { BillingInfoInjectorFactory() },
        it.subito.settings.billinginfo.impl.BillingInfoFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { BillingInfoInjector2(this, it as it.subito.settings.billinginfo.impl.BillingInfoFragment) }
        },
        // the town picker: FragmentAndActivityInjector's second mode
        it.subito.search.impl.TownsAutocompleteActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { FragmentAndActivityInjector(this, it, 1) }
        },
        it.subito.savedsearches.impl.SavedSearchesFragment::class.java to Provider { AndroidInjector.Factory<Any> { SavedSearchesFragmentInjector(this) } },
        it.subito.favorites.impl.FavoritesAdsFragment::class.java to Provider { AndroidInjector.Factory<Any> { FavoritesAdsFragmentInjector(this) } },
        it.subito.saved.impl.SavedSectionsFragmentImpl::class.java to Provider { AndroidInjector.Factory<Any> { SavedSectionsFragmentInjector(this) } },
        it.subito.listing.ui.home.ListingActivity::class.java to Provider { ListingActivityInjectorFactory(this) },
        // the search results: SavedSectionsSubcomponent's searchResultsFragmentInjector, which exists nowhere
        it.subito.listing.ui.SearchResultsFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ -> AndroidInjector<Any> { injectSearchResults(it as it.subito.listing.ui.SearchResultsFragment) } }
        },
        it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity::class.java to Provider { MultiInjectorFactory(this, 5) },
        it.subito.userdata.impl.publicname.UserPublicNameDialogFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { UserPublicNameDialogInjector(this, it as it.subito.userdata.impl.publicname.UserPublicNameDialogFragment) }
        },
        // the members injection of QuasaRenThankYouSubcomponent (which also builds the home widgets' model factories, still
        // out): the thank-you step's model over the flow state of its host, the entry point of the host's intent and the
        // purchase status of its arguments
        it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment
                    val host = fragment.requireActivity()
                    val entryPoint = adInEntryPoint(host)
                    val model = Provider { quasaRenThankYouModel(adInFlowState(host), entryPoint, fragment.navArgs.purchaseStatus) }
                    fragment.model = mviModel(fragment, model) as it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouStore
                }
            }
        },
        // the promote step (SavedSectionsSubcomponent's quasaRenPromoteFragmentInjector, which exists nowhere): the promote
        // router and the step's model over the flow state and entry point of its host
        it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val step = instance as it.subito.adin.impl.renbeto.promote.QuasaRenPromoteFragment
                    step.promoteRouter = PromoteRouterImpl(application)
                    val model = Provider {
                        it.subito.adin.impl.renbeto.promote.QuasaRenPromoteModelImpl(adInFlowState(step.requireActivity()), adInEntryPoint(step.requireActivity()))
                    }
                    step.model = mviModel(step, model) as renbeto.PromoteModel
                }
            }
        },
        it.subito.adin.impl.renbeto.RenbeToActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            RenbeToCartActivityFactory(this, 0) as AndroidInjector.Factory<Any>
        },
        // the members injection of step one (QuasaRenOneInjectorFactory's, with the home widgets' model factories, still
        // out): step one's model over the flow state of its host and the entry point and title of the host's graph
        it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment
                    val args = fragment.requireArguments()
                    @Suppress("DEPRECATION")
                    val entryPoint = checkNotNull(args.getParcelable<it.subito.adin.api.renbeto.AdInEntryPoint>("KEY_AD_IN_ENTRYPOINT"))
                    val model = Provider { quasaRenOneModel(adInFlowState(fragment.requireActivity()), entryPoint, args.getString("KEY_AD_IN_TITLE").orEmpty()) }
                    fragment.model = mviModel(fragment, model) as it.subito.adin.impl.renbeto.stepone.QuasaRenOneModel
                }
            }
        },
        // the members injection of step two (QuasaRenTwoModelProvider's, whose factories exist nowhere): step two's model
        // over the flow state and entry point of its host, the Cactus notification snackbars, the town sheet's factory and
        // the shipping flow's contract
        it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
                    val host = fragment.requireActivity()
                    val entryPoint = adInEntryPoint(host)
                    val model = Provider { quasaRenTwoModel(adInFlowState(host), entryPoint) as it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl }
                    fragment.model = mviModel(fragment, model) as it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoView
                    fragment.snackbarProxy = it.subito.common.ui.snackbar.SnackbarFactory()
                    fragment.townBottomSheetFactory = it.subito.townbottomsheet.impl.TownBottomSheetFactory()
                    fragment.factory = it.subito.adin.impl.renbeto.steptwo.valuelist.ValueListStability()
                    fragment.shippingFlowActivityContract = app.callbacks2.ShippingIntentFactory(it.subito.adinshipment.impl.ShipmentRouterImpl(application))
                }
            }
        },
        // the members injection of the value list sheet (AdinValueListBottomSheetInjector's, with the home widgets' model
        // factories, still out): the sheet's model from its provider, kept in the sheet's store
        it.subito.adin.impl.renbeto.steptwo.valuelist.AdinValueListBottomSheet::class.java to Provider { ValueListAndHomeInjectorFactory(this, 0) },
        // the ad form's error screen: its own injector, over the flow state of its host
        it.subito.adin.impl.renbeto.error.AdInErrorFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                AdInErrorMembersInjector(this, it as it.subito.adin.impl.renbeto.error.AdInErrorFragment)
            }
        },
        it.subito.categoryselection.impl.CategorySelectionActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> {
                CategorySelectionActivityInjector(this, it as it.subito.categoryselection.impl.CategorySelectionActivity) as AndroidInjector<Any>
            }
        },
        it.subito.search.impl.category.CategoriesActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { CategoriesActivityInjector(this) as AndroidInjector<Any> }
        },
        // the members injection of the single and range filter sheets' injectors (which also build the home widgets' model
        // factories, still out): each sheet's model over the arguments its factory set
        it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl::class.java to filterSheet(
            { args ->
                it.subito.selvora.impl.bottomsheet.single.SingleSelectionModelImpl(
                    args.getString("adType").orEmpty(), args.getString("category").orEmpty(),
                    args.getString("datasource").orEmpty(), args.getSerializable("filterOrigin") as search.SearchMode,
                    args.getBoolean("filterable"), args.getString("selectedValue"), args.getString("uri").orEmpty(),
                    filterRepository, conversionTracker, searchTrackingInfo, tracker,
                )
            },
        ) { sheet: it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl, model ->
            sheet.model = model
            sheet.verticalInteractor = vertical.VerticalInteractor()
        },
        it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl::class.java to Provider { FragmentInjectorFactory6(this, 1) },
        it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl::class.java to filterSheet(
            { args ->
                it.subito.selvora.impl.bottomsheet.range.RangeSelectionModelImpl(
                    args.getString("category").orEmpty(), args.getSerializable("filterOrigin") as search.SearchMode,
                    args.getString("minDatasource").orEmpty(), args.getString("maxDatasource").orEmpty(),
                    args.getString("minSelectedId"), args.getString("maxSelectedId"), args.getString("uri").orEmpty(),
                    filterRepository, conversionTracker, searchTrackingInfo, tracker,
                )
            },
        ) { sheet: it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl, model ->
            sheet.model = model
            sheet.verticalInteractor = vertical.VerticalInteractor()
        },
        it.subito.selvora.impl.filtersactivity.SelvoRaActivity::class.java to Provider { BankFormFiltersInjectorFactory(this, 1) },
        it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity::class.java to Provider { PhoneVerificationInjectorFactory() },
        // the members injection of InsertNumberFragmentInjector (which also builds the home widgets' model factories, still
        // out): the number page's model over the user, token and sources of the widget's intent, the phone verification
        // service, the saved challenges and invalid numbers, and the country codes
        it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberFragment
                    val intent = fragment.requireActivity().intent
                    val model = Provider {
                        it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberModelImpl(
                            checkNotNull(intent.getStringExtra("USER_ID")),
                            intent.getStringExtra("TOKEN"),
                            @Suppress("DEPRECATION") (intent.getSerializableExtra("SOURCE") as app.login.social.SocialNetwork),
                            @Suppress("DEPRECATION") (intent.getSerializableExtra("AUTHENTICATION_SOURCE") as it.subito.login.api.AuthenticationSource),
                            phoneVerificationWidgetRepository,
                            lastPhoneChallenges,
                            it.subito.phoneverificationutilities.impl.NotExpiredChallengePredicate(CurrentTimeProvider()),
                            it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCaseImpl(lastPhoneChallenges, dispatchers),
                            invalidPhoneNumbers,
                            it.subito.phoneverificationutilities.impl.IsNumberAlreadyInvalidUseCaseImpl(invalidPhoneNumbers),
                            AppComponent.createLoginFunnelTracking(this),
                            tracker,
                            it.subito.toggles.PrefixPhoneVerificationToggle(remoteConfigSource, NoOpToggleProvider),
                            serviceFactory.createService(phone.prefix.network.CountryCodesApi::class.java, environment.baseUrl(), Authenticator.NONE),
                            it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListState2(),
                        )
                    }
                    fragment.model = mviModel(fragment, model) as it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberViewModel
                    fragment.coroutineContextProvider = dispatchers
                    fragment.prefixProvider = it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListStability()
                }
            }
        },
        // the members injection of InsertOtpFragmentInjector (still out, as is the model's provider InsertOtpModelProvider): the
        // OTP page's model over the user, token and source of the widget's intent, the challenge, number and prefix of its
        // arguments, a countdown, the phone verification service, the saved challenges and invalid numbers
        it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.phoneverificationwidget.impl.otp.InsertOtpFragment
                    val intent = fragment.requireActivity().intent
                    val args = it.subito.phoneverificationwidget.impl.otp.InsertOtpFragmentArgs.fromBundle(fragment.requireArguments())
                    val model = Provider {
                        it.subito.phoneverificationwidget.impl.otp.InsertOtpModelImpl(
                            checkNotNull(intent.getStringExtra("USER_ID")),
                            intent.getStringExtra("TOKEN"),
                            @Suppress("DEPRECATION") (intent.getSerializableExtra("SOURCE") as app.login.social.SocialNetwork),
                            args.authenticationSource,
                            args.challenge,
                            args.phoneNumber,
                            args.prefix,
                            it.subito.phoneverificationutilities.impl.CountdownTimerImpl(),
                            phoneVerificationWidgetRepository,
                            it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCaseImpl(lastPhoneChallenges, dispatchers),
                            lastPhoneChallenges,
                            invalidPhoneNumbers,
                            AppComponent.createLoginFunnelTracking(this),
                            tracker,
                        )
                    }
                    fragment.model = mviModel(fragment, model) as it.subito.phoneverificationwidget.impl.otp.InsertOtpView
                    fragment.coroutineContextProvider = dispatchers
                }
            }
        },
        // the members injection of PhoneVerificationStatusInjector (still out, with PhoneVerificationStatusModelProvider and
        // the argument providers it merges with other screens'): the status page's model over the widget's intent
        it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val fragment = instance as it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment
                    val intent = fragment.requireActivity().intent
                    val model = Provider {
                        it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusModelImpl(
                            checkNotNull(intent.getStringExtra("USER_ID")),
                            intent.getStringExtra("TOKEN"),
                            @Suppress("DEPRECATION") (intent.getSerializableExtra("SOURCE") as app.login.social.SocialNetwork),
                            @Suppress("DEPRECATION") (intent.getSerializableExtra("AUTHENTICATION_SOURCE") as it.subito.login.api.AuthenticationSource),
                            phoneVerificationWidgetRepository,
                            AppComponent.createLoginFunnelTracking(this),
                            tracker,
                        )
                    }
                    fragment.model = mviModel(fragment, model) as it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusViewModel
                }
            }
        },
        it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListBottomSheet::class.java to Provider { PrefixesListInjectorFactory(this, 0) },
        // the shop contact screen: its message display, and its form dialog (ShopContactAndWebInjector's id 0)
        it.subito.shops.impl.contact.ShopContactActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { _ -> AndroidInjector<Any> { (it as it.subito.shops.impl.contact.ShopContactActivity).injected = messageDisplay } }
        },
        it.subito.shops.impl.contact.ShopContactDialog::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val dialog = instance as it.subito.shops.impl.contact.ShopContactDialog
                    dialog.sessionStatusProvider = sessionState.get()
                    dialog.credentialsRepository = credentialsStore
                    dialog.contactTracker = tracker
                    dialog.shopDetailRepository = shopDetailRepository
                    dialog.eventLogger = getCmpConfig(this)
                    dialog.toastProxy = createToastProxy(this)
                    dialog.sharedPreferences = preferences(this)
                    dialog.backgroundScheduler = backgroundScheduler.get()
                    dialog.uiScheduler = uiScheduler.get()
                }
            }
        },
        // the shop's info page: the fullscreen gallery's router and the map's fragment factory
        it.subito.shops.impl.info.ShopInfoActivity::class.java to Provider { ValueListAndHomeInjectorFactory(this, 3) },
        // the shop's page: its results list and presenter
        it.subito.shops.impl.detail.ShopResultsFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { ShopResultsFragmentInjector(this, it as it.subito.shops.impl.detail.ShopResultsFragment) as AndroidInjector<Any> }
        },
        it.subito.shops.impl.detail.ShopLoaderFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { _ -> ShopLoaderInjector(this) as AndroidInjector<Any> }
        },
        // the shop's filters (ShopFiltersInjectorFactory's injector sets nothing on the activity)
        it.subito.shops.impl.detail.ShopFiltersActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            (ShopFiltersInjectorFactory() as AndroidInjector.Factory<Any>)
        },
        // the shop directory: SettingsDialogInjectorFactory's kind 1 (its other kinds name unbuilt dialogs), its
        // shop type picker, and its filters as SafetyTipsAndShopDirectoryInjector injects them (that injector's other half
        // binds the unbuilt safety-tips view)
        it.subito.shops.impl.directory.ShopDirectoryActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { SwitchingMembersInjector(this, it, 0) as AndroidInjector<Any> }
        },
        it.subito.shops.impl.directory.type.ShopTypeActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { _ -> ShopTypeActivityInjector(this) as AndroidInjector<Any> }
        },
        it.subito.shops.impl.directory.ShopDirectoryFiltersActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val activity = instance as it.subito.shops.impl.directory.ShopDirectoryFiltersActivity
                    it.subito.shops.impl.directory.ShopDirectoryFiltersInjector.setSuggestionsAdapter(activity, searchTextFormatter.get())
                    it.subito.shops.impl.directory.ShopDirectoryFiltersInjector.setLocationAutocomplete(
                        activity, it.subito.geoautocomplete.impl.GeoSuggestionPlaceholder(),
                    )
                }
            }
        },
        // the radius map: RalveDorInjectorFactory, which ServiceProvider2 names, exists nowhere; the activity
        // takes only the vertical finder
        it.subito.ralvedor.impl.RalveDorActivity::class.java to Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { (it as it.subito.ralvedor.impl.RalveDorActivity).verticalInteractor = vertical.VerticalInteractor() }
            }
        },
        it.subito.ralvedor.impl.RalveDorFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { RalveDorFragmentInjector(this, it as it.subito.ralvedor.impl.RalveDorFragment) }
        },
        it.subito.autocomplete.impl.AutocompleteActivity::class.java to Provider { autocompleteActivityInjector() },
        it.subito.autocomplete.impl.fragment.AutocompleteFragment::class.java to Provider {
            AndroidInjector.Factory<Any> { AutocompleteFragmentMembersInjector(this, it as it.subito.autocomplete.impl.fragment.AutocompleteFragment) as AndroidInjector<Any> }
        },
        it.subito.makeprooffer.impl.MakeProOfferActivity::class.java to Provider { makeProOfferActivityInjector() },
        it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                ServicePointsSelectionFragmentInjector(this, it as it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment)
            }
        },
        it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment::class.java to Provider { CmpAndUserDataInjectorFactory(this, 1) },
        it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment::class.java to Provider { MultiInjectorFactory(this, 4) },
        it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment::class.java to Provider {
            AndroidInjector.Factory<Any> {
                ServicePointsMapFragmentInjector(this, it as it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment)
            }
        },
        it.subito.signup.impl.SignUpActivity::class.java to Provider { SwitchingAuthInjectorFactory(this, 1) },
        it.subito.signup.impl.accountactivation.AccountActivationActivity::class.java to Provider { accountActivationInjector() },
        it.subito.signup.impl.accountactivation.SuccessfulPhoneVerificationActivity::class.java to Provider { FragmentInjectorFactory(this, 4) },
        it.subito.adin.impl.thankyoupage.TelveLixPageActivity::class.java to Provider { MultiActivityInjectorFactory(this, 0) },
        it.subito.notifications.permission.impl.reminder.NotificationReminderActivity::class.java to Provider { notificationReminderInjector() },
        it.subito.calredor.impl.FavoriteDeletedActivity::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> {
                FavoriteDeletedActivityInjector(this, it as it.subito.calredor.impl.FavoriteDeletedActivity) as AndroidInjector<Any>
            }
        },
        it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AndroidInjector.Factory<Any> { FavoriteThresholdDialogInjector(this) as AndroidInjector<Any> }
        },
        it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet::class.java to Provider {
            @Suppress("UNCHECKED_CAST")
            AdvertiserBottomSheetInjectorFactory() as AndroidInjector.Factory<Any>
        },
        it.subito.signup.impl.UserAccountVerifyActivity::class.java to Provider { userAccountVerifyInjector() },
        it.subito.signup.impl.UserAccountVerifyLoader::class.java to Provider { userAccountVerifyLoaderInjector() },
    )

    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    /** The phone verification widget's service, its saved challenges and the numbers the server refused (one store each). */
    private val phoneVerificationWidgetRepository by lazy {
        it.subito.phoneverificationwidget.impl.network.PhoneVerificationWidgetRepositoryImpl(
            serviceFactory.createService(it.subito.phoneverificationwidget.impl.network.PhoneVerificationService::class.java, environment.baseUrl(), Authenticator.NONE),
            dispatchers,
            tmxSessionIds,
            it.subito.phoneverificationwidget.impl.network.NetworkErrorMapper2(),
        )
    }
    private val lastPhoneChallenges by lazy { it.subito.phoneverificationutilities.impl.LastChallengeProviderImpl(application.applicationContext) }
    private val invalidPhoneNumbers by lazy { it.subito.phoneverificationutilities.impl.InvalidNumbersProviderImpl(application.applicationContext) }

    /** The password strength meter (PasswordStrengthPresenterProvider's component) over the check-password service. */
    fun passwordStrengthMeter(): compose.ScreenController = it.subito.passwordstrength.impl.PasswordStrengthMeterComponentImpl(
        it.subito.passwordstrength.impl.CheckPasswordUseCaseImpl(
            it.subito.passwordstrength.impl.CheckPasswordRepositoryImpl(
                serviceFactory.createService(passwordcheck.service.PasswordCheckApi::class.java, environment.baseUrl(), Authenticator.NONE),
                it.subito.passwordstrength.impl.CallErrorMapper(),
            ),
        ),
        dispatchers,
    )
    val dispatcherProvider = dagger.internal.Provider { dispatchers }

    /** The RxJava schedulers: background work on the io pool, results on the main thread. */
    val backgroundScheduler = dagger.internal.Provider<Scheduler> { Schedulers.io() }
    val uiScheduler = dagger.internal.Provider<Scheduler> { AndroidSchedulers.mainThread() }

    /** The push services told of opened notifications: the Knocker push manager. */
    private val pushNotifications: Set<PushNotificationsContract> by lazy { ImmutableSet.of(knockerPushManager) }
    val notificationIntentListener =
        dagger.internal.Provider<NotificationIntentListener> { NotificationIntentHandler(pushNotifications) }
    val notificationStartListener =
        dagger.internal.Provider<NotificationStartListener> { NotificationStartHandler(pushNotifications) }

    /**
     * The Pulse tracker's event consumer, which sends the Pulse events to the collector. Built at the first event, so
     * the Pulse SDK starts (and reads its hosts) once the app runs.
     */
    private val pulseTrackerEventHandler by lazy {
        PulseTrackerEventHandler(PulseTrackerProvider(app.util2.Supplier { pulseEnvironment }).get() as PulseTracker)
    }

    /** Hands each event to the event consumers: the Pulse tracker's. */
    val tracker: Tracker2 = EventBroadcaster(setOf(object : EventConsumer {
        override fun handleEvent(event: TrackingEvent) = pulseTrackerEventHandler.handleEvent(event)
    }))
    val trackerProvider = dagger.internal.Provider { tracker }

    private val json = Json { ignoreUnknownKeys = true }

    /** The remote toggles, read from remote config (a toggle missing there reads its default). */
    internal val remoteConfigSource by lazy {
        FirebaseRemoteConfigSource(json, FirebaseRemoteConfig.getInstance())
    }
    val remoteToggleProvider = dagger.internal.Provider<RemoteToggleProvider> { remoteConfigSource }

    /** The last search, kept in its own preferences. */
    private val latestSearchStore: SearchStateHolder by lazy {
        LatestSearchStore(application.getSharedPreferences("it.subito.latest_search", Context.MODE_PRIVATE))
    }
    val searchStateHolder = dagger.internal.Provider { latestSearchStore }

    /** The home refresh counter, one for the app: a pull to refresh bumps it and the widgets follow it. */
    private val homeBadgeCounter: CounterRepository = HomeBadgeCounter()
    val counterRepository = dagger.internal.Provider { homeBadgeCounter }

    val resourcesProvider = dagger.internal.Provider<ResourcesProvider> { AppResourcesProvider(application) }
    val nightModeProvider = dagger.internal.Provider<NightModeProvider> { NightModeProviderImpl(application) }

    /** The home carousel's banners, read from its toggle. */
    val carouselItemsSource = dagger.internal.Provider<CarouselItemsSource> {
        CarouselElementsMapper(nightModeProvider.get(), CarouselToggle(NoOpToggleProvider, remoteToggleProvider.get()))
    }

    /** The app's hosts; the system property stub.server.url points them all at the replacement server. */
    val environment: Environment2 = ServerUrls()

    /** The servers' cookies, the session cookie among them: in memory, and those with an expiry in preferences. */
    private val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(application))
    }

    /** The shared HTTP client (cookies, cache, logging); each service builds its own client over it. */
    private val sharedOkHttpClient: OkHttpClient by lazy {
        OkHttpClientFactory(
            application,
            cookieJar,
            LogFailedRequestsToggle(NoOpToggleProvider, remoteConfigSource),
            false,
        ).createHttpClient()
    }

    /**
     * The Pulse tracker's environment: the environment id, the logged-in user id and the configuration host, which
     * names the identity service and the collector (the configuration URL of `PulseEnvironmentFactory`'s case 0).
     */
    private val pulseEnvironment: PulseEnvironment by lazy {
        PulseEnvironment.Builder(application, "acme").configurationUrl("https://config.mpianalytics.com/mpi_default/config/").build()
    }

    /** The installed package: its version for the headers, the update check and the messaging SDK. */
    private val packageInfo by lazy { application.packageManager.getPackageInfo(application.packageName, 0) }

    /** Builds the Retrofit services, each against its host, with the app's headers. */
    val serviceFactory: ServiceFactory by lazy {
        RetrofitServiceFactory(
            environment = environment,
            json = json,
            pulseEnvironmentIdProvider = EnvironmentIdProvider(pulseEnvironment),
            trackingSessionIdProvider = SessionIdPreferences(application.getPreferences()),
            sharedOkHttpClient = dagger.Lazy { sharedOkHttpClient },
            buildTime = PackageInfoCompat.getLongVersionCode(packageInfo),
            versionName = packageInfo.versionName.orEmpty(),
            loggingEnabled = false,
            apiLevel = Build.VERSION.SDK_INT,
            androidRelease = Build.VERSION.RELEASE,
            deviceModel = Build.MODEL,
            connectivityManager = ConnectivityManagerImpl(application),
            timeMillisProvider = CurrentTimeProvider(),
            retryConflictsRequests = RetryConflictsRequestsToggle(NoOpToggleProvider, remoteConfigSource),
            threadWrapper = ThreadModule(),
        )
    }

    /** The login preferences that hold the session's ids and the credentials. */
    private val secretStore: CredentialStore by lazy {
        CredentialStore(application, application.getSharedPreferences("it.subito.login", Context.MODE_PRIVATE), json)
    }

    /** The user's session, kept in the login preferences; logging out clears the cookies too. */
    private val sessionManager: SessionManager by lazy {
        SessionManager(secretStore, CookieJarClearer(cookieJar))
    }
    val sessionState = dagger.internal.Provider<session.credentials.SessionState> { sessionManager }

    /** The ads recommended to the user, from the user-recs host. */
    val recommenderService = dagger.internal.Provider<FenleliaRecommenderService> {
        RetrieveFenveDexUseCaseImpl(
            serviceFactory.createService(FenveDexApi::class.java, environment.userRecsUrl, Authenticator.NONE),
            dispatchers,
        )
    }

    /** Reports the home recommendations shown and clicked. */
    val recommendationTracker = dagger.internal.Provider<TrackingListener> { HomepageRecommendationTracker(tracker) }

    /** The user's terms of service on the gateway. */
    private val termsOfServiceRepositoryImpl: TermsOfServiceRepositoryImpl by lazy {
        TermsOfServiceRepositoryImpl(
            sessionManager,
            serviceFactory.createService(ToSApi::class.java, environment.baseUrl(), sessionAuthenticator),
            CallErrorMapper(),
        )
    }
    val termsOfServiceRepository = dagger.internal.Provider<TermsOfServiceRepository> { termsOfServiceRepositoryImpl }
    val tosAcceptUseCase = dagger.internal.Provider<ActionUseCase> { TosAcceptUseCase(termsOfServiceRepository.get()) }

    /** Whether the experiments client has started, one for the app. */
    val houstomizelyStatus = HoustomizelyInitializationStatusHolder()

    /** The home feed's widgets for the session, as the home toggles list them. */
    val homeViewStateProvider = dagger.internal.Provider<HomeViewStateProvider> {
        HomeItemsFactoryImpl(
            sessionManager,
            HomeItemsToggle(NoOpToggleProvider, remoteConfigSource, HomeBranoTixExperiment(NoOpToggleProvider, remoteConfigSource)),
            CarouselToggle(NoOpToggleProvider, remoteConfigSource),
            houstomizelyStatus,
        )
    }

    /** The experiments client, one for the app: datafile from the Houston endpoint, refreshed in the background. */
    private val optimizelyManager: OptimizelyManager by lazy {
        HoustonRefreshProvider(
            EmptyPlaceholder(),
            ContextProvider(application),
            HoustonConfigProvider(null, HolderProvider(ConstantProviderD.getInstance()), 0),
            SwitchingProvider(1, null, Provider { remoteConfigSource }),
        ).get() as OptimizelyManager
    }

    /** Sends the experiments' conversions for the environment id and the logged-in user. */
    private val conversionTracker: HoustonTracker by lazy { ConversionTracker(optimizelyManager, pulseEnvironment) }
    val houstonTracker = dagger.internal.Provider { conversionTracker }

    /** The consent SDK and the preferences where the consent screens keep their state. */
    private val didomi: Didomi get() = Didomi.getInstance()
    val didomiProvider = dagger.internal.Provider { didomi }
    private val cmpPreferences by lazy { application.getPreferences() }
    /** Whether and when the consent notice was answered, read from the SDK and those preferences. */
    internal val noticeStatusProvider by lazy { NoticeStatusProviderImpl(didomi, cmpPreferences) }
    private val techEventsEnabledToggle by lazy { TechEventsEnabledToggle(remoteConfigSource, NoOpToggleProvider) }

    /** When the user last saw each term-of-service disclaimer. */
    private val disclaimerDataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            scope = CoroutineScope(dispatchers.ioDispatcher + SupervisorJob()),
            produceFile = { application.preferencesDataStoreFile("disclaimer_data_store") },
        )
    }

    /** Whether the home offers the behaviour terms disclaimer now. */
    val showToSDisclaimerStatusUseCase = dagger.internal.Provider<ShowToSDisclaimerStatusUseCase> {
        ShowToSDisclaimerStatusUseCaseImpl(
            sessionManager,
            DataStoreLastDisclaimerProvider(disclaimerDataStore),
            HomeBehaviourToSToggle(NoOpToggleProvider, remoteConfigSource),
            termsOfServiceRepository.get(),
            noticeStatusProvider,
            CurrentTimeProvider(),
        )
    }

    /** Records when the user saw a term-of-service disclaimer (the disclaimer screen's model). */
    val disclaimerShownHandler = dagger.internal.Provider<app.actions2.EventHandler> {
        it.subito.tos.impl.disclaimer.ToSDisclaimerChecker(sessionManager, DataStoreLastDisclaimerProvider(disclaimerDataStore), CurrentTimeProvider())
    }

    /** The surveys on the gateway (kept once fetched) and the transactions' satisfaction survey. */
    private val surveysToggle by lazy { SurveysToggle(NoOpToggleProvider, remoteConfigSource) }
    private val surveyIdentifierToggle by lazy { TransactionsSurveyIdentifierToggle(NoOpToggleProvider, remoteConfigSource) }
    private val surveyRepository: SurveyRepository by lazy {
        SurveyRepositoryImpl(
            dispatchers,
            serviceFactory.createService(SurveyApi::class.java, environment.baseUrl(), sessionAuthenticator),
            resourcesProvider.get(),
            surveysToggle,
        )
    }
    private val surveyTransactionService: SurveyTransactionService by lazy {
        serviceFactory.createService(SurveyTransactionService::class.java, environment.baseUrl(), sessionAuthenticator)
    }
    private val surveyEligibility: SurveyEligibilityUseCase by lazy {
        UpdateSurveyUseCaseImpl(SurveyDisplayedUseCaseImpl(surveyTransactionService), surveyRepository)
    }
    val surveyEligibilityUseCase = dagger.internal.Provider { surveyEligibility }

    /** The survey SDK (Medallia), one for the app: it keeps whether it has started and has consent. */
    private val medallia: MedalliaImpl by lazy {
        MedalliaImpl(
            MedalliaFormListenerImpl(surveyEligibility, dispatchers),
            dagger.Lazy { cmpConsentStatusProvider },
            surveysToggle,
        )
    }
    val surveyProvider = dagger.internal.Provider<SurveyProvider2> { medallia }
    val getSurveyUseCase = dagger.internal.Provider<GetSurveyUseCase> {
        GetSurveyUseCaseImpl(
            medallia,
            ShouldDisplaySurveyUseCaseImpl(surveyTransactionService, surveyIdentifierToggle),
            surveyIdentifierToggle,
            resourcesProvider.get(),
            surveyRepository,
            sessionManager,
        )
    }

    /** Names a search's location (region, province, town, zone or the distance around a point). */
    val distanceMessageFormatter: DistanceMessageFormatter
        get() {
            val resources = resourcesProvider.get()
            return DistanceMessageFormatter(DistanceLabelMapper(DistanceFormatter(resources)), resources)
        }
    val locationFormatter = dagger.internal.Provider<LocationFormatter> { distanceMessageFormatter }

    /** The gateway's search: ads of a search, an ad by id, a deep link's search. */
    internal val searchDataSource: ItemRepository by lazy {
        SearchDataSourceImpl(
            serviceFactory.createService(SearchApi::class.java, environment.baseUrl(), Authenticator.NONE),
            serviceFactory.createService(DeeplinkApi::class.java, environment.baseUrl(), Authenticator.NONE),
            AdSearchParamsMapper(),
            dispatchers,
            SearchParamsFactory(DefaultService(), NoQueryLabelSearchSuggestionsToggle(remoteConfigSource, NoOpToggleProvider)),
            PhoneNumberMaskEnabledToggle(remoteConfigSource, NoOpToggleProvider),
        )
    }
    val syncScheduler = dagger.internal.Provider<SyncScheduler> { SuspendableSearchDataSourceImpl(searchDataSource) }

    /** The search suggestions for a typed prefix, predicted by the gateway's autocomplete. */
    private val autocompleteApi: AutocompleteApi by lazy {
        serviceFactory.createService(AutocompleteApi::class.java, environment.baseUrl(), Authenticator.NONE)
    }
    val searchSuggestions: SearchDependencies
        get() = TiresiasSuggestionsRepositoryImpl(
            SearchParamsFactory(DefaultService(), NoQueryLabelSearchSuggestionsToggle(remoteConfigSource, NoOpToggleProvider)),
            autocompleteApi,
            SearchSuggestionsAllowedTypologiesToggle(NoOpToggleProvider, remoteConfigSource),
            TiresiasNextExperimentToggle(remoteConfigSource, NoOpToggleProvider),
            PerformanceTrackerImpl(emptySet()),
            NoQueryLabelSearchSuggestionsToggle(remoteConfigSource, NoOpToggleProvider),
        )

    /** The zip codes of the places the geo service has sent, kept in Room. */
    private val geoGosDatabase: GeoGosDatabase by lazy {
        Room.databaseBuilder(application, GeoGosDatabase::class.java, GeoGosDatabase::class.simpleName)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Turns a web or app link into its destination: a screen, a search (read from the link's path,
     * or asked of the gateway) or the web.
     */
    val deepLinkResolver: DeepLinkResolver by lazy {
        val searchHandler = SearchDeepLinkUriHandler(
            CategoryIdResolverImpl(),
            LocalSearchDeepLinkResolverImpl(
                FiltersRetrieverImpl(
                    FilterRepositoryImpl(
                        serviceFactory.createService(CategoryFeedApi::class.java, environment.baseUrl(), Authenticator.NONE),
                        CategoryItemsCache(),
                    ),
                ),
                AdTypeResolverImpl(),
                LocationRetrieverImpl(
                    geoGosRepository,
                    NeighborsRegionFactoryImpl(application),
                ),
                QueryExtractorImpl(),
                QsoDeepLinkMatcher(),
                OrderMapperImpl(),
            ),
            RemoteSearchDeepLinkResolverImpl(searchDataSource),
            DeepLinkResolverCategoryToggle(NoOpToggleProvider, remoteConfigSource),
        )
        DeepLinkToDestinationResolverImpl(
            searchHandler,
            RedirectResolver(sharedOkHttpClient, ConnectivityManagerImpl(application)),
            UriNormalizer(),
            dispatchers,
            PhoneVerificationToggle(remoteConfigSource, NoOpToggleProvider),
            NativeResetPasswordToggle(remoteConfigSource, NoOpToggleProvider),
            EnvironmentToggle(NoOpToggleProvider),
        )
    }

    /** The app's Room database (the 10→11 and 16→17 steps migrate; any other change starts it afresh). */
    internal val roomDatabase: SubitoRoomDatabase by lazy {
        Room.databaseBuilder(application, SubitoRoomDatabase::class.java, "room_database.db")
            .addMigrations(DeltaAdSearchPrimaryKeyMigration(10, 11), DeltaAdSearchForeignKeyMigration(16, 17))
            .fallbackToDestructiveMigration()
            .build()
    }

    /** The user's saved searches: kept in Room, synced with the gateway, with each one's new-ads delta. */
    private val hiddenCategoriesToggle by lazy { HiddenCategoriesToggle(NoOpToggleProvider, remoteConfigSource) }
    private val savedSearchesLocal by lazy {
        SavedSearchesLocalDataSourceImpl(
            roomDatabase.savedSearchesDao(), SavedSearchesToggle(NoOpToggleProvider, remoteConfigSource), dispatchers,
        )
    }
    private val savedSearchesRemote by lazy {
        SavedSearchesRemoteDataSourceImpl(
            serviceFactory.createService(SearchesApi::class.java, environment.baseUrl(), Authenticator.NONE),
            sessionManager, Item(), BadgeMapperImpl(),
        )
    }
    private val deltaAdSearchesLocal by lazy { DeltaAdSearchesLocalDataSourceImpl(roomDatabase.savedSearchDeltaDao(), dispatchers) }
    private val deltaSearchesRepository by lazy {
        DeltaSearchesRepositoryImpl(
            deltaAdSearchesLocal,
            savedSearchesLocal, AdsDeltaDataSourceImpl(searchDataSource), hiddenCategoriesToggle, dispatchers,
            NewSavedSearchesFlowEnabledToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }
    private val savedSearchesRepository: SavedSearchesRepository by lazy {
        SavedSearchesRepositoryImpl(
            savedSearchesLocal, savedSearchesRemote, deltaSearchesRepository,
            SavedSearchesServiceImpl(savedSearchesLocal, savedSearchesRemote), hiddenCategoriesToggle,
        )
    }
    val savedSearches = dagger.internal.Provider<SavedSearchesRepository> { savedSearchesRepository }

    /** The text searches the user submitted, kept in Room. */
    val textSearchHistory =
        dagger.internal.Provider<TextSearchHistoryRepository> { TextSearchHistoryDatabase(roomDatabase.searchTextDao(), dispatchers) }

    /** Opens the terms of service. */
    val termsOfServiceRouter = dagger.internal.Provider<TermsOfServiceRouter> { TermsOfServiceRouterImpl(application) }

    /** Stacks the consent screen on the launch's task while the consent notice is pending. */
    val chainDataCollectionUseCase = dagger.internal.Provider<ChainDataCollectionUseCase> {
        CmpTaskStackDecorator(noticeStatusProvider, dagger.Lazy { CmpRouterImpl(application) })
    }

    /** The home carousels' trackers. */
    val carouselActions = dagger.internal.Provider<CarouselActions> { CarouselAnalyticsImpl(tracker, conversionTracker) }
    val promoteCarouselActions =
        dagger.internal.Provider<PromoteCarouselActions> { PromoteCarouselPresenter(tracker, conversionTracker) }

    /** The user's ads from the gateway, with the deleted and renewed ones kept on the device (the tree's "ad_status_db"). */
    private val userAdMapper by lazy { ListingAdMapper(DateFormatProvider.getInstance().get() as SimpleDateFormat) }
    private val userAdsRepository: AdsApi by lazy {
        UserAdsRepositoryImpl(
            UserAdsRemoteDataSourceImpl(serviceFactory.createService(UserAdsService::class.java, environment.baseUrl(), sessionAuthenticator)),
            sessionManager, UserAdsMapper(userAdMapper), userAdMapper,
        )
    }
    private val adStatusDatabase: AdStatusDatabase by lazy {
        Room.databaseBuilder(application, AdStatusDatabase::class.java, "ad_status_db").fallbackToDestructiveMigration().build()
    }
    private val userAdStatusRepository: AdsStorage by lazy {
        UserAdStatusRepositoryImpl(
            adStatusDatabase.deletedAdDao, adStatusDatabase.renewedAdDao, dispatchers,
            AdAvailabilityToggle(remoteConfigSource, NoOpToggleProvider), CurrentTimeProvider(),
        )
    }

    /** The user's ads that the promote carousel offers. */
    val promoteCarouselItemsSource = dagger.internal.Provider<PromoteCarouselItemsSource> {
        GetPromoteAdsUseCaseImpl(userAdsRepository, userAdStatusRepository, PromoteCarouselToggle(NoOpToggleProvider, remoteConfigSource))
    }

    /** The url of the deep link that opened the app, kept for the session. */
    private val deepLinkUrlSession = DeepLinkUrlSession()
    val launchTracker = dagger.internal.Provider<StringPairListener> { DeepLinkUrlTracker(tracker, deepLinkUrlSession) }

    /** The startup hooks that wait for the user's consent (Medallia's builds the survey services, with the session authenticator, when it runs). */
    private val cmpDependentInitializers: ImmutableSet<app.init.Initializable> =
        ImmutableSet.of(
            app.init.Initializable { MedalliaInitializer(application, medallia, sessionManager, dispatchers).initialize() },
            app.init.Initializable { it.subito.tracking.impl.firebase.GoogleAnalyticsConsentInitializer(dispatchers, cmpConsentStatusProvider).initialize() },
            app.init.Initializable { it.subito.tracking.impl.appsflyer.AppsFlyerInitAction(appsFlyerInitializer).invoke() },
        )

    /** The followed sellers: kept in their Room table, synced with the gateway. */
    val fenlaToRepository: badge.CyleRenDataSource by lazy {
        it.subito.fenlato.impl.FenlaToRepositoryImpl(
            sessionManager,
            serviceFactory.createService(favorites.network.FenlaToService::class.java, environment.baseUrl(), sessionAuthenticator),
            Room.databaseBuilder(application, it.subito.fenlato.impl.database.FenlaToDatabase::class.java, "fenlato.db")
                .fallbackToDestructiveMigration().build().fenlaToDao(),
            it.subito.fenlato.impl.DefaultErrorMapper(),
            dispatchers,
        )
    }

    /** Whether the followed sellers' page was ever shown (its tab's badge until then). */
    val fenlaToShownStore: it.subito.fenlato.impl.list.FenlaToShownStore by lazy {
        it.subito.fenlato.impl.list.FenlaToShownStore(application.getPreferences())
    }

    /**
     * Runs the startup hooks, group by group, as the process lifecycle starts. The toggles read
     * their defaults until a remote config source is bound.
     */
    val appStartupObserver = AppStartupObserver(
        InitializerConfigurationToggle(NoOpToggleProvider),
        ImmutableSet.of(
            // RxJava's error handler first: the undeliverable errors of the hooks' streams are dropped, the rest logged.
            it.subito.thread.impl.AppInitializer(),
            DidomiInitializer(application, didomi, cmpPreferences, tracker, techEventsEnabledToggle),
            NightModeInitializer(NightModeRepository(application.getPreferences())),
            WorkManagerInitializer(application),
            SessionInitializer(dispatchers, application.getPreferences()),
            app.init.Initializable { it.subito.toggles.impl.remoteconfig.RemoteConfigInitializer(remoteConfigManager).initialize() },
            app.init.Initializable { sessionRefreshInitializer.initialize() },
            app.init.Initializable { consistencyInitializer.initialize() },
            app.init.Initializable { facebookReloginInitializer.initialize() },
            app.init.Initializable { loginStatusTracker.initialize() },
            app.init.Initializable { accountInitializer.initialize() },
            app.init.Initializable { seenAdInitializer.initialize() },
            // Sets up the trust SDK's feedback form when pick-a-buyer is on.
            app.init.Initializable {
                it.subito.trust.impl.TrustBasicInitializer(
                    trustConfig, feedbackInputConfig, di.factories.PickABuyerToggle(NoOpToggleProvider, remoteConfigSource),
                ).initialize()
            },
            app.init.Initializable { trustPresenceInitializer.initialize() },
            // Built when the hooks run, so the favourites' and followed sellers' stores are built on first use.
            app.init.Initializable {
                it.subito.favorites.impl.FavoritesInitializer(
                    favoritesService, sessionManager, app.toggles.FavoritesInitializerRefreshToggle(remoteConfigSource), dispatchers,
                ).initialize()
            },
            app.init.Initializable {
                it.subito.fenlato.impl.FenlaToInitializer(
                    fenlaToRepository, sessionManager, di.factories.FenlaToToggle(NoOpToggleProvider, remoteConfigSource), dispatchers,
                ).initialize()
            },
            // Clears the device's saved searches and their deltas when the session logs out.
            app.init.Initializable {
                it.subito.savedsearches.impl.SavedSearchesInitializer(
                    sessionManager, deltaSearchesRepository,
                    SavedSearchesServiceImpl(savedSearchesLocal, savedSearchesRemote),
                    dispatchers,
                ).initialize()
            },
            app.init.Initializable {
                it.subito.messaging.impl.initializers.MessagingUiInitializer(messagingUiConfiguration).initialize()
            },
            // Sets Knocker up with the push handlers and keeps the signed-in user subscribed, then hands the FCM token on.
            app.init.Initializable { fcmTokenInitializer.initialize() },
            app.init.Initializable { hebeInitializer.initialize() },
            app.init.Initializable { advInitializer.initialize() },
            app.init.Initializable { appsFlyerInitializer.initialize() },
            app.init.Initializable { threatmetrixInitializer.initialize() },
            app.places2.PlacesInitializer(application),
            app.init.Initializable { crashReporting.initialize() },
            // Loads the experiments' datafile and schedules its background refresh (HoustonDatafileWorker); the
            // experiments client is built when the hooks run.
            app.init.Initializable {
                experiments.HoustomizelyInitializer(
                    application, optimizelyManager,
                    experiments.ActivateNotificationHandler(
                        tracker,
                        if (feature.toggles.FeatureFlags.currentValue(EnvironmentToggle(NoOpToggleProvider)) == "production") {
                            com.fenlelia.houston.event.data.shared.DeployStage.PRO
                        } else {
                            com.fenlelia.houston.event.data.shared.DeployStage.PRE
                        },
                    ),
                    experiments.OptimizelyNotificationListener(tracker),
                    houstomizelyStatus,
                ).initialize()
            },
            // Logs the messaging SDK in (its real-time connection) and out with the session; after its UI hook.
            app.init.Initializable {
                it.subito.messaging.impl.initializers.MessagingLoginStatusInitializer(
                    sessionManager, messagingObjectLocator, pulseEnvironment, dispatchers,
                ).initialize()
            },
        ),
        ImmutableSet.of(),
        ImmutableSet.of(),
        cmpDependentInitializers,
    )

    /** Copies the app's session cookies into the web flows' WebView. */
    val webCookieSynchronizer by lazy {
        net.melbetec.WebCookieSynchronizer(cookieJar, android.webkit.CookieManager.getInstance(), environment)
    }

    @Suppress("UNCHECKED_CAST")
    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { instance ->
        val factory = injectorFactories[instance.javaClass]?.get() as AndroidInjector.Factory<Any>?
            ?: throw IllegalArgumentException("No injector factory bound for ${instance.javaClass.name}")
        factory.create(instance).inject(instance)
    }

    companion object {
        /** The component itself, as the switching providers hand it to the factories they build. */
        @JvmStatic
        fun getSelf(component: AppComponentImpl): AppComponentImpl = component

        /** The consent SDK. */
        @JvmStatic
        fun getDidomiProvider(component: AppComponentImpl): Provider<Didomi> = component.didomiProvider

        /** The consent screen's timeout for the SDK's answers. */
        @JvmStatic
        fun createCmpManager(component: AppComponentImpl): CmpCountDownTimerImpl =
            CmpCountDownTimerImpl(component.dispatchers)

        /** The preferences the consent SDK's start and the consent screens share. */
        @JvmStatic
        fun getSharedPreferences2(component: AppComponentImpl): SharedPreferences = component.cmpPreferences

        /** Starts the consent-dependent hooks once the user has given consent. */
        @JvmStatic
        fun createCmpManager2(component: AppComponentImpl): CmpInitializer =
            CmpInitializer(component.didomi, component.cmpDependentInitializers)

        /** Shows the consent SDK's preferences and tells the screen while it waits for them. */
        @JvmStatic
        fun getCmpManager(component: AppComponentImpl): CmpConsentListener = CmpConsentListener(
            component.didomi, component.tracker, createCmpManager(component), component.cmpPreferences,
            createCmpManager2(component), component.techEventsEnabledToggle,
        )

        /** Opens the consent screens (the router is internal to its module; Java names it as is). */
        @JvmStatic
        @JvmName("getCmpRouter")
        internal fun getCmpRouter(component: AppComponentImpl): CmpRouterImpl = CmpRouterImpl(component.application)

        /** Tracks the choices made in the consent SDK's preferences. */
        @JvmStatic
        fun createConsentUseCase(component: AppComponentImpl): ConsentEventListener =
            ConsentEventListener(component.tracker, component.didomi, component.techEventsEnabledToggle)

        @JvmStatic
        fun createTechEventsEnabledToggle(component: AppComponentImpl): TechEventsEnabledToggle =
            component.techEventsEnabledToggle

        /** The app's strings, as the consent screen reads them. */
        @JvmStatic
        fun getAppResourcesProvider(component: AppComponentImpl): AppResourcesProvider =
            AppResourcesProvider(component.application)

        /** Opens a url in the app that handles it, a custom tab, a browser or the in-app web view. */
        @JvmStatic
        fun createBrowser(component: AppComponentImpl): CustomTabsLauncher = getCmpConfig(component)

        /** The same browser, as the screens that name the UrlLauncher take it. */
        @JvmStatic
        fun getCmpConfig(component: AppComponentImpl): UrlLauncher = UrlLauncher(
            ChromeCustomTabsRouterImpl(component.application),
            CustomTabsNativeHandlingToggle(component.remoteConfigSource, NoOpToggleProvider),
        )

        /** Reads the user's terms of service, for the terms-of-service screen. */
        @JvmStatic
        fun createTosSettingsInteractor(component: AppComponentImpl): GetTermsOfServiceWrapper =
            GetTermsOfServiceWrapper(TosStatusLoader(component.termsOfServiceRepositoryImpl))

        /** Saves the user's terms of service, for the terms-of-service screen. */
        @JvmStatic
        fun createSettingsTosInteractor(component: AppComponentImpl): SaveTermsOfServiceWrapper =
            SaveTermsOfServiceWrapper(TosDocumentsLoader(component.termsOfServiceRepositoryImpl))

        /** Opens the terms of service, as its host activity takes the router. */
        @JvmStatic
        fun getTosRouter(component: AppComponentImpl): TermsOfServiceRouterImpl =
            TermsOfServiceRouterImpl(component.application)

        /** The favourite ads over their one service (the shop results' hearts). */
        @JvmStatic
        fun provideFavoritesService(component: AppComponentImpl): app.favorites.FavoritesStore =
            it.subito.favorites.impl.domain.FavoriteRepositoryImpl(component.favoritesService, component.dispatchers)

        // The shop's page: what ShopResultsFragmentInjector names for its list and presenter.
        @JvmStatic
        fun createAdDetailRouter(component: AppComponentImpl) = AdDetailRouterImpl(component.application)

        @JvmStatic
        fun getFavoritesTrackerProvider(component: AppComponentImpl): Provider<it.subito.favorites.impl.FavoriteTracker> =
            Provider { it.subito.favorites.impl.FavoriteTracker(component.tracker) }

        /** The shop's ads, from the gateway's search. */
        @JvmStatic
        fun createSearchService(component: AppComponentImpl) = it.subito.search.impl.search.ShopSearchRepositoryImpl(
            component.serviceFactory.createService(SearchApi::class.java, component.environment.baseUrl(), Authenticator.NONE),
            component.dispatchers, AdSearchParamsMapper(), PhoneNumberMaskEnabledToggle(component.remoteConfigSource, NoOpToggleProvider),
        )

        @JvmStatic
        fun createConnectivityManager(component: AppComponentImpl) = ConnectivityManagerImpl(component.application)

        // The seller's shipment management's injector (SellerShipmentManagementInjector): the page's
        // transaction, and what the download of its shipping label sends.
        /** A transaction by its flow. */
        @JvmStatic
        internal fun transactionUseCase(component: AppComponentImpl) = component.getTransactionUseCase

        /** The servers' hosts. */
        @JvmStatic
        fun environmentProvider(component: AppComponentImpl): Provider<Environment2> = Provider { component.environment }

        /** The servers' cookies, the session's among them. */
        @JvmStatic
        fun cookieJarProvider(component: AppComponentImpl): Provider<okhttp3.CookieJar> = Provider { component.cookieJar }

        /** The Pulse environment's id and the tracking session's id, which the gateway's requests carry as headers. */
        @JvmStatic
        fun pulseEnvironmentIdProvider(component: AppComponentImpl) = EnvironmentIdProvider(component.pulseEnvironment)

        @JvmStatic
        fun trackingSessionIdProvider(component: AppComponentImpl) = SessionIdPreferences(component.application.getPreferences())

        /** The ad cards' category labels. */
        @JvmStatic
        fun createAnalyticsSink(component: AppComponentImpl) = adinfo.labels.AdInfoCategoryLabelMapper(
            component.resourcesProvider.get(),
            ad.toggles.AdMainInfoCategoriesToggle(NoOpToggleProvider, component.remoteToggleProvider.get()),
        )

        /** Whether a user is signed in, for the Messages tab. */
        @JvmStatic
        fun getUserSessionStatusProvider(component: AppComponentImpl): UserSessionStatusProvider = component.sessionManager

        /** The location autocomplete's collaborators (GeoAutocompleteActivityInjector). */
        @JvmStatic
        fun locationServiceProvider(component: AppComponentImpl): Provider<LocationService> = component.locationService

        @JvmStatic
        fun preferences(component: AppComponentImpl): SharedPreferences = component.application.getPreferences()

        @JvmStatic
        fun geoRouterProvider(component: AppComponentImpl): GeoGosRepositoryImpl = component.geoGosRepository

        @JvmStatic
        fun neighborsRegionFactoryProvider(component: AppComponentImpl): NeighborsRegionFactoryImpl =
            NeighborsRegionFactoryImpl(component.application)

        @JvmStatic
        fun permissionManagerProvider(component: AppComponentImpl): DefaultPermissionManager =
            DefaultPermissionManager(component.application)

        @JvmStatic
        fun locationFormatterProvider(component: AppComponentImpl): Provider<app.items.LocationFormatter> =
            component.searchTextFormatter

        /** The screen's orientation (kind 1 of the consent providers' factory), for the fullscreen gallery. */
        @JvmStatic
        fun getCmpComponent(component: AppComponentImpl): it.subito.cmp.impl.CmpProviderFactory =
            it.subito.cmp.impl.CmpProviderFactory(ContextProvider(component.application), 1)

        /** Toasts from the application's resources. */
        @JvmStatic
        fun createToastProxy(component: AppComponentImpl): it.subito.common.ui.widget.ToastProxyImpl =
            it.subito.common.ui.widget.ToastProxyImpl(component.application)

        // The Insert tab's fragment.

        /** Whether the user's live ads in a category reach its limit, on the gateway. */
        @JvmStatic
        fun complaintProviderFactory(component: AppComponentImpl): Provider<app.network3.CategoryChecker> = Provider {
            it.subito.adin.impl.threshold.IsOverCategoryAdsThresholdUseCaseImpl(
                component.serviceFactory.createService(
                    it.subito.adin.impl.threshold.ThresholdService::class.java, component.environment.baseUrl(), component.sessionAuthenticator,
                ),
            )
        }

        @JvmStatic
        fun holderProvider(component: AppComponentImpl): Provider<EnvironmentToggle> = Provider { EnvironmentToggle(NoOpToggleProvider) }

        /** The app's preferences, where the Insert tab keeps which onboardings it showed. */
        @JvmStatic
        fun autocompleteModel(component: AppComponentImpl): Provider<SharedPreferences> = Provider { component.application.getPreferences() }

        @JvmStatic
        fun dependencyProvider(component: AppComponentImpl): Provider<app.model.info.NamedItem> = Provider { component.userSessionStore }

        @JvmStatic
        fun categoryRepositoryProvider(component: AppComponentImpl): Provider<adin.category.mapping.CategoryRepository> =
            Provider { categories.FlatCategoryRepository() }

        @JvmStatic
        fun suggestionSchedulerFactory(component: AppComponentImpl): Provider<adin.model.AcceptedRolloutCategoriesRepository> =
            Provider { component.acceptedRolloutCategories }

        /** Opens the insertion flow of a new ad's category (the new flow or the legacy one). */
        @JvmStatic
        fun customTabIntentProviderProvider(component: AppComponentImpl): Provider<adin.model.RenbeToRouter> = Provider {
            app.adin.navigation.RenbeToGateway(component.application, component.acceptedRolloutCategories, component.acceptedLegacyCategories)
        }

        /** The legacy insertion's and the ad edit's router. */
        @JvmStatic
        fun fragmentManagerHelperProvider(component: AppComponentImpl): app.adin.navigation.AdInNavigator =
            app.adin.navigation.AdInNavigator(
                component.application,
                it.subito.adin.legacy.impl.router.AdInLegacyRouterImpl(component.application),
                categories.rollout.CategoryStateResolver(component.acceptedRolloutCategories, component.acceptedLegacyCategories),
                EnvironmentToggle(NoOpToggleProvider),
            )

        @JvmStatic
        fun trackerProvider(component: AppComponentImpl): Provider<Tracker2> = component.trackerProvider

        /** The Knocker pushes' open and dismiss intents. */
        @JvmStatic
        fun intentFactory(component: AppComponentImpl): it.subito.notifications.push.impl.knocker.KnockerNotificationFactory =
            component.knockerNotificationIntents

        /** The login screen's router, for the screens that ask for a login (the terms of service). */
        @JvmStatic
        fun getLoginRouter(component: AppComponentImpl): it.subito.login.impl.LoginRouterImpl =
            it.subito.login.impl.LoginRouterImpl(component.application)

        /** The ad detail's pro advertiser header: the shop (its logo), the advertiser's public name, the dispatchers. */
        @JvmStatic
        fun createShopsDomainUseCase(component: AppComponentImpl): it.subito.shops.impl.domain.ShopDetailRepositoryImpl =
            component.shopDetailRepository

        @JvmStatic
        fun getThreadApi(component: AppComponentImpl): DispatcherProvider = component.dispatchers

        /** The fullscreen gallery's router (the shop's info page opens its photos there). */
        @JvmStatic
        fun getMellaTecRouterProvider(component: AppComponentImpl): Provider<ad.navigation.AdIntentFactory> =
            Provider { it.subito.mellatec.impl.fullscreen.MellaTecRouterImpl(component.application) }

        /** The ad detail's Infocar block: the car's equipment that the ad leaves out, from the car data service (on the gateway). */
        @JvmStatic
        fun getInfocarBlockProvider(component: AppComponentImpl): Provider<it.subito.addetail.impl.ui.blocks.infocar.InfocarInteractor> =
            Provider {
                it.subito.addetail.impl.ui.blocks.infocar.InfocarInteractorImpl(
                    component.serviceFactory.createService(zenrotia.ZenroTiaApi::class.java, component.environment.baseUrl(), Authenticator.NONE),
                )
            }

        /** The ad detail's survey block's presenter (one a block): it targets the survey SDK's survey at the ad. */
        @JvmStatic
        fun createMedalliaSurveyRepo(component: AppComponentImpl) =
            it.subito.survey.impl.medallia.TriggerSurveyPresenterImpl(component.surveyProvider.get(), component.dispatchers)

        @JvmStatic
        fun createUserData(component: AppComponentImpl): it.subito.userdata.impl.PublicUserDataRepositoryImpl =
            component.publicUserDataRepository.get() as it.subito.userdata.impl.PublicUserDataRepositoryImpl

        /** The ad detail's private advertiser header: the advertiser's record, the trust profile, the seniority's text, the presence toggle. */
        @JvmStatic
        fun createAccountsRepository(component: AppComponentImpl): accounts.AccountsRepository =
            it.subito.account.impl.repository.AccountsRepositoryImpl(
                component.serviceFactory.createService(app.api.search.ReplyUsersApi::class.java, component.environment.baseUrl(), component.sessionAuthenticator),
                component.serviceFactory.createService(app.api.search.AccountSearchApi::class.java, component.environment.baseUrl(), component.sessionAuthenticator),
            )

        @JvmStatic
        fun createTrustService(component: AppComponentImpl): trust.status.TrustRepository = component.trustRepository

        @JvmStatic
        fun getSeniorityFormatter(component: AppComponentImpl): app.text2.StringCombiner =
            it.subito.common.ui.formatters.AdvertiserSeniorityFormatterImpl(component.application)

        @JvmStatic
        fun createPresenceToggle(component: AppComponentImpl): di.factories.PresenceToggle =
            di.factories.PresenceToggle(NoOpToggleProvider, component.remoteConfigSource)

        /** The complaint screen's router (the ad page's report block opens it). */
        @JvmStatic
        fun notificationSettingsFragmentInjector(component: AppComponentImpl): Provider<app.intents.IntentFactory> =
            Provider { it.subito.complaint.impl.navigation.ComplaintRouterImpl(component.application) }

        /** The search's tracking info (the ad detail's favourite-intention block tracks its heart with it). */
        @JvmStatic
        fun getChatProvider(component: AppComponentImpl): Provider<app.search2.ControlState> =
            dagger.internal.Provider { component.searchTrackingInfo }
    }

    // Launcher, home and deep links.

    /** The routers of the screens that the launch, the links and the home open. */
    val mainRouter = dagger.internal.Provider<app.launch.IntentFactory> { MainRouterImpl(application) }
    val adDetailRouter = dagger.internal.Provider<app.intent.IntentFactory> { AdDetailRouterImpl(application) }
    val listingRouter = dagger.internal.Provider<SearchIntentProvider> { ListingRouterImpl(application) }
    val promoteRouter = dagger.internal.Provider<PromoteIntentFactory> { PromoteRouterImpl(application) }

    /** The screen of each link destination. */
    val deepLinkIntentResolver: IntentResolver by lazy {
        DeepLinkIntentFactoryImpl(
            TermsOfServiceRouterImpl(application),
            BillingInfoRouterImpl(application),
            ShopsRouterImpl(application),
            SettingsRouterImpl(application),
            DeletionRouterImpl(application),
            adDetailRouter.get(),
            mainRouter.get(),
            FavoriteDeletedRelatedAdsRouterImpl(application),
            UserProfileRouterImpl(application),
            listingRouter.get(),
            TransactionsRouterImpl(application),
            AccountActivationRouterImpl(application),
            ChromeCustomTabsRouterImpl(application),
            ResetPasswordRouterImpl(application),
        )
    }
    val urlRouter = dagger.internal.Provider<UrlRouter> { ResolveInternalLinkUseCaseImpl(deepLinkResolver, deepLinkIntentResolver) }
    val launchLinkUseCase = dagger.internal.Provider<LoginInputMapper> {
        ResolveLaunchLinkUseCaseImpl(
            deepLinkResolver,
            deepLinkIntentResolver,
            DeepLinkDestinationTracker(tracker, techEventsEnabledToggle),
            DefaultDestinationMapper(),
            BackStackCreatorImpl(application),
            DeepLinkNavigationFixToggle(remoteConfigSource, NoOpToggleProvider),
        )
    }
    val backStackFactory = dagger.internal.Provider<BackStackFactory> { DeepLinkTaskStackFactory(application, mainRouter.get()) }

    // Login, password recovery and social sign-in.

    /** The pending sign-up's credentials and those of the logged in user, in the login preferences. */
    val credentialsStore: CredentialsStore by lazy {
        SecretCredentialsAdapter(secretStore)
    }

    /** Keeps the session of a login or sign-up. */
    val credentialsHandler: CredentialsHandler get() = sessionManager

    /** The fraud-detection session id that goes with a login. */
    val tmxSessionIds: SessionRepository by lazy {
        TmxSessionIdProviderImpl(PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("tmx_session") })
    }

    /** A consent check for each of its users: one countdown shared by all would cancel the others' pending checks. */
    val cmpConsentStatusProvider: CmpConsentStatusProviderImpl get() =
        CmpConsentStatusProviderImpl(didomi, CmpCountDownTimerImpl(dispatchers), cmpPreferences)

    val socialSignInToggle: SocialSignInToggle by lazy { SocialSignInToggle(NoOpToggleProvider, remoteConfigSource) }

    /** Google and Facebook sign-in, their tokens exchanged on the gateway. */
    val socialLoginRepository: SocialLoginRepositoryImpl by lazy {
        SocialLoginRepositoryImpl(
            sessionManager,
            credentialsStore,
            SocialLoginDataSourceImpl(
                serviceFactory.createService(SocialLoginApi::class.java, environment.baseUrl(), Authenticator.NONE),
                tmxSessionIds,
                EnvironmentToggle(NoOpToggleProvider),
            ),
            GoogleSignInDataSourceImpl(false),
            FacebookLoginDataSourceImpl(),
            dispatchers,
            socialSignInToggle,
        )
    }

    // Main screen.

    /** The app's deprecation status on the gateway. */
    val deprecationStatus = dagger.internal.Provider<SuspendDataProvider> {
        DeprecationRepositoryImpl(
            dispatchers, json, serviceFactory.createService(DeprecationService::class.java, environment.baseUrl(), Authenticator.NONE),
        )
    }

    /** Tracks, once per version, whether the user joined the beta programme. */
    val enrollmentTask = dagger.internal.Provider<EnrollmentTask> {
        EnrollmentChecker(
            BetaTesterToggle(NoOpToggleProvider, remoteConfigSource), tracker, application.getPreferences(),
            packageInfo.versionName.orEmpty(),
        )
    }

    /** The in-app update (Play Core), offered to the main screen. */
    val appUpdateHandler: ActivityHolder by lazy {
        AppUpdateHandler(
            AppUpdateManagerFactory.create(application), PackageInfoCompat.getLongVersionCode(packageInfo),
            application.getPreferences(), tracker,
        )
    }

    /** Drops the deltas of deleted saved searches and refreshes the others' new-ads counts. */
    val deltaAdSearchesInteractor: DeltaAdSearchesInteractorImpl by lazy {
        DeltaAdSearchesInteractorImpl(deltaSearchesRepository, savedSearchesLocal, AdsDeltaDataSourceImpl(searchDataSource))
    }

    val newSavedSearchesFlowToggle =
        dagger.internal.Provider { NewSavedSearchesFlowEnabledToggle(NoOpToggleProvider, remoteConfigSource) }
    val savedSearchesToggle = dagger.internal.Provider { SavedSearchesToggle(NoOpToggleProvider, remoteConfigSource) }

    /** Reloads the saved searches from the gateway and refreshes each one's new-ads delta. */
    val badgeUpdateUseCase = dagger.internal.Provider<BadgeUpdateUseCase> {
        RefreshSavedSearchesUseCaseImpl(
            SavedSearchesServiceImpl(savedSearchesLocal, savedSearchesRemote), deltaSearchesRepository,
            RefreshDeltaAdSearchUseCaseImpl(deltaAdSearchesLocal, AdsDeltaDataSourceImpl(searchDataSource)),
        )
    }

    /** When the notification-permission reminder is due (its times in their own preferences, from ReminderAndFavoritesProvider). */
    private val permissionReminderManager by lazy {
        PermissionReminderManager(
            app.favorites.factory.ReminderAndFavoritesProvider(ContextProvider(application), 0).get() as SharedPreferences,
            CurrentTimeProvider(),
            PermissionReminderToggle(NoOpToggleProvider, remoteConfigSource), sessionManager,
        )
    }

    /** Asks for the notification permission before the saved and messages tabs (one per screen). */
    fun createNotificationPermissionContract(): NotificationPermissionContract =
        NotificationPermissionContract(
            tracker, NotificationPermissionStateUseCase(), permissionReminderManager, sessionManager, Build.VERSION.SDK_INT,
        )

    val adsConfig = AdsConfig()

    /** The category picker's categories: the catalogue less the remote toggle's hidden ones. */
    fun createCategoriesUseCase() = app.categories.VisibleCategoriesUseCase(
        app.toggles.filters.HiddenCategoriesToggle(NoOpToggleProvider, remoteConfigSource),
    )

    /** Injects the custom views that ask for it (binding.bind): the social sign-in widget's routers, the profile picture's toggle. */
    val viewBinder: binding.ViewBinder = binding.ViewBinderRegistry(
        com.google.common.collect.ImmutableMap.builder<Class<*>, app.util2.Supplier<*>>().putAll(com.google.common.collect.ImmutableMap.of(
            it.subito.sociallogin.impl.widget.SocialLoginViewImpl::class.java,
            app.util2.Supplier { SocialLoginViewBuilder(this) },
            it.subito.userprofile.ui.ProfilePictureView::class.java,
            app.util2.Supplier { ProfilePictureViewBuilder(this) },
            it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserProHeaderView::class.java,
            app.util2.Supplier { AdvertiserProHeaderViewBuilder(this) },
            it.subito.addetail.impl.ui.blocks.share.DorneLixView::class.java,
            app.util2.Supplier { DorneLixViewBuilder(this) },
            it.subito.addetail.impl.ui.blocks.advertiser.AdvertiserPrivateHeaderView::class.java,
            app.util2.Supplier { AdvertiserPrivateHeaderViewBuilder(this) },
            it.subito.search.impl.category.CategoryPickerView::class.java,
            app.util2.Supplier { CategoryPickerViewBuilder(this) },
            it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView::class.java,
            app.util2.Supplier { AdFavoriteIntentionViewBuilder(this) },
            it.subito.survey.impl.medallia.TriggerSurveyView::class.java,
            app.util2.Supplier { TriggerSurveyViewBuilder(this) },
            it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarView::class.java,
            app.util2.Supplier { AdInfocarViewBuilder(this) },
            it.subito.addetail.impl.ui.blocks.reply.ZalroRenView::class.java,
            app.util2.Supplier { ZalroRenViewBuilder(this) },
        )).put(it.subito.ralvedor.impl.RadiusSelectorView::class.java, app.util2.Supplier { radiusSelectorViewBuilder })
            .put(it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView::class.java, app.util2.Supplier { AdFavoriteViewBuilder(this) })
            .put(it.subito.home.impl.widgets.seller.SellerWidgetViewImpl::class.java, app.util2.Supplier { SellerWidgetViewBuilder(this) })
            .put(it.subito.home.impl.widgets.verticals.VerticalsWidgetViewImpl::class.java, app.util2.Supplier { VerticalsWidgetViewSubcomponentBuilder(this) })
            .put(it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewImpl::class.java, app.util2.Supplier { TuttoSubitoViewBuilder(this) })
            .put(it.subito.home.impl.widgets.wellanix.WellaNixViewImpl::class.java, app.util2.Supplier { WellaNixViewBuilder() })
            .put(it.subito.tos.impl.widget.ToSSignUpViewImpl::class.java, app.util2.Supplier { ToSSignUpViewBuilder(this) })
            .put(it.subito.mellatec.impl.preview.MellaTecPreviewView::class.java, app.util2.Supplier { MellaTecPreviewViewBuilder(this) })
            .put(it.subito.complaint.impl.presentation.block.AdComplaintView::class.java, app.util2.Supplier { AdComplaintViewSubcomponentBuilder(this) })
            .put(it.subito.fenvetor.impl.FenveTorView::class.java, app.util2.Supplier { fenveTorViewBuilder() })
            .put(it.subito.external.services.impl.ExternalServicesView::class.java, app.util2.Supplier { ExternalServicesViewBuilder(this) })
            .put(it.subito.addetailadparams.impl.params.AdParamsView::class.java, app.util2.Supplier { AdParamsViewInjectorBuilder(this) })
            .put(it.subito.addetail.impl.ui.blocks.safetytips.AdSafetyTipsView::class.java, app.util2.Supplier { AdSafetyTipsViewBuilder(this) })
            .put(it.subito.addetailpaymentmethods.impl.discovertuttosubito.DiscoverTuttoSubitoViewImpl::class.java, app.util2.Supplier { DiscoverTuttoSubitoViewSubcomponentBuilder() })
            .put(it.subito.adv.impl.widget.DetailCardBlockNativeView::class.java, app.util2.Supplier { DetailCardBlockNativeViewSubcomponentBuilder(this) })
            .put(it.subito.home.impl.widgets.carousel.CarouselViewImpl::class.java, app.util2.Supplier { CarouselViewBuilder(this) })
            .put(it.subito.home.impl.widgets.promotecarousel.PromoteCarouselViewImpl::class.java, app.util2.Supplier { PromoteCarouselViewBuilder() })
            .put(it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl::class.java, app.util2.Supplier { AdGeneralInfoViewBuilder() }).build(),
    )

    /** The radius map's slider labels its distance through the radius formatter (no builder for it exists). */
    private val radiusSelectorViewBuilder = object : binding.ViewBinder.ViewComponentBuilder, binding.ViewBinder {
        override fun view(view: android.view.View) = this
        override fun build() = this
        override fun bind(view: android.view.View) {
            (view as it.subito.ralvedor.impl.RadiusSelectorView).getFormattedDistanceUseCase =
                it.subito.ralvedor.impl.DistanceFormatter(resourcesProvider.get())
        }
    }

    /** The gateway's favourites service: the favourite ads and the favourites-messages preference. */
    private val favoriteApi by lazy {
        serviceFactory.createService(favorites.network2.FavoriteService::class.java, environment.baseUrl(), sessionAuthenticator)
    }

    /** The favourite ads: kept in Room (the latest first), synced with the gateway. */
    val favoritesService: app.favorites.FavoritesService by lazy {
        it.subito.favorites.impl.FavoritesInteractorImpl(
            it.subito.database.favorites.FavoritesLocalDataSourceImpl(roomDatabase.favoritesDao(), dispatchers),
            it.subito.favorites.impl.FavoriteRepositoryImpl(
                searchDataSource,
                favoriteApi,
                sessionManager,
            ),
            dispatchers,
        )
    }

    /** The chat with an advertiser about an ad (the messaging SDK's conversation): opens it, tells whether it exists. */
    internal val messagingInteractor: it.subito.messaging.impl.conversation.MessagingInteractorImpl by lazy {
        it.subito.messaging.impl.conversation.MessagingInteractorImpl(
            it.subito.messaging.impl.conversation.MessagingDataSourceImpl(messagingObjectLocator, dispatchers),
        )
    }

    /** Whether the session's user still has the default public name (the favourite ads' reply asks for one). */
    internal val isDefaultNameUseCase by lazy {
        it.subito.userdata.impl.IsDefaultNameUseCaseImpl(
            sessionManager,
            serviceFactory.createService(userdata.network.UserProfileApi::class.java, environment.baseUrl(), Authenticator.NONE),
            it.subito.userdata.impl.UserDataErrorMapperImpl(),
        )
    }

    /** Copies a phone number to the clipboard and confirms it (the favourite ads' call without a dialer). */
    internal val messageDisplay: app.messages.MessageDisplay get() = clipboardNotifier

    /** The ad cells' promo ribbon and availability badge toggles (the cells read them from the application). */
    internal val promoRibbonToggle by lazy { toggles.listing.PromoRibbonToggle(remoteConfigSource, NoOpToggleProvider) }
    internal val adAvailabilityToggle by lazy { toggles.listing.AdAvailabilityToggle(remoteConfigSource) }

    /** The injector map as dagger's dispatching injector (the Saved tab's pages inject themselves through it). */
    @Suppress("UNCHECKED_CAST")
    internal fun dispatchingInjector(): dagger.android.DispatchingAndroidInjector<Any> =
        dagger.android.DispatchingAndroidInjector_Factory.newInstance(
            injectorFactories as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, emptyMap(),
        )

    /** The unread messages behind the messages tab's badge: the messaging SDK's count. */
    private val unreadCountSource = UnreadCountSource {
        messagingObjectLocator.provideCountUnreadMessagesUseCase().getUnreadMessagesFlow().map { it.toInt() }.asObservable()
    }

    /** The saved sections' and the messages' badge counters. */
    internal val badgeManager: BadgeManagerImpl by lazy {
        BadgeManagerImpl(unreadCountSource, deltaSearchesRepository, fenlaToShownStore)
    }

    // The messaging SDK's UI.

    /**
     * The messaging SDK's locator: the app's routers, REST client, session, toggles and resources for the SDK.
     * Building it opens the SDK's Room database; the startup hook (MessagingUiInitializer) hands it to the SDK.
     * The first commit's MessagingAgentProvider builds it from these providers.
     */
    val messagingObjectLocator: it.subito.messaging.impl.MessagingObjectLocator2 by lazy {
        val transactionsLauncher = transactions.navigation.TransactionsLauncher()
        val messagingToggle = messaging.MessagingToggle(NoOpToggleProvider, remoteConfigSource)
        it.subito.messaging.impl.MessagingAgentProvider(
            app.address.FragmentProvider.create(application),
            app.util2.Supplier { environment },
            app.address.FragmentProvider.create(packageInfo.versionName.orEmpty()),
            app.util2.Supplier { mainRouter.get() },
            app.address.FragmentProvider.create(
                network.AuthenticatedOkHttpClientFactory(
                    dagger.Lazy { sharedOkHttpClient },
                    EnvironmentIdProvider(pulseEnvironment),
                    SessionIdPreferences(application.getPreferences()),
                    PackageInfoCompat.getLongVersionCode(packageInfo),
                    packageInfo.versionName.orEmpty(),
                    false,
                    Build.VERSION.SDK_INT,
                    Build.VERSION.RELEASE,
                    Build.MODEL,
                    ConnectivityManagerImpl(application),
                ),
            ),
            app.address.FragmentProvider.create(
                it.subito.messaging.impl.networking.MessagingConversationsRepositoryImpl(
                    serviceFactory.createService(
                        it.subito.messaging.impl.networking.ConversationsService::class.java, environment.baseUrl(), Authenticator.NONE,
                    ),
                ),
            ),
            app.address.FragmentProvider.create(transactions.toggles.MessagingTransactionsToggle(remoteConfigSource, NoOpToggleProvider)),
            app.address.FragmentProvider.create(messagingToggle),
            app.util2.Supplier { it.subito.messaging.impl.providers.IntegrationClickProvider(transactionsLauncher) },
            app.util2.Supplier {
                it.subito.messaging.impl.providers.SubitoSystemMessageClickedProvider(
                    transactionsLauncher,
                    app.ad.routing.Marker2(),
                    it.subito.textualreview.impl.router.TextualReviewsRouterImpl(application),
                )
            },
            app.address.FragmentProvider.create(UserProfileRouterImpl(application)),
            app.util2.Supplier { tracker },
            app.address.FragmentProvider.create(resourcesProvider.get()),
            app.address.FragmentProvider.create(it.subito.messaging.impl.providers.SubitoSessionProvider(sessionManager)),
            app.address.FragmentProvider.create(false),
            app.address.FragmentProvider.create(getCmpConfig(this)),
            app.factory.ConfigProvider(dagger.internal.Provider { messagingToggle }),
        ).get() as it.subito.messaging.impl.MessagingObjectLocator2
    }

    /** Hands the Marketing Cloud pushes and the new push tokens to its SDK. */
    val marketingCloudNotificationHandler by lazy {
        it.subito.notifications.push.impl.marketingcloud.MarketingCloudNotificationHandler(tracker, techEventsEnabledToggle)
    }

    // Location autocomplete.

    /** The places of the geo service (the zip codes of those sent kept in Room), for the location autocomplete. */
    val autocompleteTownRepository by lazy {
        app.autocomplete.town.AutocompleteTownRepository(
            app.autocomplete.town.AutocompleteTownDatabaseProvider().createDatabase(application).autocompleteDao()
        )
    }

    val geoGosRepository: GeoGosRepositoryImpl by lazy {
        GeoGosRepositoryImpl(
            GeoGosLocalDataSourceImpl(dispatchers, geoGosDatabase.getGeoGosDao()),
            GeoGosRemoteDataSourceImpl(
                dispatchers,
                serviceFactory.createService(GeoGosService::class.java, environment.baseUrl(), Authenticator.NONE),
            ),
        )
    }

    /** The device's position, from the fused location provider. */
    val locationService = dagger.internal.Provider { LocationService(application) }

    /** Names a search's location and radius, as the radius list shows them. */
    val searchTextFormatter = dagger.internal.Provider<app.items.LocationFormatter> {
        ResourceSearchTextFormatter(application, resourcesProvider.get()).apply {
            getRadiusDistanceUseCase = DistanceLabelMapper(DistanceFormatter(resourcesProvider.get()))
        }
    }

    // The Insert tab.

    /** The categories whose new ads go to the new insertion flow, and those that stay on the legacy one. */
    internal val acceptedRolloutCategories by lazy {
        categories.RolloutCategoryFilter(
            categories.FlatCategoryRepository(),
            renravel.AdInRolloutNewFlowCategoriesToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }
    private val acceptedLegacyCategories by lazy {
        categories.LegacyCategoryFilter(
            categories.MacroCategoryRepository(),
            renravel.AdInDisabledLegacyCategoriesToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }

    /** The user's details kept on the device (whether a professional seller). */
    internal val userSessionStore by lazy {
        app.providers8.UserSessionStore(
            app.preferences.ReplyPreferences(application.getSharedPreferences("reply_preferences", Context.MODE_PRIVATE)),
            app.preferences.UserPreferences(application.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)),
        )
    }

    // Replies to ads.

    /** Sends replies to ads and pro offers to the reply host, with the messaging version header. */
    val replySender = dagger.internal.Provider<app.reply.ReplySender> {
        it.subito.zalroren.impl.messaging.ZalroRenRepositoryImpl(
            json,
            serviceFactory.createService(zalroren.networking.ReplyAdApi::class.java, environment.baseUrl(), sessionAuthenticator),
            dagger.internal.Provider {
                com.fenlelia.messaging.core.common.data.repositories.source.headers.McVersionHeader(packageInfo.versionName.orEmpty())
                    .versionHeaderValue
            },
        )
    }

    /** Reveals an ad's phone number from the contacts host. */
    val phoneNumberUseCase by lazy {
        it.subito.zalroren.impl.phone.RetrievePhoneNumberFromAdUseCaseImpl(
            serviceFactory.createService(it.subito.zalroren.impl.phone.PhoneNumberService::class.java, environment.baseUrl(), sessionAuthenticator),
            dispatchers,
            ConnectivityManagerImpl(application),
        )
    }

    // Promote an ad.

    /** The paid options offered for an ad, the payment token and the purchase of promote options. */
    val promoteInteractor: it.subito.promote.impl.domain.PromoteInteractor by lazy {
        it.subito.promote.impl.domain.DefaultPromoteInteractor(
            app.features.di.PoUiBeDrivenEnabledToggle(remoteConfigSource),
            AppResourcesProvider(application),
            promoteDataSource,
        )
    }

    private val promoteDataSource by lazy {
        it.subito.promote.impl.networking.PurchaseDataSourceImpl(
            serviceFactory.createService(it.subito.promote.impl.networking.PromoteApi::class.java, environment.baseUrl(), sessionAuthenticator),
            app.features.di.DynamicPricingToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }

    /** Checks a promo code against the cart of promote options. */
    val promoteVoucherUseCase: app.voucher.promote.PromoteVoucherUseCase by lazy {
        it.subito.voucher.impl.ValidateVoucherUseCaseImpl(
            object : errors2.ErrorMapper() {},
            serviceFactory.createService(app.voucher.networking.VoucherApi::class.java, environment.baseUrl(), Authenticator.NONE),
        )
    }

    /** The Cactus notification snackbars that the clipboard notifiers show (my ads, the promote page). */
    private val notificationSnackbars = object : it.subito.common.ui.widget.SnackbarFactory2<it.subito.common.ui.snackbar.NotificationSnackbar> {
        override fun createSnackbar(actionTextRes: Int, text: String, anchor: android.view.View) =
            it.subito.common.ui.snackbar.NotificationSnackbar.make(anchor, text, null, actionTextRes, null)
        override fun makeSnackbar(view: android.view.View, resId: Int, duration: Int) =
            it.subito.common.ui.snackbar.NotificationSnackbar.make(view, application.getString(resId), null, duration, null)
    }

    /** Copies a text (a promo code) to the clipboard and confirms it (my ads, the promote page). */
    private val clipboardNotifier by lazy {
        app.clipboard.ClipboardNotifier(
            application.getSystemService(android.content.ClipboardManager::class.java)!!,
            resourcesProvider.get(), notificationSnackbars, ToastProxyImpl(application), android.os.Build.VERSION.SDK_INT,
        )
    }

    /** The promo code banners (my ads, the promote page), on the gateway. */
    private val promoBannerRepository by lazy {
        it.subito.promobanner.impl.domain.PromoBannerRepositoryImpl(
            app.features.di.VoucherBannerToggle(NoOpToggleProvider, remoteConfigSource),
            serviceFactory.createService(promobanner.networking.BannersApi::class.java, environment.baseUrl(), Authenticator.NONE),
            it.subito.promobanner.impl.domain.PromoBannerModel(),
            it.subito.promobanner.impl.domain.PromoBannerErrorMapper(),
        )
    }

    /** The user's subscriptions (my ads, the promote page), on the gateway. */
    private val subscriptionsRepository by lazy {
        it.subito.subscription.impl.SubscriptionsRepositoryImpl(
            it.subito.subscription.impl.SubscriptionsDataSourceImpl(
                serviceFactory.createService(subscription.networking.SubscriptionApi::class.java, environment.baseUrl(), sessionAuthenticator),
                dispatchers,
            ),
        )
    }

    /** The promote page's model for an ad and the entry point that opened the page. */
    fun promoteModel(
        adProperties: promote.api.AdPromoteProperties,
        entryPoint: it.subito.promote.api.PromoteEntryPoint,
    ): it.subito.promote.impl.talvitec.PromoteModelImpl {
        val extraGroupToggle = app.features.di.FakeDoorPaidOptionGroupToggle(
            NoOpToggleProvider, remoteConfigSource, app.provider2.PromoteFakeExtraGroupExperiment(NoOpToggleProvider, remoteConfigSource),
        )
        val packageGroupToggle = app.features.di.FakeDoorPaidOptionExperimentToggle(
            NoOpToggleProvider, remoteConfigSource, app.provider2.PromoteFakePackageGroupExperiment(NoOpToggleProvider, remoteConfigSource),
        )
        val groupsMapper = it.subito.promote.impl.talvitec.PaidOptionGroupsMapper()
        val resources = AppResourcesProvider(application)
        return it.subito.promote.impl.talvitec.PromoteModelImpl(
            promote.fees.FeeListUseCase(promoteDataSource),
            adProperties,
            entryPoint,
            tracker,
            conversionTracker,
            it.subito.promote.impl.talvitec.promo.PromoBannerFormatterUseCaseImpl(promoBannerRepository),
            it.subito.promote.impl.talvitec.GetFormattedTalviTecUseCaseImpl(
                it.subito.promote.impl.talvitec.GetTalviTecUiUseCaseImpl(
                    sessionManager,
                    subscriptionsRepository,
                    app.features.di.ExperimentToggle(remoteConfigSource, app.provider2.PromotePackageProsExperiment(NoOpToggleProvider, remoteConfigSource)),
                ),
                groupsMapper,
                promoteInteractor,
                it.subito.promote.impl.talvitec.packages.TalviTecFormatterImpl(groupsMapper, resources),
                app.features.di.PoUiBeDrivenEnabledToggle(remoteConfigSource),
                it.subito.promote.impl.talvitec.FakeDoorTalviTecMapper(extraGroupToggle, packageGroupToggle),
            ),
            it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfoMapper(extraGroupToggle, packageGroupToggle),
            it.subito.promote.impl.talvitec.TalviTecInputMapper(),
            it.subito.promote.impl.talvitec.TalviTecInputMapper2(resources),
            clipboardNotifier,
            dispatchers,
            techEventsEnabledToggle,
        )
    }

    // Push notifications.

    /** The Knocker pushes' open (through the launcher) and dismiss intents. */
    val knockerNotificationIntents by lazy {
        it.subito.notifications.push.impl.knocker.KnockerNotificationIntents(application, it.subito.launch.impl.LaunchRouterImpl(application))
    }

    /**
     * The Knocker push manager: sets Knocker up with the handlers of the push types (chat messages through the
     * messaging SDK's intents, the others opened through the launcher) and subscribes the signed-in user.
     */
    val knockerPushManager by lazy {
        val environmentToggle = EnvironmentToggle(NoOpToggleProvider)
        val notificationManager = application.getSystemService(android.app.NotificationManager::class.java)!!
        val notificationFactory = notification.MessagingNotificationFactory(application, notificationManager, resourcesProvider.get())
        it.subito.notifications.push.impl.knocker.KnockerPushManagerImpl(
            environmentToggle,
            providers3.BitUtils(),
            application,
            it.subito.notifications.push.impl.knocker.KnockerSubscriptionManagerImpl(environmentToggle),
            it.subito.notifications.push.impl.knocker.KnockerSubscriptionStatusStore(
                application.getSharedPreferences("knocker_preferences", Context.MODE_PRIVATE),
            ),
            sessionManager,
            com.oblera.knocker.android.SPTKnockerEventTracker(pulseEnvironment),
            it.subito.notifications.push.impl.knocker.KnockerEmptyState(),
            it.subito.notifications.push.impl.knocker.KnockerHandlerRouter(
                ad.toggles.KnockerPushTopicsToggle(NoOpToggleProvider, remoteConfigSource),
                it.subito.notifications.push.impl.knocker.handlers.MessagingNotificationHandler(
                    notificationManager, dispatchers, notificationFactory,
                    messaging.notification.NotificationIntentFactory(
                        messagingObjectLocator.provideNotificationProcessor(application),
                        messagingObjectLocator.provideContentIntentProvider(application),
                    ),
                    tracker, resourcesProvider.get(), techEventsEnabledToggle,
                    messagingObjectLocator.provideNotificationActionInjector(application),
                ),
                it.subito.notifications.push.impl.knocker.handlers.DefaultNotificationHandler(
                    application, dispatchers, knockerNotificationIntents, notificationFactory, notificationManager, tracker,
                    techEventsEnabledToggle,
                ),
            ),
            app.notifications.knocker.KnockerPushNotificationMapper(),
            knockerNotificationIntents,
            tracker,
            dispatchers,
        )
    }
    // Settings hub.

    /** Logs the user out (the settings hub's logout row) and refreshes the session. */
    val sessionInteractor by lazy {
        it.subito.session.impl.interactors.SessionInteractorImpl(
            credentialsHandler,
            sessionManager,
            serviceFactory.createService(account.api.LogoutApi::class.java, environment.baseUrl(), Authenticator.NONE),
            serviceFactory.createService(account.api.SessionApi::class.java, environment.baseUrl(), sessionAuthenticator),
        )
    }

    // Personal data settings.

    /** A page of TrxActivity's graph: [inject] sets its members for the flow of the activity's integration scope. */
    private inline fun <reified F : androidx.fragment.app.Fragment> trxPage(crossinline inject: (F, app.integration.IntegrationState) -> Unit) =
        Provider {
            AndroidInjector.Factory<Any> { _ ->
                AndroidInjector<Any> { instance ->
                    val page = instance as F
                    inject(page, (page.requireActivity() as it.subito.transactions.impl.TrxActivity).integrationScope)
                }
            }
        }

    /** The gateway's transactions: a transaction by its flow, and the actions the seller's pages run on it. */
    private val p2pTransactionApi by lazy {
        serviceFactory.createService(transactions.networking.P2pTransactionApi::class.java, environment.baseUrl(), sessionAuthenticator)
    }
    internal val getTransactionUseCase by lazy {
        it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl(app.transactions.mapping.TransactionExceptionMapper(), p2pTransactionApi)
    }
    internal val transactionActions by lazy {
        it.subito.transactions.impl.common.repositories.MappingPaymentRepository(app.transactions.mapping.TransactionExceptionMapper(), p2pTransactionApi)
    }
    internal val transactionRepository by lazy {
        it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl(app.transactions.mapping.TransactionExceptionMapper(), p2pTransactionApi)
    }

    /** An activity's MVI model from the MVI model provider: kept in the activity's store, made by [model] the first time. */
    private inline fun <reified M : androidx.lifecycle.ViewModel> mviModel(owner: androidx.lifecycle.ViewModelStoreOwner, model: Provider<M>) =
        app.viewmodel2.MviViewModelProvider(app.lifecycle.factory.MapViewModelFactory(mapOf(M::class.java to model))).create(owner, M::class)

    /** The gateway's trust service (the trust token, pick-a-buyer's items), one for the trust repository, the trust SDK and my ads. */
    val trustApi: trust.network.TrustApi by lazy {
        serviceFactory.createService(trust.network.TrustApi::class.java, environment.baseUrl(), sessionAuthenticator)
    }

    /** The user's trust data: presence (on the profile host, with a gateway token), profile and reviews. */
    val trustRepository: trust.status.TrustRepository by lazy {
        val reviewSource = di.factories.ReviewSourceToggle(NoOpToggleProvider, remoteConfigSource)
        it.subito.trust.impl.TrustRepositoryImpl(
            trustApi,
            serviceFactory.createService(trust.network.SettingsApi::class.java, environment.profileApiUrl, Authenticator.NONE),
            serviceFactory.createService(trust.network.FeedbackApi::class.java, environment.feedbackApiUrl, Authenticator.NONE),
            serviceFactory.createService(trust.network.UserProfileApi::class.java, environment.profileApiUrl, Authenticator.NONE),
            reviewSource,
            app.trust.presence.ProfileInfoMapperImpl(reviewSource, app.trust.presence.PresenceStatusMapper()),
        )
    }

    /** Opens the town picker (the personal data settings, the sign-up). */
    internal val townsAutocompleteRouter = it.subito.search.impl.TownsAutocompleteNavigatorImpl()

    /** The signed-in user's own data (the personal data settings, the public-name dialog), on the gateway. */
    fun userDataRepository() = it.subito.userdata.impl.UserDataRepositoryImpl(
        sessionManager,
        serviceFactory.createService(userdata.network.UserDataApi::class.java, environment.baseUrl(), Authenticator.NONE),
        it.subito.userdata.impl.UserDataErrorMapperImpl(),
    )

    /** The favourites messages preference (the personal data settings). */
    internal val systemMessagePreferenceRepository by lazy {
        it.subito.favorites.impl.settings.SystemMessagePreferenceRepositoryImpl(
            sessionManager,
            favoriteApi,
            it.subito.favorites.impl.settings.ThrowableErrorMapper(),
        )
    }

    /** The public data (name, picture) of any user, from the gateway. */
    val publicUserDataRepository: dagger.internal.Provider<app.user.UserNameUpdater> = dagger.internal.Provider {
        it.subito.userdata.impl.PublicUserDataRepositoryImpl(
            serviceFactory.createService(userdata.network.UserProfileApi::class.java, environment.baseUrl(), Authenticator.NONE),
            it.subito.userdata.impl.UserDataErrorMapperImpl(),
        )
    }

    /** The shop directory's pages, on the gateway. */
    val shopsDirectoryRepository: it.subito.shops.impl.domain.ShopsDirectoryRepository by lazy {
        it.subito.shops.impl.domain.ShopsDirectoryRepositoryImpl(
            serviceFactory.createService(shops.api.ShopsApi::class.java, environment.baseUrl(), Authenticator.NONE),
            shop.mapper.ShopResponseMapper(), dispatchers,
        )
    }

    /** The shops' details (cached), on the gateway. */
    val shopDetailRepository: it.subito.shops.impl.domain.ShopDetailRepositoryImpl by lazy {
        it.subito.shops.impl.domain.ShopDetailRepositoryImpl(
            serviceFactory.createService(shops.api.ShopsApi::class.java, environment.baseUrl(), Authenticator.NONE),
            shop.mapper.ShopResponseMapper(), shop.mapper.ShopContactMapper(),
        )
    }

    // Ad detail's private advertiser blocks.

    /** The private advertiser's top block, as the ad detail's block view factory takes it for [activity]. */
    internal fun adAdvertiserPrivateTopViewBuilder(activity: androidx.appcompat.app.AppCompatActivity) =
        it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewBuilder(
            activity,
            it.subito.zalroren.impl.messaging.ZalroRenMessagingHook(),
            it.subito.login.impl.LoginRouterImpl(application),
            app.adlist.IntentFactory(messagingInteractor::createIntent),
            UserProfileRouterImpl(application),
            dispatchers,
            transactionEligibilityFilter(),
            zalroRenTracker(),
            isDefaultNameUseCase,
            messagingInteractor,
            sessionManager,
            tracker,
            it.subito.common.ui.widget.SnackbarFactory(),
            it.subito.userdata.impl.publicname.PublicNameDialogMarker(),
            it.subito.thread.impl.ThrottlerImpl(),
        )

    /** The private advertiser's bottom block (the counters, the favourite-seller button), as the block view factory takes it. */
    internal fun adAdvertiserPrivateBottomViewFactory(activity: androidx.appcompat.app.AppCompatActivity) =
        it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewFactory(
            activity,
            Companion.createAccountsRepository(this),
            it.subito.selvora.impl.ResultsCountRepositoryImpl(searchDataSource),
            di.factories.FenlaToToggle(NoOpToggleProvider, remoteConfigSource),
            it.subito.fenlato.impl.CyleRenButtonModelImpl(fenlaToRepository, dispatchers),
            it.subito.fenlato.impl.FenlaToUiFactory(),
            it.subito.zalroren.impl.messaging.ZalroRenMessagingHook(),
            it.subito.login.impl.LoginRouterImpl(application),
            transactionEligibilityFilter(),
            app.adlist.IntentFactory(messagingInteractor::createIntent),
            UserProfileRouterImpl(application),
            dispatchers,
            zalroRenTracker(),
            isDefaultNameUseCase,
            di.factories.DealCounterToggle(NoOpToggleProvider, remoteConfigSource),
            trustRepository as it.subito.trust.impl.TrustRepositoryImpl,
            messagingInteractor,
            sessionManager,
            tracker,
            it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher(),
            it.subito.common.ui.widget.SnackbarFactory(),
            it.subito.userdata.impl.publicname.PublicNameDialogMarker(),
            navigation.UserProfileNavigator(),
            it.subito.thread.impl.ThrottlerImpl(),
        )

    /** The pro advertiser's bottom block (the shop's address, opening times and online ads), as the block view factory takes it. */
    internal fun adAdvertiserProBottomViewProvider(activity: androidx.appcompat.app.AppCompatActivity) =
        it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi.AdAdvertiserProBottomViewProvider(
            activity,
            AppResourcesProvider(application),
            shopDetailRepository,
            it.subito.selvora.impl.ResultsCountRepositoryImpl(searchDataSource),
            ShopsRouterImpl(application),
            UserProfileRouterImpl(application),
            dispatchers,
            isDefaultNameUseCase,
            messagingInteractor,
            sessionManager,
            it.subito.zalroren.impl.messaging.ZalroRenMessagingHook(),
            app.adlist.IntentFactory(messagingInteractor::createIntent),
            it.subito.common.ui.widget.SnackbarFactory(),
            it.subito.userdata.impl.publicname.PublicNameDialogMarker(),
            toggles.addetail.MakeAnOfferConfigToggle(NoOpToggleProvider, remoteConfigSource),
            toggles.addetail.ExperimentConfigToggle(
                NoOpToggleProvider, remoteConfigSource, app.provider2.MakeProOfferFlowExperiment(NoOpToggleProvider, remoteConfigSource),
            ),
            tracker,
        )

    // Ad detail's LandeTo block: shipping cost, availability and promotion.

    /** The LandeTo block's view factory for [activity], as the block view factory takes it. */
    internal fun landeToViewFactory(activity: androidx.appcompat.app.AppCompatActivity) =
        it.subito.addetailtransactioninfo.impl.LandeToViewFactory(
            activity,
            adAvailabilityToggle,
            dispatchers,
            it.subito.galdarix.impl.GetActivePromotionUseCaseImpl(
                it.subito.galdarix.impl.PromotionsRepositoryImpl(
                    serviceFactory.createService(galdarix.networking.PromotionsApi::class.java, environment.baseUrl(), Authenticator.NONE),
                    it.subito.galdarix.impl.PromotionMapper(AppResourcesProvider(application)),
                ),
                toggles.addetail.AdDetailPromotionUiToggle(remoteConfigSource),
            ),
            it.subito.galdarix.impl.timers.PromotionTimerImpl(CurrentTimeProvider()),
            AppResourcesProvider(application),
            it.subito.shipping.impl.PriceFormatter(),
            toggles.addetail.ShippingVisibilityToggle(remoteConfigSource),
            TransactionsRouterImpl(application),
            getShippingCostsUseCase,
            vertical.VerticalInteractor(),
            toggles.addetail.AdDetailBoxInfoEnabledToggle(remoteConfigSource),
        )

    /** The carriers' rates, on the gateway, kept in the rates' Room store (one database instance for all its users). */
    internal val carrierRatesRepository by lazy {
        it.subito.shipping.impl.CarrierRatesRepositoryImpl(
            (shipping.di.CarrierRateDatabaseFactory(ContextProvider(application), 1).get()
                as it.subito.shipping.impl.database.CarrierRateDatabase).carrierRateDao,
            serviceFactory.createService(shipping.networking.ShippingApi::class.java, environment.baseUrl(), Authenticator.NONE),
        )
    }

    /** The cheapest shipping of an ad: the carriers' rates for its urn, on the gateway, kept in the rates' Room store. */
    internal val getShippingCostsUseCase by lazy {
        it.subito.addetail.impl.usecase.GetShippingCostsUseCaseImpl(
            it.subito.shipping.impl.GetCarrierRatesUseCaseImpl(carrierRatesRepository, dispatchers),
            toggles.addetail.ProximityShippingToggle(remoteConfigSource),
            dispatchers,
        )
    }

    // Ad detail's info box: shipping cost, buyer protection, payment methods.

    /** The info box's view factory for [activity], as the block view factory takes it. */
    internal fun boxInfoViewFactory(activity: androidx.appcompat.app.AppCompatActivity) =
        it.subito.boxinfo.impl.BoxInfoViewFactory(
            activity,
            getShippingCostsUseCase,
            toggles.addetail.ShippingVisibilityToggle(remoteConfigSource),
            it.subito.shipping.impl.PriceFormatter(),
            toggles.addetail.TransactionsAllowedCategoriesToggle(NoOpToggleProvider, remoteConfigSource),
            TransactionsRouterImpl(application),
            vertical.VerticalInteractor(),
            AppResourcesProvider(application),
        )

    // Ad detail's favourite block.

    /** The favourite block's view factory for [ad] on [activity], as the block view factory takes it. */
    internal fun adFavoriteViewFactory(activity: androidx.appcompat.app.AppCompatActivity, ad: ads2.Ad, trackingData: it.subito.addetail.api.router.TrackingData) =
        app.ui.binding6.AdFavoriteViewFactory(
            activity,
            it.subito.addetail.impl.ui.blocks.favorite.AdFavoriteViewModelFactory(
                ad, trackingData, favoritesService, sessionManager, dispatchers,
                app.favorites.provider.FavoritesVisibleProvider.getInstance(), app.favorites.provider.FavoritesHiddenProvider.getInstance(),
                tracker, searchTrackingInfo, it.subito.addetail.impl.ui.AttributesCache(),
            ),
        )

    // Ad detail's related ads block.

    /**
     * The related ads block's view factory on [activity], as the block view factory takes it: a car's related ads are
     * searched for its seller's kind (private or pro), any other ad's come from the personalised correlated items.
     */
    internal fun relatedAdsViewFactory(activity: androidx.appcompat.app.AppCompatActivity): it.subito.relatedads.impl.view.RelatedAdsViewFactory {
        val p10n = it.subito.relatedads.impl.repository.P10nAdRelatedAdsStrategyImpl(
            it.subito.relatedads.impl.repository.PulseBuildTrackingIdUseCase(
                sessionState.get(), com.oblera.pulse.tracker.PulseTrackerFactory.create(pulseEnvironment),
            ),
            dispatchers,
            it.subito.relatedads.impl.network.RelatedAdsNetworkDataSourceImpl(
                serviceFactory.createService(it.subito.relatedads.impl.network.RelatedAdsService::class.java, environment.baseUrl(), Authenticator.NONE),
                dispatchers,
            ),
            syncScheduler.get(),
        )
        return it.subito.relatedads.impl.view.RelatedAdsViewFactory(
            activity, p10n,
            it.subito.relatedads.impl.repository.PrivateAutoAdRelatedAdsStrategyImpl(syncScheduler.get()),
            it.subito.relatedads.impl.repository.ProAutoAdRelatedAdsStrategyImpl(syncScheduler.get()),
            AdDetailRouterImpl(application),
            it.subito.addetail.impl.tracking.AdRecommendationTracker(tracker),
            toggles.addetail.RelateAdsComposeEnabledToggle(remoteConfigSource), vertical.VerticalInteractor(),
        )
    }

    // Ad detail's quality seal block.

    /** The quality seal block's view factory for [ad] on [activity], as the block view factory takes it. */
    internal fun fenveTorViewFactory(activity: androidx.appcompat.app.AppCompatActivity, ad: ads2.Ad) =
        it.subito.fenvetor.impl.FenveTorViewFactory(
            activity,
            it.subito.fenvetor.impl.FenveTorViewModelFactory(
                ad,
                serviceFactory.createService(welvilia.WelviLiaApi::class.java, environment.baseUrl(), Authenticator.NONE),
                it.subito.fenvetor.impl.FenveTorLogoResolverImpl(application),
                tracker,
            ),
        )

    /** Injects a quality seal block (no builder for it exists): its browser and its sheet's router. */
    private fun fenveTorViewBuilder() = object : binding.ViewBinder.ViewComponentBuilder {
        private lateinit var view: it.subito.fenvetor.impl.FenveTorView
        override fun view(view: android.view.View) = apply { this.view = view as it.subito.fenvetor.impl.FenveTorView }
        override fun build(): binding.ViewBinder = FenveTorViewMembersInjector(this@AppComponentImpl, view)
    }

    private fun transactionEligibilityFilter() = it.subito.transactions.impl.common.usecase.TransactionEligibilityFilter(
        transactions.toggles.TransactionsPurchasePriceRangeToggle(NoOpToggleProvider, remoteConfigSource),
        toggles.addetail.TransactionsAllowedCategoriesToggle(NoOpToggleProvider, remoteConfigSource),
    )

    private fun zalroRenTracker() = it.subito.addetail.impl.tracking.ZalroRenTrackerImpl(
        it.subito.tracking.impl.pulse.SessionIdProvider(), tracker, cmpConsentStatusProvider, dispatchers,
    )

    // Ad detail's reply block.

    /** The reply block's presenter for [view]: the ad's contact actions, the purchase, the pro offer, the phone number. */
    fun zalroRenPresenter(view: it.subito.addetail.impl.ui.blocks.reply.ZalroRenView): it.subito.addetail.impl.ui.blocks.reply.ZalroRenActions =
        it.subito.addetail.impl.ui.blocks.reply.ZalroRenPresenter(
            view,
            sessionManager,
            messagingInteractor,
            zalroRenTracker(),
            dispatchers,
            transactionEligibilityFilter(),
            phoneNumberUseCase,
            it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl(view.context as android.app.Activity, it.subito.common.ui.widget.SnackbarFactory(), dispatchers),
            trustRepository,
            transactionRepository,
            isDefaultNameUseCase,
            conversionTracker,
            it.subito.makeprooffer.impl.router.MakeProOfferRouterImpl(application),
            userSessionStore,
            it.subito.addetail.impl.usecase.ContactActionsUseCase(
                transactions.toggles.TransactionsPurchasePriceRangeToggle(NoOpToggleProvider, remoteConfigSource),
                sessionManager,
                di.factories.PhoneToggle(NoOpToggleProvider, remoteConfigSource),
                toggles.addetail.MakeAnOfferConfigToggle(NoOpToggleProvider, remoteConfigSource),
                toggles.addetail.ExperimentConfigToggle(
                    NoOpToggleProvider, remoteConfigSource, app.provider2.MakeProOfferFlowExperiment(NoOpToggleProvider, remoteConfigSource),
                ),
                transactions.toggles.ProTrxEnabledToggle(NoOpToggleProvider, remoteConfigSource),
            ),
            it.subito.thread.impl.ThrottlerImpl(),
        )

    /** Opens the chat about an ad (the reply block's messaging router). */
    fun replyMessagingRouter(): app.adlist.IntentFactory = app.adlist.IntentFactory(messagingInteractor::createIntent)

    /** Copies a phone number to the clipboard and confirms it (the reply block's call without a dialer). */
    fun replyMessageDisplay(): app.messages.MessageDisplay = messageDisplay

    /** The transaction assistant's conversations, on the gateway. */
    internal val conversationApi: app.lambda.ConversationApi by lazy {
        serviceFactory.createService(app.lambda.ConversationApi::class.java, environment.baseUrl(), Authenticator.NONE)
    }
    /** The account deletion requests, on the gateway. */
    val deletionDataSource: it.subito.settings.deletion.impl.DeletionDataSource by lazy {
        it.subito.settings.deletion.impl.DeletionDataSourceImpl(
            serviceFactory.createService(deletion.networking.DeletionApi::class.java, environment.baseUrl(), sessionAuthenticator)
        )
    }
    /** The users' shipping addresses and a transaction's addresses, on the gateway. */
    val shipmentRepository: transactions.TransactionAddressService by lazy {
        it.subito.transactions.impl.common.repositories.ShipmentRepositoryImpl(
            serviceFactory.createService(app.transactions.dto2.ShippingAddressApi::class.java, environment.baseUrl(), sessionAuthenticator),
            app.transactions.mapping.TransactionExceptionMapper(),
        )
    }

    /** The public profile's model: the user's record, trust profile, ads and favourite-seller button. */
    fun userProfileModelFactory(activity: android.app.Activity) = it.subito.userprofile.impl.UserProfileModelFactory(
        Provider { activity.intent.getStringExtra("user_user_id") ?: throw IllegalStateException("UserProfileActivity was started without KEY_USER_ID") },
        Provider { activity.intent.getStringExtra("user_user_name") },
        Provider { activity.intent.getStringExtra("user_deep_link_url") },
        Provider { activity.intent.getStringExtra("user_origin_url") },
        Provider {
            it.subito.account.impl.repository.AccountsRepositoryImpl(
                serviceFactory.createService(app.api.search.ReplyUsersApi::class.java, environment.baseUrl(), sessionAuthenticator),
                serviceFactory.createService(app.api.search.AccountSearchApi::class.java, environment.baseUrl(), sessionAuthenticator),
            )
        },
        Provider { trustRepository },
        Provider { it.subito.common.ui.formatters.AdvertiserSeniorityFormatterImpl(application) },
        Provider { searchDataSource },
        Provider { it.subito.favorites.impl.domain.FavoriteRepositoryImpl(favoritesService, dispatchers) },
        sessionState,
        Provider { it.subito.fenlato.impl.CyleRenButtonModelImpl(fenlaToRepository, dispatchers) },
        Provider { di.factories.FenlaToToggle(NoOpToggleProvider, remoteConfigSource) },
        app.favorites.provider.FavoritesVisibleProvider.getInstance(),
        app.favorites.provider.FavoritesHiddenProvider.getInstance(),
        trackerProvider,
        Provider { it.subito.tracking.impl.pulse.SessionIdProvider() },
        publicUserDataRepository,
        Provider { di.factories.PresenceToggle(NoOpToggleProvider, remoteConfigSource) },
        Provider { di.factories.TextualReviewToggle(NoOpToggleProvider, remoteConfigSource) },
        Provider { di.factories.ProfilePictureToggle(remoteConfigSource, NoOpToggleProvider) },
        Provider { toggles.listing.PromoRibbonToggle(remoteConfigSource, NoOpToggleProvider) },
        resourcesProvider,
        Provider { dispatchers },
        Provider { userSessionStore },
        Provider { it.subito.selvora.impl.ResultsCountRepositoryImpl(searchDataSource) },
        Provider { di.factories.DealCounterToggle(NoOpToggleProvider, remoteConfigSource) },
        backgroundScheduler,
        Provider { AndroidSchedulers.mainThread() },
    )

    /** The ad photos' uploads: each photo by its path, to the gateway's media service for the user. */
    /** The image picker's router: a new router, with its own camera, for each screen that asks. */
    val imagePickerRouter = it.subito.imagepickercompose.impl.ImagePickerModelProvider(
        Provider { application },
        Provider {
            it.subito.imagepickercompose.impl.album.CameraModuleImpl(
                application, dispatchers, it.subito.imagepickercompose.impl.gallery.ImageGalleryDataSourceImpl(application, dispatchers),
            )
        },
        resourcesProvider,
        Provider { it.subito.imagepickercompose.impl.NativeImagePickerHelperImpl(application) },
        Provider { renravel.ImageGalleryPickerToggle(remoteConfigSource, NoOpToggleProvider) },
    )

    /** Publishing and editing an ad, and the category's form, on the gateway. */
    val adInCreationRepository: it.subito.adin.impl.networking.adcreateedit.AdInCreationRepository by lazy {
        it.subito.adin.impl.networking.adcreateedit.AdInCreationRepositoryImpl(
            serviceFactory.createService(it.subito.adin.impl.networking.adcreateedit.AdInCreationApi::class.java, environment.baseUrl(), sessionAuthenticator),
            tmxSessionIds,
            category.data.CategoryDataRepository(),
        )
    }

    val adInImageUploader: dagger.internal.Provider<it.subito.adin.impl.core.imageuploader.AdInMultiImageInteractor> = dagger.internal.Provider {
        it.subito.adin.impl.core.imageuploader.AdInMultiImageInteractorImpl(adInImageInteractor(), dispatchers)
    }

    /** The seller's payout account and its selected transfer method, and the buyer's payment methods, on the gateway. */
    internal val paymentRepository: it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl by lazy {
        it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl(
            serviceFactory.createService(payment.networking.PaymentApi::class.java, environment.baseUrl(), sessionAuthenticator),
            app.transactions.mapping.TransactionExceptionMapper(),
        )
    }
    /** The payout provider (Hyperwallet), signed in with the token the gateway issues. */
    val hyperwalletProxy: it.subito.transactions.impl.hyperwallet.HyperwalletProxy by lazy {
        val sessionManager = it.subito.transactions.impl.hyperwallet.HyperwalletTokenProviderImpl(dispatchers, paymentRepository)
        it.subito.transactions.impl.hyperwallet.HyperwalletProxyImpl(
            sessionManager,
            it.subito.transactions.impl.hyperwallet.HyperwalletResultFactory(),
            com.hyperwallet.android.Hyperwallet.getInstance(sessionManager),
            dispatchers,
        )
    }
    /** A transaction's shipping label, downloaded with the session's cookies (a transaction's detail). */
    val shippingLabelDownloader: app.shipping.DownloadShippingLabelUseCase by lazy {
        app.shipping.ShippingLabelDownloader(
            cookieJar,
            application.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager,
            environment,
            EnvironmentIdProvider(pulseEnvironment),
            SessionIdPreferences(application.getPreferences()),
            packageInfo.versionName.orEmpty(),
        )
    }
    /**
     * The trust SDK's config: the user's sign-in to the trust services (`TrustAuthCallbackImpl`, the trust
     * token kept per user) and the SDK's trackers, as the first case of `providers8.ClientProvider` builds them
     * (that merged provider stays out: its sign-in provider is the merged `app.bindings.ViewModelFactory`): each of
     * the twenty sends its kind of event through one Pulse tracker with the reputation fields, on the app's Pulse
     * environment (the provider's own names a placeholder client id and no configuration, which the one Pulse engine
     * can't take).
     */
    val trustConfig: com.fenlelia.trust.common.core.config.TrustConfig by lazy {
        com.fenlelia.trust.common.core.config.TrustConfig(
            application,
            it.subito.trust.impl.TrustAuthCallbackImpl(
                sessionManager,
                trustApi,
                tokenstorage.SharedPreferencesTokenStore(application.getSharedPreferences("trust", Context.MODE_PRIVATE)),
                dispatchers,
            ),
            com.oblera.pulse.tracker.PulseTrackerFactory.create(pulseEnvironment).update(pulse.event.ReputationTransform())
                .let { pulseTracker ->
                    listOf(
                        com.fenlelia.trust.spt.tracking.trackers.createAccountListViewTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createBreadcrumbsClickTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createClickNotInListTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createConfirmClickTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createErrorEventTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createErrorViewTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.expiredErrorTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createFeedbackFormViewTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createFeedbackReplyFormViewTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.formSendTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createFormViewTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.formViewTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createRatingEventTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createRatingTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.ratingTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createReportSendTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createSendFeedbackReportClickTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.createSendReportErrorTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.sendReportTracker(pulseTracker),
                        com.fenlelia.trust.spt.tracking.trackers.tipsClickTracker(pulseTracker),
                    )
                },
        )
    }
    /** The feedback form's config: the feedback service at the gateway, the four default rating buttons. */
    val feedbackInputConfig: com.fenlelia.trust.feedback.input.config.FeedbackInputConfig by lazy {
        com.fenlelia.trust.feedback.input.config.FeedbackInputConfig(
            application,
            trustConfig,
            com.fenlelia.trust.feedback.common.FeedbackServices(trustConfig, java.net.URL(environment.baseUrl())),
            null,
            com.fenlelia.trust.feedback.input.config.HintType.SUBHEADER,
        )
    }
    /** Sets up the feedback form's component when pick-a-buyer is on (the ad actions run it before the buyer is picked). */
    val trustFeedbackInputInitializer: it.subito.trust.impl.TrustGuardedInitializer by lazy {
        it.subito.trust.impl.TrustGuardedInitializer(
            trustConfig,
            feedbackInputConfig,
            di.factories.PickABuyerToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }

    /** The shipping configuration of an ad being inserted: sizes, carriers and modes of its category, on the gateway. */
    val shippingConfigurationUseCase: shipping.configuration.ShippingConfigurationUseCase by lazy {
        it.subito.shipping.impl.configuration.FetchShippingConfigurationUseCaseImpl(
            it.subito.shipping.impl.configuration.ShippingConfigurationRepositoryImpl(
                it.subito.shipping.impl.configuration.ShippingConfigurationRemoteDataSourceImpl(
                    serviceFactory.createService(shipping.networking.ShippingApi::class.java, environment.baseUrl(), Authenticator.NONE),
                ),
                dispatchers,
            ),
        )
    }

    /** The signed-in user's transactions of one role, each with its state, on the gateway (the transactions' lists). */
    val transactionElementsUseCase: it.subito.transactions.impl.common.usecase.IsBuyerUseCase by lazy {
        val mapper = app.transactions.mapping.TransactionExceptionMapper()
        it.subito.transactions.impl.common.usecase.TransactionElementsUseCase(
            mapper, it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl2(mapper, p2pTransactionApi), p2pTransactionApi,
        )
    }

    /**
     * The shipping flow's models over the activity's extras, the shipping chosen before (none the first time) and
     * the configuration, as ShippingComposeInjector makes them; the private cost's through its own factory.
     */
    private fun injectShippingComposeActivity(activity: it.subito.adinshipment.impl.ShippingComposeActivity) {
        val shipping = { activity.intent.getParcelableExtra<it.subito.adinshipment.impl.domain.Shipping>("EXTRA_SHIPPING") }
        val configuration = {
            checkNotNull(activity.intent.getParcelableExtra<it.subito.shipping.api.configuration.ShippingConfiguration>("EXTRA_SHIPPING_CONFIGURATION")) {
                "Shipping configuration not found"
            }
        }
        fun model(create: (androidx.lifecycle.SavedStateHandle) -> androidx.lifecycle.ViewModel) =
            app.util2.Supplier { it.subito.mviarchitecture.api.utils.ViewModelFactory { handle -> create(handle) } }
        activity.viewModelFactory = viewmodel.AssistedViewModelFactory(
            com.google.common.collect.ImmutableMap.of<Class<*>, app.util2.Supplier<*>>(),
            com.google.common.collect.ImmutableMap.of<Class<*>, app.util2.Supplier<*>>(
                it.subito.adinshipment.impl.composable.tuttosubito.ShipmentTuttoSubitoComposableViewModel::class.java,
                model { handle -> it.subito.adinshipment.impl.composable.tuttosubito.ShipmentTuttoSubitoComposableViewModel(dispatchers, handle, shipping(), configuration()) },
                it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableViewModel::class.java,
                app.util2.Supplier {
                    it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateViewModelCreator.provideFactory(
                        it.subito.adinshipment.impl.composable.privateshipment.ShipmentPrivateComposableViewModelFactory(advBottomProvider),
                    ).get()
                },
                it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewModel::class.java,
                model { handle ->
                    it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableViewModel(
                        dispatchers, handle, configuration(), resourcesProvider.get(), shipping(),
                        renravel.AdInInpostDetailToggle(NoOpToggleProvider, remoteToggleProvider.get()),
                    )
                },
            ),
        )
        activity.resourcesProvider = AppResourcesProvider(application)
    }

    /**
     * The manage-ads model: the user's ads and their statuses, the subscription status, the promo banner,
     * the ad actions (delete with a reason, pick a buyer, renew) and the routers it opens; the deep link from the
     * fragment's arguments.
     */
    internal fun syvoNexModel(fragment: androidx.fragment.app.Fragment): it.subito.syvonex.impl.ui.model.SyvoNexModelImpl {
        val api = { service: Class<*> -> serviceFactory.createService(service, environment.baseUrl(), sessionAuthenticator) }
        val adActions = it.subito.syvonex.impl.ui.usecase.AdActionsUseCaseImpl(
            sessionManager,
            deleteAdRepository(),
            it.subito.syvonex.impl.delete.DeleteActionUseCaseImpl(
                sessionManager,
                it.subito.trust.impl.pab.PickABuyerEnabledForAdUseCaseImpl(
                    di.factories.PickABuyerToggle(NoOpToggleProvider, remoteConfigSource), trustApi,
                ),
                it.subito.shops.impl.usecase.IsAdFromShopImpl(shopDetailRepository),
            ),
            userAdStatusRepository,
            trustFeedbackInputInitializer,
            it.subito.syvonex.impl.prolong.UserAdProlongRepositoryImpl(
                api(it.subito.syvonex.impl.networking.ProlongAdService::class.java) as it.subito.syvonex.impl.networking.ProlongAdService,
                dispatchers, adStatusDatabase.renewedAdDao, CurrentTimeProvider(),
            ),
            it.subito.promote.impl.domain.GetPublicationFeeUseCaseImpl(promoteDataSource),
        )
        val subscriptionStatus = userSubscriptionStatus()
        return it.subito.syvonex.impl.ui.model.SyvoNexModelImpl(
            dispatchers,
            sessionManager,
            userSessionStore,
            false,
            it.subito.userdata.impl.UserDataRepositoryImpl(
                sessionManager,
                serviceFactory.createService(userdata.network.UserDataApi::class.java, environment.baseUrl(), Authenticator.NONE),
                it.subito.userdata.impl.UserDataErrorMapperImpl(),
            ),
            userAdStatusRepository,
            resourcesProvider.get(),
            clipboardNotifier,
            it.subito.syvonex.impl.banner.PromocodeBannerUseCaseImpl(promoBannerRepository),
            ChromeCustomTabsRouterImpl(application),
            surveyProvider.get(),
            getSurveyUseCase.get(),
            surveyEligibilityUseCase.get(),
            app.providers.DeleteAdEnabledToggle(remoteConfigSource, NoOpToggleProvider),
            app.providers.DeleteAdEnabledToggle(remoteConfigSource, NoOpToggleProvider),
            AdDetailRouterImpl(application),
            fragmentManagerHelperProvider(this),
            it.subito.credits.impl.CreditsRouterImpl(application),
            it.subito.login.impl.LoginRouterImpl(application),
            promoteRouter.get(),
            SettingsRouterImpl(application),
            termsOfServiceRouter.get(),
            TransactionsRouterImpl(application),
            UserProfileRouterImpl(application),
            adActions,
            it.subito.syvonex.impl.ui.data.SyvoNexRepositoryImpl(userAdsRepository, userAdStatusRepository, subscriptionStatus, dispatchers),
            tracker,
            conversionTracker,
            androidx.core.os.BundleCompat.getParcelable(
                fragment.arguments ?: android.os.Bundle(), "DEEP_LINK_KEY", it.subito.syvonex.impl.utils.DeepLink::class.java,
            ),
            ad.toggles.CertyConfigToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }

    /** The search source the listing first searched with; the filters read it for the shipping filter's default. */
    private val searchSourceHolder by lazy { app.search.SearchSourceStoreImpl() }

    /**
     * A filter sheet's members injection: the sheet's model, made by [model] from the arguments the sheet's
     * factory set and kept in the sheet's store, handed to [inject] with the sheet.
     */
    private inline fun <reified F : androidx.fragment.app.Fragment, reified M : androidx.lifecycle.ViewModel> filterSheet(
        crossinline model: (android.os.Bundle) -> M,
        crossinline inject: (F, M) -> Unit,
    ) = Provider {
        AndroidInjector.Factory<Any> { _ ->
            AndroidInjector<Any> { instance ->
                val sheet = instance as F
                inject(sheet, mviModel(sheet, Provider { model(sheet.requireArguments()) }) as M)
            }
        }
    }

    /** The category feed's filter values that the filters screen and its sheets read, cached per category and datasource. */
    internal val filterRepository by lazy {
        it.subito.selvora.impl.repository.FilterRepositoryImpl(
            serviceFactory.createService(CategoryFeedApi::class.java, environment.baseUrl(), Authenticator.NONE),
            CategoryItemsCache(),
        )
    }

    /** The search session's tracking id that the filter sheets' events carry. */
    internal val searchTrackingInfo: app.search2.ControlState by lazy { it.subito.tracking.impl.pulse.SessionIdProvider() }

    /** The remote list of the filters whose sheets offer a search field. */
    internal val filterableFiltersToggle by lazy { toggles.listing.FilterableFiltersToggle(remoteConfigSource) }

    /** The category's filters, each selected or not (`GetFilterChipsUseCaseImpl`), and their rows' builder, which the filters screen and the search results' chips share. */
    private val filterChipsUseCase = it.subito.selvora.impl.usecase.SelvoRaProvider(
        Provider { it.subito.selvora.impl.usecase.SearchSourceEvaluator(searchSourceHolder) },
        Provider { toggles.listing.FashionBrandFilterToggle(remoteConfigSource, NoOpToggleProvider) },
        Provider { toggles.listing.FashionSizeFilterToggle(remoteConfigSource, NoOpToggleProvider) },
        Provider { filterRepository },
    )
    private val searchFiltersMapper = Provider {
        it.subito.selvora.impl.SearchFiltersMapper(
            resourcesProvider.get(), app.toggles.filters.FiltersDescriptionsToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }
    private val filtersOrderOverrideConfigToggle = Provider { toggles.listing.FiltersOrderOverrideConfigToggle(NoOpToggleProvider, remoteConfigSource) }

    /**
     * The filters screen's rows: the category's filters from its schema and the category feed's values
     * (`GetFilterChipsUseCaseImpl`), with the location, category and type rows, in the override config's order.
     */
    val filtersUseCase = it.subito.selvora.impl.usecase.ListingStateProvider(
        filterChipsUseCase, locationFormatter, searchFiltersMapper, resourcesProvider, filtersOrderOverrideConfigToggle,
    )

    /**
     * The search results' filter chips (`FiltersContract`): the filters counter, the category's filters
     * (selected ones first, or only the override config's chips in its order) and the type row.
     */
    val orderedFiltersUseCase: app.search.FiltersContract by lazy {
        it.subito.selvora.impl.usecase.OrderedFiltersUseCaseImpl(
            filterChipsUseCase.get() as app.search.AdSearchUseCase, searchFiltersMapper.get(), resourcesProvider.get(),
            filtersOrderOverrideConfigToggle.get(), vertical.VerticalInteractor(),
        )
    }

    /** The radius map's toggle, and whether a search's category offers the map. */
    val ralveDorToggle = dagger.internal.Provider { toggles.listing.RalveDorToggle(remoteConfigSource, NoOpToggleProvider) }
    val ralveDorCategoryChecker = dagger.internal.Provider<app.labels.StringValidator> {
        it.subito.ralvedor.impl.RalveDorEnabledChecker(ralveDorToggle.get())
    }

    /** The results count of an edited search, from the gateway's search. */
    val resultsCountRepository = dagger.internal.Provider<ads.labels.FilterRepository> {
        it.subito.selvora.impl.ResultsCountRepositoryImpl(searchDataSource)
    }

    /** How often each filter's info sheet has shown, kept in a preferences store; the info toggle says when it shows again. */
    internal val filterInfoShowRepository by lazy {
        it.subito.selvora.impl.bottomsheet.info.showcounter.FilterInfoShowCounter(
            it.subito.selvora.impl.bottomsheet.info.showcounter.FilterInfoShowDataSourceImpl(
                PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("filter_info_shown") },
            ),
            app.toggles.filters.ShowFilterInfoToggle(NoOpToggleProvider, remoteConfigSource),
            CurrentTimeProvider(),
        )
    }

    /** The filters screen's model for [adSearch], as its injector's provider builds it. */
    fun selvoRaModel(adSearch: search3.AdSearch) = it.subito.selvora.impl.filtersactivity.SelvoRaModelProvider(
        Provider { adSearch }, dispatcherProvider, it.subito.selvora.impl.usecase.SingletonUseCaseProvider.getInstance(),
        filtersUseCase, houstonTracker, ralveDorCategoryChecker, ralveDorToggle, resultsCountRepository,
        it.subito.selvora.impl.usecase.DefaultStateProvider.getInstance(), it.subito.selvora.impl.SelvoRaProvider.getInstance(),
        app.filters.FilterConfigProvider.create(),
    ).get() as it.subito.selvora.impl.filtersactivity.SelvoRaModelImpl

    /**
     * The category picker's second level: "everything", the toggle's filter values from the category feed, then
     * the toggle's keywords for the category (`ListingModelProvider`, as `CategorySelectionModelProvider` takes it).
     */
    val keywordFiltersUseCase: it.subito.selvora.impl.usecase.ListingModelProvider by lazy {
        val categorySelectionToggle = Provider { app.toggles.filters.CategorySelectionToggle(NoOpToggleProvider, remoteConfigSource) }
        it.subito.selvora.impl.usecase.ListingModelProvider(
            categorySelectionToggle, Provider { filterRepository }, Provider { featuretoggles.ToggleOptionsSource(categorySelectionToggle.get()) },
        )
    }

    /** The category selection's pieces: its categories from the app's catalogue, its second level by the toggle. */
    val categorySelectionCategories = dagger.internal.Provider<it.subito.categoryselection.impl.CategoriesLoader> {
        it.subito.categoryselection.impl.CategorySelectionUseCaseImpl(
            it.subito.categoryselection.impl.CategoryListBuilder(application, resourcesProvider.get()),
        )
    }
    val categorySelectionSecondLevel = dagger.internal.Provider<it.subito.categoryselection.impl.CategoryEnabledCheck> {
        it.subito.categoryselection.impl.CategoryEnabledCheckImpl(app.toggles.filters.CategorySelectionToggle(NoOpToggleProvider, remoteConfigSource))
    }

    /** The saved searches' pieces that their page takes: the new-ads deltas, the alert channels, the delta reset and the deletion. */
    internal val deltaAdSearches: savedsearch.delta.DeltaAdSearchDao get() = deltaSearchesRepository
    internal val notificationChannelSettingInteractor by lazy {
        it.subito.savedsearches.impl.notificationsetting.NotificationChannelSettingInteractorImpl(
            sessionManager,
            serviceFactory.createService(
                it.subito.savedsearches.impl.notificationsetting.NotificationChannelSettingApi::class.java, environment.baseUrl(), Authenticator.NONE,
            ),
        )
    }
    internal val resetDeltaUseCase: it.subito.savedsearches.impl.SavedSearchesIntentHandler by lazy {
        it.subito.savedsearches.impl.ResetDeltaUseCaseImpl(deltaSearchesRepository, AdsDeltaDataSourceImpl(searchDataSource))
    }
    internal val savedSearchDeletionHandler by lazy {
        it.subito.savedsearches.impl.SavedSearchDeletionHandlerImpl(SavedSearchesServiceImpl(savedSearchesLocal, savedSearchesRemote))
    }

    /** The insertion flow's entry point, the extra of the flow activity's intent that its steps read. */
    private fun adInEntryPoint(host: android.app.Activity): it.subito.adin.api.renbeto.AdInEntryPoint {
        @Suppress("DEPRECATION")
        return checkNotNull(host.intent.getParcelableExtra<it.subito.adin.api.renbeto.AdInEntryPoint>("KEY_AD_IN_ENTRYPOINT"))
    }

    /** The insertion flow's state, kept in the flow activity's store: the one RenbeToActivity and its steps share. */
    fun adInFlowState(activity: androidx.activity.ComponentActivity): it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState =
        androidx.lifecycle.ViewModelProvider(
            activity,
            app.lifecycle.factory.FlowStateViewModelFactory(
                it.subito.adin.impl.renbeto.flowstate.AdInViewFlowStateFactory(
                    adInImageUploader.get(),
                    renbeto.shipping.ShippingParamsMapper(),
                    androidx.preference.PreferenceManager.getDefaultSharedPreferences(application),
                ),
                activity,
            ),
        )[it.subito.adin.impl.renbeto.flowstate.AdInViewFlowState::class.java]

    /** The insertion flow's thank-you step: publishes the ad of [flowState] on the gateway. */
    internal fun quasaRenThankYouModel(
        flowState: it.subito.adin.impl.renbeto.flowstate.RenbeToEditor,
        entryPoint: it.subito.adin.api.renbeto.AdInEntryPoint,
        purchaseStatus: it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus,
    ) = it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouModelImpl(
        flowState, entryPoint, purchaseStatus, adInImageUploader.get(), adInCreationRepository, sessionState.get(), resourcesProvider.get(),
    )

    /**
     * The insertion flow's step one: loads the category's form of a new ad into [flowState] after the checks
     * of the user's ads in the category (the category's threshold, a pro seller's cars).
     */
    internal fun quasaRenOneModel(
        flowState: it.subito.adin.impl.renbeto.flowstate.RenbeToEditor,
        entryPoint: it.subito.adin.api.renbeto.AdInEntryPoint,
        adTitle: String,
    ): it.subito.adin.impl.renbeto.stepone.QuasaRenOneModelImpl {
        val subscriptionStatus = userSubscriptionStatus()
        val initialLoad = it.subito.adin.impl.renbeto.stepone.usecase.RenbeToStepOneUseCase(
            complaintProviderFactory(this).get(),
            subscriptionStatus,
            it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigUseCaseImpl(adInCreationRepository, sessionState.get(), flowState),
            shippingConfigurationUseCase,
            renravel.AdInProAutoForceMultigestionaleToggle(NoOpToggleProvider, remoteConfigSource),
            renravel.AdInExperimentToggle(
                NoOpToggleProvider, remoteConfigSource, app.provider2.FashionBrandAbExperiment(NoOpToggleProvider, remoteConfigSource),
            ),
        )
        return it.subito.adin.impl.renbeto.stepone.QuasaRenOneModelImpl(
            flowState, entryPoint, adTitle, sessionState.get(), initialLoad,
            adin.category.mapping.RolloutCategoryLookup(categories.FlatCategoryRepository()),
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(application), tracker,
            // an edit entry point: the own ad as it stands, its form and its shipping configuration
            it.subito.adin.impl.renbeto.stepone.usecase.EditAdInitialUseCaseImpl(
                shippingConfigurationUseCase,
                it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigUseCaseImpl(adInCreationRepository, sessionState.get(), flowState),
                it.subito.adin.impl.networking.adcreateedit.LoadedAdRepositoryImpl(
                    serviceFactory.createService(
                        it.subito.adin.impl.networking.adcreateedit.LoadedAdService::class.java, environment.baseUrl(), sessionAuthenticator,
                    ),
                    dispatchers,
                ),
                sessionState.get(),
            ),
        )
    }

    /**
     * The insertion flow's step two: the form of the category loaded in [flowState], its fields validated
     * on the device and the title and description checked for forbidden words on the gateway.
     */
    internal fun quasaRenTwoModel(
        flowState: it.subito.adin.impl.renbeto.flowstate.RenbeToEditor,
        entryPoint: it.subito.adin.api.renbeto.AdInEntryPoint,
    ): it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoView {
        val forbiddenWords = it.subito.adin.impl.networking.forbiddenwords.AdInForbiddenWordsDataSourceImpl(
            serviceFactory.createService(
                it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsApi::class.java, environment.baseUrl(), sessionAuthenticator,
            ),
        )
        val formConfiguration = category.data.CategoryDataRepository()
        return it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl(
            flowState,
            it.subito.adin.impl.renbeto.steptwo.validation.ValidateTitleUseCaseImpl(sessionState.get(), forbiddenWords),
            it.subito.adin.impl.renbeto.steptwo.validation.ValidateDescriptionUseCaseImpl(sessionState.get(), forbiddenWords),
            it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigUseCaseImpl(adInCreationRepository, sessionState.get(), flowState),
            resourcesProvider.get(),
            tracker,
            it.subito.adin.impl.renbeto.steptwo.validation.AdFormFieldValidator(
                resourcesProvider.get(), renravel.ErrorMessageToggle(remoteConfigSource, NoOpToggleProvider), formConfiguration,
            ),
            formConfiguration,
            entryPoint,
            shippingConfigurationUseCase,
            adin.formwidget.FormItemMapperImpl(flowState, formConfiguration, entryPoint),
            renravel.AdInExperimentToggle(
                NoOpToggleProvider, remoteConfigSource, app.provider2.FashionBrandAbExperiment(NoOpToggleProvider, remoteConfigSource),
            ),
            conversionTracker,
        )
    }

    /** The billing information of the session's user. */
    internal val billingInfoRepository: app.billing.BillingInfoRepository by lazy {
        it.subito.settings.billinginfo.impl.domain.SessionBillingInfoGateway(
            sessionManager,
            it.subito.settings.billinginfo.impl.domain.DefaultBillingInfoRepository(
                serviceFactory.createService(
                    it.subito.settings.billinginfo.impl.domain.BillingInfoService::class.java, environment.baseUrl(), sessionAuthenticator,
                ),
            ),
        )
    }

    // The buyer's pickup service points.
    /** The service points near a place, on the gateway, priced with the transaction's carrier rates. */
    internal val getServicePointsListUseCase: it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCase by lazy {
        it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCaseImpl(
            dispatchers,
            servicePointRepository,
            carrierRatesRepository,
        )
    }

    /** The service points on the gateway, for the points list and the payment page. */
    internal val servicePointRepository by lazy {
        it.subito.transactions.impl.common.repositories.ServicePointRepositoryImpl(
            serviceFactory.createService(app.transactions.dto.ProximityApi::class.java, environment.baseUrl(), sessionAuthenticator),
            app.transactions.mapping.TransactionExceptionMapper(),
        )
    }

    // Search results.

    /**
     * The search results' members, as the missing searchResultsFragmentInjector would set them: the presenter from
     * ListingPresenterFactory over the fragment (its view) and its activity (the ad slots' context).
     */
    private fun injectSearchResults(fragment: it.subito.listing.ui.SearchResultsFragment) {
        val activity = fragment.requireActivity()
        val radiusRouter = app.ralvedor.di.ProviderFactory(ContextProvider(application), 1)
        fragment.snackbarProxy = it.subito.common.ui.widget.SnackbarFactory()
        fragment.thresholdFragmentProvider = app.favorites.provider.FavoriteThresholdDialogProvider.getInstance()
        fragment.searchPresenter = it.subito.listing.ui.ListingPresenterFactory(
            Provider { activity },
            Provider { listingSearch },
            app.favorites.provider.FavoritesProvider(null, dagger.internal.Provider { it.subito.favorites.impl.domain.FavoriteRepositoryImpl(favoritesService, dispatchers) }, 0),
            Provider { ConnectivityManagerImpl(application) },
            trackerProvider,
            dagger.internal.Provider { PerformanceTrackerImpl(emptySet()) },
            dagger.internal.Provider { fragment },
            backgroundScheduler,
            uiScheduler,
            sessionState,
            app.favorites.provider.FavoritesVisibleProvider.getInstance(),
            app.favorites.provider.FavoritesHiddenProvider.getInstance(),
            savedSearches,
            di.providers2.SearchFavoritesProvider(ContextProvider(application), 0),
            Provider { it.subito.search.impl.search.LocationStateMapper(resourcesProvider.get()) },
            dagger.internal.Provider { searchTrackingInfo },
            dagger.internal.Provider { it.subito.addetail.impl.ui.AttributesCache() },
            Provider { it.subito.listing.ui.utils.ViewTypePreference(application) },
            null,
            null,
            Provider { app.easteregg.EasterEggVibrator(application, app.debug.EasterEggSearchToggle(NoOpToggleProvider), tracker, false) },
            Provider {
                it.subito.listing.impl.FloatingBellPresenter(
                    savedSearchesToggle.get(), SavedSearchesServiceImpl(savedSearchesLocal, savedSearchesRemote),
                    fragment, dispatchers,
                )
            },
            toggles.listing.DependencyProvider(app.providers2.ConstantProviderA.getInstance()),
            Provider { bigCellCarouselCategories },
            surveyProvider,
            dagger.internal.Provider {
                app.carousel.CarouselVisibilityPolicy(
                    bigCellCarouselCategories, toggles.listing.BigCellsWithCarouselToggle(NoOpToggleProvider),
                    app.carousel.CarouselStorage(
                        application.getSharedPreferences("it.subito.listing.carousel.onboarding", Context.MODE_PRIVATE),
                        app.session.prefix.PrefixedLoginStatusProvider(sessionManager),
                    ),
                )
            },
            ralveDorCategoryChecker,
            dagger.internal.Provider { DistanceLabelMapper(DistanceFormatter(resourcesProvider.get())) },
            Provider { radiusRouter.get() },
            Provider { it.subito.adv.impl.interstitial.ListingInterstitialAdvCacheImpl(dispatchers, listingInterstitial(activity)) },
            Provider { adv.toggles.ListingInterstitialAdvToggle(remoteConfigSource, NoOpToggleProvider) },
            houstonTracker,
            dispatcherProvider,
            Provider { orderedFiltersUseCase },
            Provider { listingAdSlots() },
            AppComponent.showFilterInfoUseCase(this),
            locationFormatter,
            Provider {
                it.subito.adv.impl.tracking.audienceextension.ListingAudienceExtensionUseCaseImpl(
                    it.subito.adv.impl.tracking.audienceextension.AudienceExtensionRepositoryImpl(
                        app.tracking.audience.AudienceExtensionServiceProvider(
                            transactions.error.ServiceModule(), dagger.internal.Provider { serviceFactory }, { environment }, { Authenticator.NONE },
                        ).get(),
                        it.subito.adv.impl.tracking.audienceextension.AudienceExtensionModel(),
                    ),
                    adTargeting,
                )
            },
            Provider { it.subito.selvora.impl.SelvoRaRouterImpl(application) },
            Provider { AdDetailRouterImpl(application) },
            mainRouter,
            Provider { it.subito.login.impl.LoginRouterImpl(application) },
            Provider { it.subito.search.impl.SearchSuggestionsRouterImpl(application) },
            dagger.internal.Provider { searchSourceHolder },
            Provider { null },
            Provider { null },
            Provider { it.subito.search.impl.SearchFilterMapper(locationFormatter.get()) },
            it.subito.selvora.impl.SelvoRaProvider.getInstance(),
            app.util2.Supplier { it.subito.search.impl.SpannedSuggestionFormatter(resourcesProvider.get(), locationFormatter.get()) },
        ).get() as it.subito.listing.ui.ListingView
        fragment.savedSearchesThresholdDialogProvider = providers3.SavedSearchesThresholdDialogProvider.getInstance()
        fragment.searchFormatter = searchTextFormatter.get()
        fragment.savedSearchesToggle = savedSearchesToggle.get()
        fragment.zeroResultsSearchBannerAdvEnabled = adv.toggles.ZeroResultsSearchBannerToggle(remoteConfigSource)
        fragment.adRecapProvider = app.ordering.OrderBySelectionFragmentFactory()
        fragment.multipleSelectionFactory = AppComponent.provideMultipleFilterSheet(this)
        fragment.rangeSelectionFactory = it.subito.selvora.impl.bottomsheet.range.RangeSelectionFragmentFactory()
        fragment.singleSelectionFactory = AppComponent.provideSingleSelectBottomSheet(this)
        fragment.filterInfoBottomSheetDialogFragment = it.subito.selvora.impl.bottomsheet.info.FilterInfoStability()
        fragment.advIntSizeProvider = advsize.AdvIntSizeProvider()
    }

    /** The results' ads, page by page from the gateway's search, with the ad slots' places among them. */
    private val listingSearch: search.listing.SearchSourceUseCase by lazy {
        it.subito.search.impl.search.SearchAdsPagingImpl(
            serviceFactory.createService(SearchApi::class.java, environment.baseUrl(), Authenticator.NONE),
            dispatchers,
            AdSearchParamsMapper(),
            adinfo.labels.AdInfoLabelMapper(AppResourcesProvider(application)),
            ads.listing.AdInserter(
                adv.toggles.ListingAboveTheFoldAdvToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.ListingTopBannerAdvToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.ListingMiddleBannerAdvToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.ListingBottomBannerAdvToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.ListingBottom2BannerAdvToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.ListingSearchBannerAdvToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.NativeAdInListingToggle(remoteConfigSource, NoOpToggleProvider),
                adv.toggles.ListingAdvFrequencyToggle(
                    remoteConfigSource, NoOpToggleProvider, app.provider2.ListingAdvExperiment(NoOpToggleProvider, remoteConfigSource),
                ),
                adv.toggles.ReplaceAdsenseToggle(remoteConfigSource, NoOpToggleProvider),
            ),
            PhoneNumberMaskEnabledToggle(remoteConfigSource, NoOpToggleProvider),
            vertical.VerticalInteractor(),
            toggles.listing.GeoBoostToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }
    private val bigCellCarouselCategories by lazy { toggles.listing.BigCellCarouselCategoriesToggle(NoOpToggleProvider, remoteConfigSource) }

    /** The ad slots' toggles and SDK config that the listing's banners and interstitial share. */
    private val criteoBiddingToggle by lazy {
        adv.toggles.CriteoBiddingToggle(NoOpToggleProvider, remoteConfigSource, app.provider2.CriteoBiddingExperiment(NoOpToggleProvider, remoteConfigSource))
    }
    private val owInterstitialToggle by lazy {
        adv.toggles.OwInterstitialToggle(remoteConfigSource, NoOpToggleProvider, experiments.OwInterstitialExperiment(NoOpToggleProvider, remoteConfigSource))
    }
    private val branoTixListingToggle by lazy { adv.toggles.BranoTixListingToggle(NoOpToggleProvider, remoteConfigSource) }
    private val adSenseConfigurationToggle by lazy { adv.toggles.AdSenseConfigurationToggle(NoOpToggleProvider, remoteConfigSource) }
    internal val openWrapConfig by lazy { app.adsdk.OpenWrapInitializer(application, false, false) }
    private val advSizes by lazy { app.ads2.BranoTixAdSizeProvider(branoTixListingToggle) }
    private val adUnitIds by lazy { ads4.AdUnitIdProvider(adSenseConfigurationToggle, false, owInterstitialToggle, criteoBiddingToggle) }
    internal val adTargeting by lazy {
        val contentUrlToggle = adv.toggles.ContentUrlToggle(NoOpToggleProvider, remoteConfigSource)
        ad.targeting.AdParamsMapper(it.subito.search.impl.search.AdSearchUrlBuilder(EnvironmentToggle(NoOpToggleProvider), contentUrlToggle), contentUrlToggle)
    }
    private val adVendorSelector by lazy {
        ads.vendor.AdVendorSelectorImpl(
            adv.toggles.AdvVendorsToggle(NoOpToggleProvider, remoteConfigSource), adv.toggles.OpenwrapMultiformatToggle(remoteConfigSource, NoOpToggleProvider),
            branoTixListingToggle, openWrapConfig, criteoBiddingToggle, adv.toggles.ReplaceAdsenseToggle(remoteConfigSource, NoOpToggleProvider),
        )
    }

    /** Whether the slots request ads: never, as the merged MiscProviderFactory's case 3 gives (`false && ...`). */
    private val ADS_ENABLED = false

    /** The interstitial requests made, which the ad requests carry. */
    private val interstitialRequests = adv.tracking.Counter()

    /**
     * The Ad Manager requests' targeting: the app's parameters. No publisher-provided id: its first-commit provider
     * (`account.impl.repository.DependencyProvider`'s hash case) is out with that merged provider's other cases.
     */
    private val adManagerTargeting by lazy {
        ad.targeting.AdRequestTargeting(
            object : app.address.Provider2<String?> { override fun get(): String? = null },
            app.config3.AdParamsBuilder(
                sessionState.get(), userSessionStore, adv.toggles.AdvSandboxToggle(NoOpToggleProvider), "8.43.1",
                it.subito.cmp.impl.CmpProviderFactory(ContextProvider(application), 1), deepLinkUrlSession, noticeStatusProvider,
                interstitialRequests, nightModeProvider.get(),
            ),
        )
    }

    /** The listing's interstitial on [activity], as InterstitialProvider builds it. */
    private fun listingInterstitial(activity: android.app.Activity) = it.subito.adv.impl.interstitial.ListingInterstitialAdvFactoryImpl(
        activity, ADS_ENABLED, dispatchers, interstitialRequests, ads.SingletonProvider2.getInstance(), adUnitIds,
        it.subito.adv.impl.interstitial.openwrap.DefaultOpenWrapBidderFactory(openWrapConfig), owInterstitialToggle,
        vertical.VerticalInteractor(), adTargeting, adManagerTargeting, openWrapConfig,
    )

    /**
     * The listing's ad slots: the banner pool over the banner factory (`AdViewCreatorImpl`, as BannerProvider builds it),
     * the Lira slots' factory (`AdvProviderFactory`, as LiraProvider builds it), the slot data and the vendor stacks.
     */
    internal fun listingAdSlots(): ads.source.AdViewManager {
        val adSense = it.subito.adv.impl.banners.adsense.AdSenseViewFactory(resourcesProvider.get())
        val adSenseRequests = it.subito.adv.impl.banners.adsense.AdSenseRequestProvider(
            adSenseConfigurationToggle,
            it.subito.adv.impl.banners.adsense.NightModeStyleIdProvider(nightModeProvider.get()),
            adv.toggles.AdvAdSenseQueryFallback(NoOpToggleProvider, remoteConfigSource),
            it.subito.adv.impl.banners.adsense.AdSenseChannelBuilder(
                nightModeProvider.get(), adv.toggles.AdSenseNewChannelsToggle(remoteConfigSource, NoOpToggleProvider),
            ),
        )
        val openWrap = it.subito.adv.impl.banners.openwrap.OpenWrapProviderImpl(advSizes, openWrapConfig)
        val adManager = it.subito.adv.impl.banners.admanager.AdViewFactory(advSizes)
        val loadingTime = adv.tracking.LoadingTimeTracker(
            PerformanceTrackerImpl(emptySet()), tracker, adv.toggles.AdvTrackLoadingTimeToggle(remoteConfigSource, NoOpToggleProvider),
            CurrentTimeProvider(), app.injection.ElapsedRealtimeSupplier(),
        )
        val retail = it.subito.adv.impl.banners.customnative.BranoTixRenderer(
            dispatchers, branoTixListingToggle,
            it.subito.campaigns.impl.provider.BranoTixRepositoryImpl(
                serviceFactory.createService(campaigns.network.CampaignsApi::class.java, environment.baseUrl(), Authenticator.NONE),
            ),
        )
        val templateNative = app.adv2.NativeAdViewFactory(app.adv2.NativeAdDataMapper())
        val mainThread = adv.toggles.AdvOnMainThreadToggle(NoOpToggleProvider, remoteConfigSource)
        val banners = app.ads2.AdViewCreatorImpl(
            dispatchers, openWrap, adSense, adManager, adSenseRequests,
            app.bidding2.CriteoBiddingProvider(
                criteoBiddingToggle, adv.toggles.CriteoBiddingTimeoutToggle(NoOpToggleProvider, remoteConfigSource),
                criteoWrapper,
            ),
            adUnitIds,
            app.placement.PlacementLabelResolver(
                criteoBiddingToggle,
                HomeItemsToggle(NoOpToggleProvider, remoteConfigSource, HomeBranoTixExperiment(NoOpToggleProvider, remoteConfigSource)),
                adv.toggles.AdvAdDetailRMToggle(NoOpToggleProvider, remoteConfigSource, app.provider2.BranoTixAddetailExperiment(NoOpToggleProvider, remoteConfigSource)),
            ),
            loadingTime, ADS_ENABLED, adManagerTargeting, retail, templateNative, urlRouter.get(), getCmpConfig(this), cmpConsentStatusProvider,
            advSizes, mainThread,
        )
        val liraSlots = it.subito.adv.impl.lira.AdvProviderFactory(
            dispatchers, openWrap, adSense, adManager, adSenseRequests, loadingTime, ADS_ENABLED, adManagerTargeting, retail, templateNative,
            urlRouter.get(), getCmpConfig(this), cmpConsentStatusProvider, mainThread, advSizes,
        )
        return it.subito.adv.impl.banners.manager.MiveVioPoolImpl(
            mivevio.MiveVioDataMapper(adTargeting, advSizes, vertical.VerticalInteractor()),
            banners,
            adVendorSelector,
            banner.BannerConfigMapper(
                liraRepository,
                adUnitIds,
                adv.toggles.LiraToggle(NoOpToggleProvider, remoteConfigSource),
            ),
            liraSlots,
            dispatchers,
            CurrentTimeProvider(),
        )
    }

    // the complaint mode of ComplaintAndSyvoNexInjector (its switching providers are merged with other parts'
    // and stay out): the reasons, description and sent pages' models over the ad of the activity's intent, as its argument
    // provider reads it, the complaint service and the complaint toggle.
    private fun complaintComposeInjector() = AndroidInjector.Factory<Any> { _ ->
        AndroidInjector<Any> { instance ->
            val activity = instance as it.subito.complaint.impl.presentation.ComplaintComposeActivity
            val ad = Provider {
                activity.intent.getParcelableExtra<it.subito.complaint.impl.models.ComplaintAd>("EXTRA_COMPLAINT_AD")
                    ?: throw IllegalStateException("ad not found")
            }
            val toggle = toggles.addetail.AdComplaintToggle(NoOpToggleProvider, remoteConfigSource)
            val repository = it.subito.complaint.impl.data.repository.ComplaintRepositoryImpl(
                getAppResourcesProvider(this), serviceFactory.createService(complaint.ComplaintApi::class.java, environment.baseUrl(), sessionAuthenticator),
                toggle, app.complaint.errors.ComplaintErrorMapper(),
            )
            activity.viewModelFactory = viewmodel.AssistedViewModelFactory(
                com.google.common.collect.ImmutableMap.of(
                    it.subito.complaint.impl.presentation.reasons.ComplaintReasonsViewModel::class.java,
                    app.util2.Supplier {
                        it.subito.complaint.impl.presentation.reasons.ComplaintReasonsViewModel(dispatchers, app.complaint.ComplaintReasonsLoader(repository))
                    },
                    it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel::class.java,
                    app.util2.Supplier { it.subito.complaint.impl.presentation.sent.ComplaintSentViewModel(dispatchers, vertical.VerticalInteractor(), ad.get()) },
                ),
                com.google.common.collect.ImmutableMap.of(
                    it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel::class.java,
                    app.util2.Supplier {
                        it.subito.mviarchitecture.api.utils.ViewModelFactory { handle ->
                            it.subito.complaint.impl.presentation.description.ComplaintDescriptionViewModel(
                                handle, dispatchers, vertical.VerticalInteractor(), ad.get(), app.complaint.ComplaintUseCaseImpl(repository),
                                sessionState.get(), toggle, AppComponent.createTwoFactorRouter(this),
                            )
                        }
                    },
                ),
            )
            activity.resourcesProvider = getAppResourcesProvider(this)
            activity.urlLauncher = getCmpConfig(this)
        }
    }

    // the pro offer form

    /**
     * The members injection of the pro offer form, as OfferViewModelFactory3 builds its model (its switching providers
     * wait on other parts): the reply sender, the offer's configuration, the trackers, the ad's tracking info from the
     * activity's extras and the signed-in user's name and phone.
     */
    private fun makeProOfferActivityInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val activity = instance as it.subito.makeprooffer.impl.MakeProOfferActivity
            val trackingInfo = { checkNotNull(activity.intent.getParcelableExtra<it.subito.makeprooffer.api.TrackingInfo>("EXTRA_TRACKING_INFO")) }
            activity.viewModelFactory = viewmodel.AssistedViewModelFactory(
                com.google.common.collect.ImmutableMap.of<Class<*>, app.util2.Supplier<*>>(),
                com.google.common.collect.ImmutableMap.of<Class<*>, app.util2.Supplier<*>>(
                    it.subito.makeprooffer.impl.ui.offer.OfferViewModel::class.java,
                    app.util2.Supplier {
                        it.subito.mviarchitecture.api.utils.ViewModelFactory { handle ->
                            it.subito.makeprooffer.impl.ui.offer.OfferViewModel(
                                dispatchers, handle, replySender.get(), toggles.addetail.MakeAnOfferConfigToggle(NoOpToggleProvider, remoteConfigSource),
                                conversionTracker, tracker, trackingInfo(), userSessionStore,
                            )
                        }
                    },
                ),
            )
        }
    }

    // the buyer's pickup service points: the page of TrxActivity's graph.

    /** The place the buyer last searched the points near, one a user, in a data store of its own. */
    internal val preferredServicePointPlace by lazy {
        it.subito.transactions.impl.proximity.autocomplete.datastore.PreferredPlaceProviderImpl(
            PreferenceDataStoreFactory.create(produceFile = { application.preferencesDataStoreFile("preferred_place_data_store") }),
            sessionManager,
        )
    }

    // the sign-up screen, its terms widget and the account activation
    /** Signs a new user up on the gateway and keeps the credentials for the activation's login. */
    @JvmName("signUpRepository")
    internal fun signUpRepository() = it.subito.signup.impl.SignUpRepositoryImpl(
        serviceFactory.createService(it.subito.signup.impl.SignUpService::class.java, environment.baseUrl(), Authenticator.NONE),
        credentialsStore,
    )

    // the notification permission reminder, as NotificationReminderInjector (which also builds the
    // home widgets' model factories, still out) injects it: NotificationReminderModelProvider's model over the reminder
    // toggle, the source and permission-request extras the router puts (UserIdSourceProvider's and IntentExtrasProvider's
    // reminder cases, run in place), the resources, the tracker and the reminder's timer
    private fun notificationReminderInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val activity = instance as it.subito.notifications.permission.impl.reminder.NotificationReminderActivity
            val model = Provider {
                it.subito.notifications.permission.impl.reminder.NotificationReminderModelImpl(
                    PermissionReminderToggle(NoOpToggleProvider, remoteConfigSource),
                    @Suppress("DEPRECATION")
                    (activity.intent?.getSerializableExtra("source") as? app.ui.contract2.NotificationKind ?: app.ui.contract2.NotificationKind.MESSAGING),
                    activity.intent?.getBooleanExtra("shouldShowRequestPermission", false) ?: false,
                    resourcesProvider.get(), tracker, permissionReminderManager, Build.VERSION.SDK_INT,
                )
            }
            activity.model = mviModel(activity, model) as it.subito.notifications.permission.impl.reminder.NotificationReminderContract
        }
    }

    // the category search, injected by AdInCategorySuggestionSearchActivityInjector
    private fun categorySearchInjector() = AndroidInjector.Factory<Any> {
        AdInCategorySuggestionSearchActivityInjector(this, it as it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity)
    }

    /** The id of the suggestions shown last: their view and the click on one are tracked with it. */
    private val categorySuggestionIds = app.provider.RandomIdProvider()

    internal val categorySuggestionIdsProvider = Provider<app.provider.ResettableLabel> { categorySuggestionIds }

    /** The categories suggested for a typed title, asked of the gateway. */
    internal val categorySuggestionsProvider = Provider {
        it.subito.adin.impl.categoryselection.categorysuggestion.usecase.RetrieveCategorySuggestionsUseCaseImpl(
            it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSourceImpl(
                serviceFactory.createService(it.subito.adin.impl.networking.suggestions.SuggestionsApi::class.java, environment.baseUrl(), Authenticator.NONE),
            ),
            categories.FlatCategoryRepository(), tracker, categorySuggestionIds,
        )
    }

    // the account activation page, as AccountActivationActivityInjector injects it (its
    // other eight model factories are the home widgets', which the launcher's and main screen's injectors build)
    private fun accountActivationInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val page = instance as it.subito.signup.impl.accountactivation.AccountActivationActivity
            val intent = page.intent
            page.userId = intent.getStringExtra("key_user_id") ?: throw IllegalStateException("AccountActivationActivity was started without KEY_USER_ID")
            page.token = intent.getStringExtra("key_token") ?: throw IllegalStateException("AccountActivationActivity was started without KEY_TOKEN")
            page.source = intent.getSerializableExtra("key_source") as? app.auth.AuthIntentFactory.SignupMethod
                ?: throw IllegalStateException("AccountActivationActivity was started without KEY_SOURCE")
            page.authenticationSource =
                intent.getSerializableExtra("key_authentication_source") as? it.subito.login.api.AuthenticationSource ?: it.subito.login.api.AuthenticationSource.DEFAULT
            val model = Provider {
                it.subito.signup.impl.accountactivation.AccountActivationModelImpl(
                    page.userId, page.token, intent.getStringExtra("key_email"), page.source, page.authenticationSource,
                    it.subito.signup.impl.accountactivation.network.AccountActivationRepositoryImpl(
                        dispatchers,
                        serviceFactory.createService(
                            it.subito.signup.impl.accountactivation.network.AccountActivationService::class.java, environment.baseUrl(), Authenticator.NONE,
                        ),
                        it.subito.signup.impl.accountactivation.network.AccountActivationErrorMapper(),
                    ),
                    sessionState.get(), credentialsStore,
                    it.subito.signup.impl.accountactivation.helper.ConnectivityStatusHelperImpl(application),
                    di.factories.LteNetworkStatusToggle(remoteConfigSource, NoOpToggleProvider),
                    resourcesProvider.get(), credentialsHandler,
                    app.sociallogin.FacebookAccessTokenProvider(socialLoginRepository),
                    AppComponent.getReferralsTracker(this), tracker, AppComponent.createLoginFunnelTracking(this),
                )
            }
            page.model = mviModel(page, model) as it.subito.signup.impl.accountactivation.AccountActivationViewModel
            page.loginRouter = it.subito.login.impl.LoginRouterImpl(application)
            page.mainRouter = mainRouter.get()
            page.signUpRouter = it.subito.signup.impl.SignUpRouterImpl(application)
            page.settingsRouter = it.subito.settings.core.impl.SettingsRouterImpl(application)
            page.successfulPhoneVerificationRouter = it.subito.signup.impl.accountactivation.SuccessfulPhoneVerificationRouterImpl(application)
            page.snackbarProxy = it.subito.common.ui.snackbar.SnackbarFactory()
            page.contract = it.subito.signup.impl.accountactivation.PhoneVerificationResultContractImpl(
                it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetRouterImpl(application),
            )
        }
    }

    // the app rating dialog, the members injection of AppRatingDialogFragment: the app's
    // version name, the presenter over the fragment, and the browser that opens the store page
    private fun appRatingDialogInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val fragment = instance as it.subito.credits.impl.AppRatingDialogFragment
            fragment.versionName = packageInfo.versionName.orEmpty()
            fragment.presenter = apprating.AppRatingPresenter(fragment)
            fragment.tabsLauncher = createBrowser(this)
        }
    }

    // the remote config's manager (its stored state in the "remote_config_prefs" DataStore; the version
    // code as the DI code gives it), run by RemoteConfigInitializer and synced by RemoteConfigLifecycleCallbacks.
    val remoteConfigDataProvider: coroutines.DelayGateway by lazy {
        it.subito.toggles.impl.remoteconfig.RemoteConfigDataProviderImpl(
            PreferenceDataStoreFactory.create(
                scope = kotlinx.coroutines.CoroutineScope(dispatchers.ioDispatcher + kotlinx.coroutines.SupervisorJob()),
                produceFile = { application.preferencesDataStoreFile("remote_config_prefs") },
            ),
        )
    }
    val remoteConfigManager: coroutines.TransactionActions by lazy {
        it.subito.toggles.impl.remoteconfig.RemoteConfigManagerImpl(
            dispatchers, FirebaseRemoteConfig.getInstance(), remoteConfigDataProvider, 84300001L,
        )
    }

    // the account verification page, the members injection of UserAccountVerifyActivity: the
    // e-mailed code checked on the gateway, the Rx schedulers, the tracker and the log-in, sign-up and main routers
    private fun userAccountVerifyInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val page = instance as it.subito.signup.impl.UserAccountVerifyActivity
            page.sessionInteractor = accountVerifySessionInteractor()
            page.uiBinder = viewBinder
            page.backgroundScheduler = backgroundScheduler.get()
            page.uiScheduler = uiScheduler.get()
            page.navigator = tracker
            page.accountVerifyRouter = it.subito.signup.impl.SignUpRouterImpl(application)
            page.analyticsTracker = mainRouter.get()
            page.loginProvider = it.subito.login.impl.LoginRouterImpl(application)
            page.threadProvider = dispatchers
            page.resourceProvider = resourcesProvider.get()
        }
    }

    // its older page, UserAccountVerifyLoader: the same check, then the main screen
    private fun userAccountVerifyLoaderInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val page = instance as it.subito.signup.impl.UserAccountVerifyLoader
            page.autoLoginUseCase = accountVerifySessionInteractor()
            page.ioScheduler = backgroundScheduler.get()
            page.mainScheduler = uiScheduler.get()
            page.searchNavigator = mainRouter.get()
            page.loginIntentFactory = it.subito.login.impl.LoginRouterImpl(application)
            page.verifyNavigator = it.subito.signup.impl.SignUpRouterImpl(application)
            page.sessionStore = sessionState.get()
            page.tracker = tracker
        }
    }

    private fun accountVerifySessionInteractor(): session.AccountVerifySessionInteractor = it.subito.signup.impl.AccountVerifySessionInteractorImpl(
        serviceFactory.createService(it.subito.signup.impl.AccountVerifyService::class.java, environment.baseUrl(), Authenticator.NONE),
        dispatchers,
    )

    // the startup hooks of the session (its refresh, the consistency of its ids, the Facebook re-login), the
    // login's tracking and the account's details, each run by AppStartupObserver with the application's hooks
    /** Logs in again with the stored credentials: e-mail and password on the gateway, Facebook through its SDK. */
    internal val reloginUseCase by lazy {
        it.subito.login.impl.repository.ReloginUseCaseImpl(
            AppComponent.createLoginRepository(this), credentialsHandler, credentialsStore,
            app.sociallogin.FacebookSessionLoader(socialLoginRepository),
        )
    }
    val sessionRefreshInitializer by lazy {
        it.subito.session.impl.initializers.SessionRefreshInitializer(
            sessionInteractor, it.subito.toggles.SessionRefreshToggle(NoOpToggleProvider, remoteConfigSource), dispatchers,
        )
    }
    /** Tracks each login as the session's state turns to logged in; kept, so it subscribes once. */
    val loginStatusTracker by lazy {
        it.subito.login.impl.LoginStatusTracker(sessionManager, tracker, backgroundScheduler.get(), uiScheduler.get())
    }
    /** The time of the last Facebook re-login is kept in the app's preferences, as the re-login hook writes it. */
    internal val facebookReloginInitializer by lazy {
        it.subito.login.impl.refresh.FacebookReloginInitializer(
            application.getPreferences(), credentialsStore, sessionInteractor, reloginUseCase,
            it.subito.login.impl.refresh.LoginRefreshDataProvider(application.getPreferences()),
            app.toggles.FacebookReloginToggle(remoteConfigSource), dispatchers, CurrentTimeProvider(),
        )
    }
    val accountInitializer by lazy {
        it.subito.account.impl.AccountInitializer(
            createAccountsRepository(this), app.toggles.AccountInitializerRefreshToggle(remoteConfigSource), dispatchers,
            sessionManager, subscriptionsRepository, userSessionStore,
        )
    }
    internal val consistencyInitializer by lazy {
        consistency.ConsistencyInitializer(sessionManager, reloginUseCase, tracker, techEventsEnabledToggle, backgroundScheduler.get())
    }

    // the image picker, the members injection of ImagePickerMembersInjector and of its pages'
    // injectors (ImageGalleryFragmentInjector, ImagePickerAlbumFragmentInjector), which also build the home widgets'
    // model factories (still out): the picker's selection up to the router's limit, each page's model over it.
    private fun imagePickerInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val activity = instance as it.subito.imagepickercompose.impl.ImagePickerActivity
            activity.viewModel = mviModel(activity, Provider {
                it.subito.imagepickercompose.impl.ImagePickerViewModel(activity.imagesToPickCounter)
            }) as it.subito.imagepickercompose.impl.ImagePickerView
        }
    }

    /** The device's photos, by folder, for the picker's pages (a new source for each page). */
    internal fun imageGallerySource() = it.subito.imagepickercompose.impl.gallery.ImageGalleryDataSourceImpl(application, dispatchers)

    private fun imagePickerAlbumInjector() = AndroidInjector.Factory<Any> { instance ->
        AndroidInjector<Any> { _ ->
            val fragment = instance as it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
            val picker = (fragment.requireActivity() as it.subito.imagepickercompose.impl.ImagePickerActivity).viewModel
            fragment.mainViewModel = picker
            fragment.model = mviModel(fragment, Provider {
                it.subito.imagepickercompose.impl.album.ImagePickerAlbumModelImpl(
                    it.subito.imagepickercompose.impl.album.CameraModuleImpl(application, dispatchers, imageGallerySource()), picker,
                )
            }) as it.subito.imagepickercompose.impl.album.ImagePickerAlbumStore
        }
    }

    // the signed-in home feed's last-seen ads: the seen ads of each user in the Room "last_seen_ads"
    // database, their ads kept in memory and fetched by list id through the search.
    internal val seenAdRepository: app.lastseen.LastSeenAdsDao by lazy {
        it.subito.lastseenads.impl.SeenAdRepositoryImpl(
            application,
            it.subito.lastseenads.impl.database.SeenAdDatabaseProvider().buildDatabase(application).seenAdDao(),
            it.subito.lastseenads.impl.LastSeenAdsStorageFactory.getInstance().get() as it.subito.lastseenads.impl.LastSeenAdsStorage,
            syncScheduler.get(), dispatchers, CurrentTimeProvider(),
        )
    }

    // the ad page's native card blocks (retail-media campaign cards). HebeInitializer stores the
    // gateway's campaigns in their own preferences at startup (with HEBE_V2_ENABLED on), CampaignsProvider picks
    // the ad's campaign from them, and each card view is bound with a NativeCardBlockFactory over its own context.
    private val campaignPreferences by lazy { application.getSharedPreferences("campaigns", Context.MODE_PRIVATE) }
    val campaignsProvider by lazy {
        it.subito.campaigns.impl.provider.CampaignsProvider(campaignPreferences, packageInfo.versionName.orEmpty())
    }
    internal fun hebeToggle() = adv.toggles.HebeV2Toggle(remoteConfigSource, NoOpToggleProvider)
    private val hebeInitializer by lazy {
        it.subito.campaigns.impl.initializer.HebeInitializer(
            dispatchers,
            serviceFactory.createService(campaigns.network.CampaignsApi::class.java, environment.baseUrl(), Authenticator.NONE),
            hebeToggle(), campaignPreferences,
        )
    }
    private fun dsaInfoPresenter() = app.ui.presenters.DsaInfoPresenter(dsa.bottomsheet.DsaInfoBottomSheetFactory(), getCmpConfig(this))

    /** The card blocks' factory, for views of [context]. */
    fun nativeCardBlockFactory(context: Context) = adv.nativecard.NativeCardBlockFactory(
        context,
        dsaInfoPresenter(),
        campaignsProvider,
        dagger.Lazy { it.subito.survey.impl.medallia.SurveyLifecycleObserverFactory(medallia, dispatchers) },
        adv.toggles.HebeSurveyToggle(remoteConfigSource),
        tracker,
        ads.SingletonProvider2.getInstance(),
        adv.toggles.DsaAdvDetailToggle(remoteConfigSource),
    )

    /** The native card blocks' views, as the ad page's block view factory takes them. */
    fun detailCardBlockNativeViewFactory(activity: android.app.Activity) =
        it.subito.adv.impl.widget.DetailCardBlockNativeViewFactory(activity)

    // the startup hook of the last-seen ads (at login only the user's own seen ads are kept)
    internal val seenAdInitializer by lazy {
        it.subito.lastseenads.impl.SeenAdInitializer(seenAdRepository, sessionManager, dispatchers)
    }

    // my ads' deletion with a reason, on the gateway's delete-reasons service: the repository of
    // the my-ads model and of DeleteReasonsInjector (the component's packagePickerActivityInjector accessor).
    internal fun deleteAdRepository() = it.subito.syvonex.impl.delete.DeleteAdRepositoryImpl(
        sessionManager,
        serviceFactory.createService(syvonex.delete.network.DeleteReasonsApi::class.java, environment.baseUrl(), sessionAuthenticator),
        it.subito.syvonex.impl.delete.DeleteReasonMapperImpl(),
    )

    // the ad page's opened-ad listeners (the set `AdDetailLifecycleObserver` runs when the page opens):
    // the seen-ads saver (built by LastSeenAdsSyncFactory), which records the ad in the signed-in user's last-seen ads.
    val adDetailOpenedListeners: Set<app.callbacks4.ResultListener> by lazy {
        setOf(it.subito.lastseenads.impl.LastSeenAdsSyncFactory(app.util2.Supplier { seenAdRepository }, app.util2.Supplier { sessionManager }, advBottomProvider).get() as app.callbacks4.ResultListener)
    }

    // the package picker's group info mapper, which PackagePickerInjector hands its view model provider
    val packagePickerConfigFactory = ad.targeting.ProviderFactory {
        it.subito.promote.impl.talvitec.infobottomsheet.TalviTecGroupInfoMapper(
            app.features.di.FakeDoorPaidOptionGroupToggle(
                NoOpToggleProvider, remoteConfigSource, app.provider2.PromoteFakeExtraGroupExperiment(NoOpToggleProvider, remoteConfigSource),
            ),
            app.features.di.FakeDoorPaidOptionExperimentToggle(
                NoOpToggleProvider, remoteConfigSource, app.provider2.PromoteFakePackageGroupExperiment(NoOpToggleProvider, remoteConfigSource),
            ),
        )
    }

    // the ad page's params blocks. The repository of the params that the param details block
    // shows by category and type (the AD_PARAMS_FEATURES toggle's real-estate and energy lists), which the params block
    // leaves out; the params block's members (its view binder builder is AdParamsViewInjectorBuilder).
    internal val adParamsRepository: app.adparams.AdAdvertiserPrivateBottomDependencies by lazy {
        app.adparams.AdParamsRepositoryImpl(toggles.addetail.AdParamsFeaturesToggle(NoOpToggleProvider, remoteConfigSource))
    }

    fun bindAdParamsView(view: it.subito.addetailadparams.impl.params.AdParamsView) {
        view.adParamsInteractor = app.ad.params.AdParamsInteractor(
            toggles.addetail.AdParamsFeaturesToggle(NoOpToggleProvider, remoteConfigSource), adParamsRepository,
        )
        view.adMainInfoCategories = ad.toggles.AdMainInfoCategoriesToggle(NoOpToggleProvider, remoteConfigSource)
    }

    /** The param details block's view factory for [activity], as the block view factory takes it. */
    internal fun adParamDetailsViewFactory(activity: androidx.appcompat.app.AppCompatActivity) =
        app.adparams.AdParamDetailsViewFactory(activity, adParamsRepository)

    // the ad page, as AdDetailActivityInjector builds it: the external services' campaigns, the
    // PayPal message's formatter over the banner service, and the sticky button's contact actions.
    fun adDetailExternalServicesInteractor(): app.externalservices.api.ExternalServicesInteractor = app.externalservices.ExternalServicesInteractorImpl(hebeToggle(), campaignsProvider)
    internal fun adDetailPayPalFormatter() = it.subito.evmerio.impl.usecase.PayPalCommunicationFormatterUseCaseImpl(
        adAvailabilityToggle,
        it.subito.evmerio.impl.usecase.PayPalImpressionUseCase(sharedOkHttpClient),
        transactions.toggles.BraintreePaymentMethodsToggle(remoteConfigSource),
        serviceFactory.createService(cyletix.CyleTixService::class.java, environment.baseUrl(), Authenticator.NONE),
        toggles.addetail.PaypalWidgetsEnabledToggle(remoteConfigSource),
        toggles.addetail.PaypalMinAmountToggle(remoteConfigSource),
    )
    internal fun adDetailContactActions() = it.subito.addetail.impl.usecase.ContactActionsUseCase(
        transactions.toggles.TransactionsPurchasePriceRangeToggle(NoOpToggleProvider, remoteConfigSource), sessionManager,
        di.factories.PhoneToggle(NoOpToggleProvider, remoteConfigSource), toggles.addetail.MakeAnOfferConfigToggle(NoOpToggleProvider, remoteConfigSource),
        toggles.addetail.ExperimentConfigToggle(NoOpToggleProvider, remoteConfigSource, app.provider2.MakeProOfferFlowExperiment(NoOpToggleProvider, remoteConfigSource)),
        transactions.toggles.ProTrxEnabledToggle(NoOpToggleProvider, remoteConfigSource),
    )

    // for the startup hooks.
    /**
     * Sets the push services up, then gives the device's FCM token to Marketing Cloud (AppsFlyer's receiver, which
     * the push service also tells, waits on AppsFlyer's start: its licence-check classes are not on the class path).
     */
    private val fcmTokenInitializer by lazy {
        notification.FcmTokenInitializer(application, ImmutableSet.copyOf(pushNotifications), ImmutableSet.of(marketingCloudNotificationHandler))
    }

    // the buyer onboardings' caps, each shown at most once a tracking session
    // (`ONBOARDINGS_MAX_AMOUNT_CONFIG`), from which the transactions screen's router picks the buyer's onboarding
    val onboardingStateStore by lazy {
        app.flags.OnboardingStateStore(
            application.getSharedPreferences("it.subito.transactions.buyer.prefs", android.content.Context.MODE_PRIVATE),
            transactions.toggles.OnboardingsMaxAmountConfigToggle(NoOpToggleProvider, remoteConfigSource),
            SessionIdPreferences(application.getPreferences()), sessionManager,
        )
    }

    // the legacy insertion's requests (network.request.JsonRequest) reach the gateway's host
    init {
        app.adin.config.InstanceHolder.instance = environment
    }

    // for the startup hooks.
    /** The listing's Lira ad slots, loaded once by the ad SDKs' startup hook. */
    internal val liraRepository: it.subito.adv.impl.lira.network.LiraRepository by lazy {
        it.subito.adv.impl.lira.network.LiraAdvRepository(json, dispatchers, adv.toggles.LiraToggle(NoOpToggleProvider, remoteConfigSource))
    }

    /** Criteo's header bidding for the ad slots, started by the ad SDKs' startup hook. */
    internal val criteoWrapper: ads.criteo.CriteoWrapper by lazy {
        ads.criteo.CriteoAdUnitProvider(criteoBiddingToggle, application, { adVendorSelector }, { adUnitIds }, { advSizes }, false)
    }

    /** Loads the Lira slots, then starts the ad SDKs (Mobile Ads, OpenWrap, Criteo). */
    private val advInitializer by lazy {
        it.subito.adv.impl.initializers.AdvInitializer(application, criteoWrapper, openWrapConfig, dispatchers, liraRepository)
    }

    /** Profiles the device for fraud detection (the ThreatMetrix stand-in) and keeps its session id for the login. */
    private val threatmetrixInitializer by lazy {
        it.subito.threatmetrix.impl.ThreatmetrixInitializer(
            it.subito.threatmetrix.impl.TmxProfilingWrapperImpl(application, fraud.FraudProfilingProvider.getInstance().get()),
            di.factories.ThreatMetrixToggle(remoteConfigSource), tmxSessionIds, dispatchers, application,
        )
    }

    /** Crash reports: Crashlytics' collection as the build allows it, the login and the network as custom keys. */
    private val crashReporting by lazy {
        it.subito.crashreporting.impl.CrashReportingImpl(
            application, it.subito.crashreporting.impl.CrashlyticsEnabledProvider().get() as app.session.state.Condition,
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance(), sessionManager, ConnectivityManagerImpl(application), dispatchers,
        )
    }

    // the home's AdvBottom widget. The banner pool's provider, which HomeFragmentInjector's
    // AdvBottomProvider builds the widget's model over (the listing's ad slots), and the dispatchers' provider as the
    // merged AdvBottomProvider's case 2 hands it out (the first commit's `getAdvBottomProvider`).
    internal val bannerManagerProvider = object : app.address.Provider2<ads.source.AdViewManager> {
        override fun get() = listingAdSlots()
    }
    internal val advBottomProvider =
        app.home.advbottom.AdvBottomProvider(null, object : app.address.Provider2<DispatcherProvider> { override fun get() = dispatchers }, 2)

    // AppsFlyer's attribution, started by the startup hooks.
    /** Starts AppsFlyer with the session's user as its customer; its OneLink deep links open as the launcher's links do. */
    internal val appsFlyerInitializer by lazy {
        it.subito.tracking.impl.appsflyer.AppsFlyerInitializer(
            application, providers7.AppsFlyerProvider.getInstance2().get(), sessionManager, dagger.Lazy { cmpConsentStatusProvider },
            dispatchers, application.getPreferences(),
            it.subito.deeplink.impl.OneLinkListener(application, dispatchers, launchLinkUseCase.get(), chainDataCollectionUseCase.get()),
            false,
        )
    }

    // the API clients' authenticator, as the first commit's SellerDataFactory builds it: on an
    // unauthorized answer it logs in again with the stored credentials (ReloginUseCaseImpl, the merged provider's case 1)
    // and retries the call once; where that fails it signs the user out.
    internal val sessionAuthenticator: Authenticator by lazy {
        app.seller.provider.SellerDataFactory(
            app.util2.Supplier { cookieJar },
            it.subito.home.impl.widgets.seller.SellerWidgetModelProvider(
                Provider { AppComponent.createLoginRepository(this) }, app.util2.Supplier { credentialsHandler },
                Provider { credentialsStore }, Provider { app.sociallogin.FacebookSessionLoader(socialLoginRepository) },
            ),
            app.util2.Supplier { credentialsHandler },
            object : app.address.Provider2<Any?> {
                override fun get() = it.subito.toggles.SessionRefreshToggle(NoOpToggleProvider, remoteConfigSource)
            },
        ).get() as Authenticator
    }
    // the address search (it.subito.autocomplete): its activity's injection, the memory of the location
    // permission's request and the Places SDK's client (made on first use, after PlacesInitializer set the SDK up; where
    // stub.server.url names the replacement server, its stand-in over the server's gazetteer).
    private fun autocompleteActivityInjector() = AndroidInjector.Factory<Any> { _ ->
        AndroidInjector<Any> { (it as it.subito.autocomplete.impl.AutocompleteActivity).factory = factory.AutocompleteFactory() }
    }
    internal val permissionAskedProvider = dagger.internal.Provider<app.lifecycle3.Resettable> {
        app.lifecycle3.PermissionPreferences(application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE))
    }
    internal val placesClient by lazy {
        System.getProperty("stub.server.url")?.let { com.google.android.libraries.places.api.net.StubPlacesClient.create(it) }
            ?: com.google.android.libraries.places.api.Places.createClient(application)
    }
    // the trust presence, started by the startup hooks.
    /** With the presence toggle on, sets up the signed-in user's presence heartbeat on the gateway's presence service. */
    internal val trustPresenceInitializer by lazy {
        trust.presence.init.TrustPresenceInitializer(
            com.fenlelia.trust.profile.core.presence.PresenceSdk.Builder(trustConfig).apply { setApiUrl(environment.baseUrl()) }.build(),
            di.factories.PresenceToggle(NoOpToggleProvider, remoteConfigSource),
        )
    }
    // the members that ToSViewMembersInjector (the card's offer dialog) names on the component.
    /** The offer dialog's survey observers. */
    fun createMedalliaSurvey() = it.subito.survey.impl.medallia.SurveyLifecycleObserverFactory(medallia, dispatchers)

    /** The offer dialog's router: the partner's links and the advertiser's sheet. */
    internal fun createTrackingSource() = dsaInfoPresenter()
    // the messaging SDK's UI configuration with the app's parts.
    /**
     * The app's tracker of the SDK's events (the inbox's view), attachment images, integration action and provider styles
     * and icons, system message styles, the hidden inbox toolbar and the inbox's login routing (as the first commit's
     * providers build them: LoginProvider's routing takes RouterProvider's login router and the component's tracker).
     */
    internal val messagingUiConfiguration by lazy {
        com.fenlelia.messaging.core.common.ui.MessagingUiConfiguration(
            objectLocator = messagingObjectLocator,
            trackers = setOf(it.subito.messaging.impl.SubitoMessagingTracker(tracker)),
            imageResourceProvider = it.subito.messaging.impl.AttachmentImageResourceProvider(
                messaging.MessagingToggle(NoOpToggleProvider, remoteConfigSource), application,
            ),
            integrationActionResourceProvider =
                it.subito.messaging.impl.MessagingTrackerProvider.getInstance().get() as messaging.ui.ActionResourceProvider,
            integrationProviderResourceProvider =
                it.subito.messaging.impl.ClockProvider.getInstance().get() as app.marker.MessagingResourceProvider,
            integrationIconProvider = it.subito.messaging.impl.IntegrationIconProviderFactory.getInstance().get()
                as com.fenlelia.messaging.core.integration.ui.MessagingIntegrationIconProvider,
            systemMessageResourceProvider = it.subito.messaging.impl.InboxViewModelProvider.getInstance().get()
                as com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider,
            inboxToolbarRouting = it.subito.messaging.impl.AdMessagingProvider.getInstance().get()
                as com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting,
            inboxRouting = it.subito.messaging.impl.LoginInboxRouting(
                it.subito.login.impl.RouterProvider(ContextProvider(application), 0).get() as app.analytics.LoginIntentFactory, tracker,
            ),
            conversationRouting = conversationRouting,
        )
    }

    // the open conversation's routes, built by ConversationViewModelProvider.
    /** The open conversation's routes to the login, the partner's profile and the conversation's ad (its detail). */
    internal val conversationRouting by lazy {
        it.subito.messaging.impl.ConversationViewModelProvider(
            app.address.FragmentProvider.create(searchDataSource),
            app.util2.Supplier { sessionManager },
            app.address.FragmentProvider.create(AdDetailRouterImpl(application)),
            it.subito.login.impl.RouterProvider(ContextProvider(application), 0),
            app.address.FragmentProvider.create(UserProfileRouterImpl(application)),
            app.address.FragmentProvider.create(userAdsRepository),
            app.util2.Supplier { tracker },
            app.address.FragmentProvider.create(ToastProxyImpl(application)),
            app.address.FragmentProvider.create(backgroundScheduler.get()),
            app.address.FragmentProvider.create(uiScheduler.get()),
        ).get() as it.subito.messaging.impl.SubitoConversationRouting
    }
    // the members that SolraNorInjector and StepFragmentMembersInjector (the legacy insertion wizard)
    // name on the component.
    /**
     * The shared client with the session's authenticator, as the API clients have it, from which the wizard's requests take
     * a copy with their own timeouts and headers: the insertion session's form clears the cookies, the login's among them,
     * so its unauthorized answer logs in again with the stored credentials and asks once more.
     */
    internal val okHttpClientProvider = dagger.internal.Provider {
        sharedOkHttpClient.newBuilder().authenticator(sessionAuthenticator).build()
    }

    /** The inserted or edited ads' events, one bus for the app. */
    internal val solraNorEvents: app.ad.events.SolraNorEvents by lazy { app.ad.events.SolraNorEventsImpl() }

    /** A category's shipping options and carriers and the more-photos fee, on the gateway. */
    internal val legacyStack by lazy {
        val shippingApi = serviceFactory.createService(shipping.networking.ShippingApi::class.java, environment.baseUrl(), Authenticator.NONE)
        it.subito.adin.impl.core.legacystack.GetMandatoryDataForAdinUseCaseImpl(
            it.subito.shipping.impl.ProximityShippingUseCaseImpl(
                shipping.proximity2.ProximityShippingMatcher(renravel.ProximityShippingToggle(remoteConfigSource)),
                it.subito.shipping.impl.ShippingCarriersRepositoryImpl(shippingApi),
                it.subito.shipping.impl.ShippingOptionsRepositoryImpl(shippingApi, dispatchers),
            ),
            it.subito.adin.impl.core.morephotos.GetMorePhotosAdInFeeUseCaseImpl(
                promote.fees.PromoteFeeUseCase(promoteDataSource),
            ),
        )
    }

    /** The user's subscription (a pro seller's, and their capabilities), as my ads, the insertion and the wizard ask it. */
    internal fun userSubscriptionStatus() = it.subito.subscription.impl.GetUserSubscriptionStatusUseCaseImpl(
        userSessionStore, sessionManager, subscriptionsRepository,
        app.providers.MultiGestionaliCategoriesRolloutToggle(NoOpToggleProvider, remoteConfigSource),
        it.subito.subscription.impl.capabilities.UserCapabilitiesRepositoryImpl(
            serviceFactory.createService(subscription.networking.CapabilitiesApi::class.java, environment.baseUrl(), sessionAuthenticator),
            it.subito.subscription.impl.capabilities.UserCapabilitiesErrorMapperImpl(),
        ),
    )

    /** The banner over the wizard's steps. */
    internal fun adInBanner() = it.subito.adin.impl.banner.RetrieveAdInBannerUseCaseImpl(promoBannerRepository)

    /** Uploads one photo of an ad being inserted to the gateway, shrunk first. */
    internal fun adInImageInteractor() = it.subito.adin.impl.core.imageuploader.AdInImageInteractorImpl(
        sessionManager,
        it.subito.adin.impl.core.imageuploader.AdInImageDataSourceImpl(
            serviceFactory.createService(it.subito.adin.impl.core.imageuploader.ImageUploadApi::class.java, environment.baseUrl(), sessionAuthenticator),
            app.io.ContentResolverStreamSource(application.contentResolver),
            it.subito.adin.impl.core.imageuploader.ImageUploaderOptimizerImpl(dispatchers, application.cacheDir),
        ),
    )
}
