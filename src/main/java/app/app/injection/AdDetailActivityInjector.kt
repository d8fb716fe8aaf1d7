package app.injection

import adbanners.AdBannerViewFactory
import addetail.blocks.AdDetailWidgets
import addetailmodule.AdDetailStateFactory
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import addetailtoggles.AdDetailLayoutToggle
import toggles.addetail.AdDetailRelatedAdsToggle
import toggles.addetail.AdvertiserBlockTypeToggle
import addetailtoggles.DescriptionLayoutToggle
import addetailtoggles.DescriptionTranslationToggle
import toggles.addetail.DetailMapToggle
import toggles.addetail.ExperimentConfigToggle
import addetailtoggles.ProAdvertiserToggle
import toggles.addetail.RelateAdsComposeEnabledToggle
import toggles.addetail.SafetyTipUrlConfigToggle
import toggles.addetail.ShippingVisibilityToggle
import toggles.addetail.TransactionsAllowedCategoriesToggle
import app.maininfo.AdMainInfoViewFactory
import adinfo.labels.AdInfoLabelMapper
import adloader.AdDetailLoader
import adloaderscope.AdDetailLoaderScope
import app.ad.params.AdParamsViewFactory
import adreport.AdReportViewFactory
import app.dornelix.DorneLixViewFactory
import advertisers.AdvertiserRepository
import adv.toggles.AdvAdDetailRMToggle
import adv.toggles.DetailBottomBannerToggle
import adv.toggles.DetailMiddleBannerAdvToggle
import adv.toggles.DetailTopBannerAdvToggle
import appcontrol.AppControl
import it.subito.addetail.impl.ui.AdDetailBlockViewFactory
import blockfactory.AdDetailBlockViewFactoryProvider
import app.adparams.AdParamDetailsViewFactory
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.addetail.description.AdDescriptionViewFactory
import descriptionblock.AdDescriptionViewModelProviderFactory
import descriptiontoggles.DescriptionToggleFactory
import app.addetailpayment.DiscoverTuttoSubitoViewFactory
import addetail.dividers.DividerViewFactory
import dummymvi.DummyViewModelDelegateFactory
import dummymvi.DummyViewModelFactoryImpl
import dummymvi.DummyViewModelProviderFactory
import experimentfactory.ExperimentToggleFactory
import app.provider2.MakeProOfferFlowExperiment
import app.provider2.BranoTixAddetailExperiment
import app.externalservices.api.ExternalServicesInteractor
import app.externalservices.ExternalServicesViewFactory
import favoriteblock.AdFavoriteBadgeViewFactory
import app.ui.binding6.AdFavoriteViewFactory
import app.ui.binding6.AdFavoriteIntentionViewFactory
import app.favorites.provider.FavoritesHiddenProvider
import app.favorites.provider.FavoritesVisibleProvider
import intents.IntentFactory
import app.adlist.IntentLauncher
import it.subito.addetail.impl.tracking.AdViewTracker
import it.subito.addetail.impl.ui.AdDetailActivity
import it.subito.addetail.impl.ui.AdDetailBlockFactory
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi.AdAdvertiserPrivateBottomViewFactory
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi.AdAdvertiserProBottomViewFactory
import it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi.AdAdvertiserPrivateTopViewFactory
import it.subito.addetail.impl.ui.blocks.certy.CertyViewFactory
import it.subito.addetail.impl.ui.blocks.description.AdDescriptionViewModel
import it.subito.addetail.impl.ui.blocks.favorite.AdFavoriteViewModelFactory
import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarViewFactory
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenViewFactory
import it.subito.addetail.impl.ui.blocks.shipping.AdShippingMethodsViewFactory
import it.subito.addetail.impl.usecase.AdDetailVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.AdTransactionUseCase
import it.subito.addetail.impl.usecase.BaseDelegateVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.PassThroughVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.PayPalBadgeVisibilityUseCase
import it.subito.addetail.impl.usecase.PayPalLogoVisibilityUseCase
import it.subito.addetail.impl.usecase.ProSellerVisibilityUseCase
import it.subito.addetail.impl.usecase.ProTrxVisibilityUseCase
import it.subito.addetail.impl.usecase.SellerTypeUseCaseImpl
import it.subito.addetail.impl.usecase.VisibilityUseCaseImpl
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewFactoryImpl
import it.subito.addetailgeneralinfo.impl.OldPriceUseCaseImpl
import it.subito.addetailtransactioninfo.impl.LandeToViewFactoryImpl
import it.subito.mellatec.impl.preview.MellaTecViewFactory
import it.subito.galdarix.impl.timers.PromotionTimerImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.adv.impl.widget.DetailCardBlockNativeViewFactoryImpl
import it.subito.boxinfo.impl.BoxInfoViewFactory
import it.subito.fenlato.impl.CyleRenButtonModel
import it.subito.mviarchitecture.dummy.DummyViewModel
import it.subito.mviarchitecture.dummy.DummyViewModelFactory
import it.subito.evmerio.impl.AdEvmeRioViewFactoryImpl
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher
import it.subito.fenvetor.impl.FenveTorViewFactory
import it.subito.fenvetor.impl.FenveTorViewModelFactory
import it.subito.relatedads.impl.view.RelatedAdsViewFactory
import it.subito.shipping.impl.ShippingConfigFactory
import it.subito.sociallogin.impl.datasource.SnackbarFactoryModule
import it.subito.survey.api.SurveyProvider
import it.subito.survey.impl.medallia.TriggerSurveyViewFactory
import it.subito.thread.impl.ThrottlerImpl
import it.subito.userdata.impl.publicname.PublicNameDialogMarkerImpl
import app.status.ItemStatusSource
import logo.view.LogoViewFactory
import ad.toggles.AdMainInfoCategoriesToggle
import ad.toggles.CertyConfigToggle
import app.ui.callbacks.AdMapViewFactory
import mvifactory.ViewModelProviderFactory
import garnelio.GarneLioMethodsViewFactory
import performance.PerformanceTracker
import addetail.ui.click.AdPromoteViewFactory
import publicprofile.PublicProfileRepository
import qualitysealfactory.WelviLiaApiFactory
import welvilia.WelviLiaApi
import app.ads.related.RelatedAdsLoader
import syrarex.paymentmethods.SyraRexPaymentMethodsViewFactory
import safetytips.AdSafetyTipsViewFactory
import sellertoggles.TransactionsBoxToggle
import sellertoggles.TrustBadgeToggle
import session.SessionStatusProvider
import shippingconfig.ShippingConfig
import shopsapi.ShopsRouter
import togglefactory.NoOpToggleProviderFactory
import toggles.FeatureFlagReader
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import app.tracking.event.Tracker2
import trackingparams.SourceTrackingParameters
import trackingparams.SourceTrackingParametersFactory
import transactionblock.AdTransactionViewFactory
import transactiontoggles.DiscoverTuttoSubitoToggle
import transactions.toggles.ProTrxEnabledToggle
import userprofilenav.UserProfileNavigator

/**
 * Wires an AdDetailActivity by hand. The constructor builds the pieces kept for the injector's
 * whole lifetime, while inject builds everything else fresh on each call, so nothing created
 * inside inject is shared between two injections.
 */
internal class AdDetailActivityInjector(
    private val component: AppComponent,
    private val activity: AdDetailActivity
) : AndroidInjector<Any> {
    private val configProvider: dagger.internal.Provider<ShippingConfig>

    private val blocksFactoryProvider: dagger.internal.Provider<AdDetailBlockViewFactory>

    private val fenveTorLogoResolverProvider: dagger.internal.Provider<WelviLiaApi>

    private val adDetailStateFactory: AdDetailStateFactory

    private val transactionRouterImplProvider: DescriptionToggleFactory

    private val dummyViewModelProvider: AdDescriptionViewModelProviderFactory

    private val viewModule: dagger.internal.Provider<DummyViewModelFactory>

    /**
     * Order matters here. Kotlin rejects reading a property that is still unassigned in an init
     * block, so adDetailStateFactory and transactionRouterImplProvider must be set before
     * dummyViewModelProvider is built from them.
     */
    init {
        this.configProvider = dagger.internal.SingleCheck.provider(ShippingConfigFactory.create())
        val noOpToggleProviderFactory = NoOpToggleProviderFactory.create()
        val toggleProvider = component.remoteToggleProvider
        // the number picks the binding served by the shared factory class
        val experimentToggleFactory = ExperimentToggleFactory(3, noOpToggleProviderFactory, toggleProvider)
        this.blocksFactoryProvider = dagger.internal.SingleCheck.provider(AdDetailBlockViewFactoryProvider(experimentToggleFactory, 0))
        val welviLiaServiceFactory = component.welviLiaServiceFactory
        val networkClientProvider = component.networkClientProvider
        this.fenveTorLogoResolverProvider =
            dagger.internal.SingleCheck.provider(WelviLiaApiFactory(welviLiaServiceFactory, networkClientProvider, 5))
        val activityInstanceFactory = dagger.internal.InstanceFactory.create(this.activity)
        // Built from this.activity through activityInstanceFactory, so this state factory and the
        // description view model provider built on it stay tied to the constructor's activity for
        // the injector's lifetime.
        this.adDetailStateFactory = AdDetailStateFactory(activityInstanceFactory, 0)
        val descriptionDefaultsFactory = NoOpToggleProviderFactory.create()
        val descriptionToggleProvider = component.remoteToggleProvider
        this.transactionRouterImplProvider =
            DescriptionToggleFactory(descriptionToggleProvider, descriptionDefaultsFactory)
        val sourceTrackingParametersFactory = SourceTrackingParametersFactory.create()
        val verticalProviderFactory = component.verticalProviderFactory
        val transactionsToggleFactory = component.transactionsToggleFactory
        val servicesConfigFactory = component.servicesConfigFactory
        // Built once and reused by every inject call. Further down it is registered as the
        // provider for AdDescriptionViewModel.
        this.dummyViewModelProvider = AdDescriptionViewModelProviderFactory(
            this.adDetailStateFactory,
            sourceTrackingParametersFactory,
            verticalProviderFactory,
            this.transactionRouterImplProvider,
            transactionsToggleFactory,
            servicesConfigFactory
        )
        this.viewModule = DummyViewModelFactoryImpl.create(DummyViewModelDelegateFactory.create())
    }

    /**
     * Throws ClassCastException when instance is not an AdDetailActivity. Fields are assigned one
     * after another, so a get() or cast that throws further down leaves blocksFactory and every
     * field set before it already on the activity, with the later ones unset.
     */
    override fun inject(instance: Any) {
        val activity = instance as AdDetailActivity
        val state = AdDetailStateFactory.provide(this.activity)
        val defaults = NoOpToggleProvider
        // remoteToggleProvider is cast to FeatureFlagReader for some toggles and to
        // RemoteToggleProvider for others. The object it supplies must implement whichever type
        // each toggle takes, or the cast throws at that point.
        val relatedAdsToggle = AdDetailRelatedAdsToggle(component.remoteToggleProvider.get() as FeatureFlagReader)
        val mainInfoCategoriesToggle =
            AdMainInfoCategoriesToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
        val detailMapToggle = DetailMapToggle(component.remoteToggleProvider.get() as FeatureFlagReader)
        val layoutToggle = AdDetailLayoutToggle(component.remoteToggleProvider.get() as RemoteToggleProvider)
        val surveyProvider = component.surveyProvider.get() as SurveyProvider
        val sessionStatus = component.sessionStatusProvider.get() as SessionStatusProvider
        val featureToggle = component.featureToggle()
        val bottomBannerToggle = DetailBottomBannerToggle(component.remoteToggleProvider.get() as FeatureFlagReader)
        val middleBannerToggle =
            DetailMiddleBannerAdvToggle(component.remoteToggleProvider.get() as FeatureFlagReader)
        val topBannerToggle = DetailTopBannerAdvToggle(component.remoteToggleProvider.get() as FeatureFlagReader)
        val shippingVisibilityToggle = createSessionHelper()
        val externalServicesInteractor =
            component.externalServicesInteractorProvider.get() as ExternalServicesInteractor
        val cmpConsentStatusProvider = component.cmpConsentStatusProvider()
        val boxInfoEnabledToggle = createBoxInfoEnabledToggle()
        val branoTixToggle = createEventUseCase()
        // shippingAvailabilityUseCase() is called once per consumer, so the logo, badge and
        // safe-payment factories each receive the result of their own call.
        val payPalLogoVisibilityUseCase = PayPalLogoVisibilityUseCase(component.shippingAvailabilityUseCase())
        // Each visibility use case below gets its own ProTrxVisibilityUseCase wrapping its own
        // ProTrxEnabledToggle. No instance is shared among them, so anything one keeps is not seen
        // by the others.
        val baseDelegateVisibilityUseCase = BaseDelegateVisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(
                ProTrxEnabledToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
            )
        )
        val payPalBadgeVisibilityUseCase = PayPalBadgeVisibilityUseCase(component.shippingAvailabilityUseCase())
        val proSellerVisibilityUseCase = ProSellerVisibilityUseCase(
            ProTrxVisibilityUseCase(
                ProTrxEnabledToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
            )
        )
        val passThroughVisibilityUseCase = PassThroughVisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(
                ProTrxEnabledToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
            )
        )
        val visibilityUseCase = VisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(
                ProTrxEnabledToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
            )
        )
        val adDetailVisibilityUseCase = AdDetailVisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(
                ProTrxEnabledToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
            ),
            SafetyTipUrlConfigToggle(component.remoteToggleProvider.get() as RemoteToggleProvider),
            TransactionsAllowedCategoriesToggle(
                defaults,
                component.remoteToggleProvider.get() as RemoteToggleProvider
            )
        )
        val sellerTypeUseCase = SellerTypeUseCaseImpl(
            AdvertiserBlockTypeToggle(component.remoteToggleProvider.get() as RemoteToggleProvider)
        )
        // Arguments are positional and must follow the AdDetailWidgets constructor order. Where
        // two parameters share a type, the compiler cannot catch a swap.
        activity.blocksFactory = AdDetailWidgets(
            state,
            relatedAdsToggle,
            mainInfoCategoriesToggle,
            detailMapToggle,
            layoutToggle,
            surveyProvider,
            sessionStatus,
            featureToggle,
            bottomBannerToggle,
            middleBannerToggle,
            topBannerToggle,
            shippingVisibilityToggle,
            externalServicesInteractor,
            cmpConsentStatusProvider,
            boxInfoEnabledToggle,
            branoTixToggle,
            payPalLogoVisibilityUseCase,
            baseDelegateVisibilityUseCase,
            payPalBadgeVisibilityUseCase,
            proSellerVisibilityUseCase,
            passThroughVisibilityUseCase,
            visibilityUseCase,
            adDetailVisibilityUseCase,
            sellerTypeUseCase
        )
        // A second state is requested for the block factory instead of reusing state. The favorite
        // view model, the quality seal view model and Certy each request their own as well.
        val blockState = AdDetailStateFactory.provide(this.activity)
        val trackingData = this.activity.getTrackingData()
        dagger.internal.Preconditions.checkNotNullFromProvides(trackingData)
        val nativeCardViewFactory = DetailCardBlockNativeViewFactoryImpl(this.activity)
        val generalInfoViewFactory = AdGeneralInfoViewFactoryImpl(
            this.activity,
            OldPriceUseCaseImpl(),
            component.dispatcherProvider(),
            component.itemStatusSourceProvider.get() as ItemStatusSource,
            component.trackerProvider.get() as Tracker2,
            component.featureToggle(),
            component.context()
        )
        // configProvider is read by this factory, the shipping methods factory and the box info
        // factory. createSessionHelper and createBoxInfoEnabledToggle build new toggles here,
        // separate from those passed to AdDetailWidgets.
        val transactionInfoViewFactory = LandeToViewFactoryImpl(
            this.activity,
            component.featureToggle(),
            component.dispatcherProvider(),
            component.getActivePromotionUseCase(),
            PromotionTimerImpl(CurrentTimeProvider.Factory.create()),
            component.appResourcesProvider(),
            configProvider.get(),
            createSessionHelper(),
            component.transactionsRouter(),
            component.getShippingCostsUseCase(),
            SourceTrackingParameters(),
            createBoxInfoEnabledToggle()
        )
        // Like every other consumer in this method, including rankingFactory, it gets its own new
        // SourceTrackingParameters.
        val evmeRioViewFactory = AdEvmeRioViewFactoryImpl(
            this.activity,
            component.dispatcherProvider(),
            component.payPalCommunicationFormatterUseCase(),
            component.transactionsRouter(),
            SourceTrackingParameters()
        )
        val descriptionViewFactory = AdDescriptionViewFactory(
            this.activity,
            DescriptionLayoutToggle(component.remoteToggleProvider.get() as RemoteToggleProvider),
            DescriptionTranslationToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider),
            component.descriptionLimitsToggle()
        )
        val paramsViewFactory = AdParamsViewFactory(this.activity)
        // The only consumer of blocksFactoryProvider in this class.
        val paramDetailsViewFactory = AdParamDetailsViewFactory(this.activity, blocksFactoryProvider.get())
        val infocarViewFactory = AdInfocarViewFactory(this.activity)
        val mapViewFactory = AdMapViewFactory(this.activity)
        val replyViewFactory = ZalroRenViewFactory(this.activity)
        val galleryViewFactory = MellaTecViewFactory(this.activity)
        val externalServicesViewFactory = ExternalServicesViewFactory(this.activity)
        val promoteViewFactory = AdPromoteViewFactory(this.activity)
        val dividerViewFactory = DividerViewFactory(this.activity)
        val mainInfoViewFactory = AdMainInfoViewFactory(
            this.activity,
            AdInfoLabelMapper(component.appResourcesProvider())
        )
        val favoriteIntentionViewFactory = AdFavoriteIntentionViewFactory(
            this.activity,
            component.userProfileRouter(),
            component.trackerProvider.get() as Tracker2
        )
        val privateTopViewFactory = AdAdvertiserPrivateTopViewFactory(
            this.activity,
            ZalroRenMessagingHook(),
            component.loginRouter(),
            component.intentFactoryProvider.get() as IntentFactory,
            component.userProfileRouter(),
            component.dispatcherProvider(),
            component.transactionEligibilityFilter(),
            component.adTrackingSession(),
            component.isDefaultNameUseCase(),
            component.intentLauncherProvider.get() as IntentLauncher,
            component.sessionStatusProvider.get() as SessionStatusProvider,
            component.trackerProvider.get() as Tracker2,
            SnackbarFactoryModule.provideSnackbarFactory(component.snackbarDependencies()),
            PublicNameDialogMarkerImpl(),
            ThrottlerImpl()
        )
        val privateBottomViewFactory = AdAdvertiserPrivateBottomViewFactory(
            this.activity,
            component.publicProfileRepositoryProvider.get() as PublicProfileRepository,
            component.advertiserRepositoryProvider.get() as AdvertiserRepository,
            component.fenlaToEnabledToggle(),
            component.fenlaToInteractor(),
            CyleRenButtonModel(),
            ZalroRenMessagingHook(),
            component.loginRouter(),
            component.transactionEligibilityFilter(),
            component.intentFactoryProvider.get() as IntentFactory,
            component.userProfileRouter(),
            component.dispatcherProvider(),
            component.adTrackingSession(),
            component.isDefaultNameUseCase(),
            TrustBadgeToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider),
            component.trustRepository(),
            component.intentLauncherProvider.get() as IntentLauncher,
            component.sessionStatusProvider.get() as SessionStatusProvider,
            component.trackerProvider.get() as Tracker2,
            AdvertiserBottomSheetLauncher(),
            SnackbarFactoryModule.provideSnackbarFactory(component.snackbarDependencies()),
            PublicNameDialogMarkerImpl(),
            UserProfileNavigator(),
            ThrottlerImpl()
        )
        val proBottomViewFactory = AdAdvertiserProBottomViewFactory(
            this.activity,
            component.appResourcesProvider(),
            component.shopDetailRepository(),
            component.advertiserRepositoryProvider.get() as AdvertiserRepository,
            component.shopsRouterProvider.get() as ShopsRouter,
            component.userProfileRouter(),
            component.dispatcherProvider(),
            component.isDefaultNameUseCase(),
            component.intentLauncherProvider.get() as IntentLauncher,
            component.sessionStatusProvider.get() as SessionStatusProvider,
            ZalroRenMessagingHook(),
            component.intentFactoryProvider.get() as IntentFactory,
            SnackbarFactoryModule.provideSnackbarFactory(component.snackbarDependencies()),
            PublicNameDialogMarkerImpl(),
            ProAdvertiserToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider),
            createFilterUseCaseCompat(),
            component.trackerProvider.get() as Tracker2
        )
        val shareViewFactory = DorneLixViewFactory(this.activity)
        // The favorite view model gets its own state and tracking data, read again from the
        // constructor's activity rather than taken from blockState and trackingData.
        val favoriteState = AdDetailStateFactory.provide(this.activity)
        val favoriteTrackingData = this.activity.getTrackingData()
        dagger.internal.Preconditions.checkNotNullFromProvides(favoriteTrackingData)
        val favoriteViewModelFactory = AdFavoriteViewModelFactory(
            favoriteState,
            favoriteTrackingData,
            component.favoritesService(),
            component.sessionStatusProvider.get() as SessionStatusProvider,
            component.dispatcherProvider(),
            FavoritesVisibleProvider.getInstance(),
            FavoritesHiddenProvider.getInstance(),
            component.trackerProvider.get() as Tracker2,
            component.appControlProvider.get() as AppControl,
            component.attributesCache()
        )
        val favoriteViewFactory = AdFavoriteViewFactory(this.activity, favoriteViewModelFactory)
        val logoViewFactory = LogoViewFactory(this.activity)
        val safetyTipsViewFactory = AdSafetyTipsViewFactory(this.activity)
        val reportViewFactory = AdReportViewFactory(this.activity)
        // The view model takes both the WelviLiaApi built in init and the component's
        // fenveTorLogoResolver() as separate arguments.
        val fenveTorViewFactory = FenveTorViewFactory(
            this.activity,
            FenveTorViewModelFactory(
                AdDetailStateFactory.provide(this.activity),
                fenveTorLogoResolverProvider.get(),
                component.fenveTorLogoResolver(),
                component.trackerProvider.get() as Tracker2
            )
        )
        val favoriteBadgeViewFactory = AdFavoriteBadgeViewFactory(this.activity)
        // All three loaders have the type RelatedAdsLoader, so only their position ties each to a
        // parameter. The similar, seller, category order must match the constructor, because a
        // swap still compiles.
        val relatedAdsViewFactory = RelatedAdsViewFactory(
            this.activity,
            component.similarAdsLoaderProvider.get() as RelatedAdsLoader,
            component.sellerAdsLoaderProvider.get() as RelatedAdsLoader,
            component.categoryAdsLoaderProvider.get() as RelatedAdsLoader,
            component.adDetailRouter(),
            component.relatedAdsTracker(),
            RelateAdsComposeEnabledToggle(component.remoteToggleProvider.get() as FeatureFlagReader),
            SourceTrackingParameters()
        )
        val triggerSurveyViewFactory = TriggerSurveyViewFactory(this.activity)
        val paymentMethodsViewFactory = GarneLioMethodsViewFactory(
            this.activity,
            component.transactionsRouter(),
            component.appResourcesProvider(),
            createBoxInfoEnabledToggle()
        )
        val safePaymentMethodsViewFactory =
            SyraRexPaymentMethodsViewFactory(this.activity, component.shippingAvailabilityUseCase())
        val discoverViewFactory = DiscoverTuttoSubitoViewFactory(
            this.activity,
            DiscoverTuttoSubitoToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
        )
        val shippingMethodsViewFactory = AdShippingMethodsViewFactory(
            this.activity,
            component.dispatcherProvider(),
            configProvider.get(),
            component.getShippingCostsUseCase(),
            component.appResourcesProvider()
        )
        // createEventUseCase builds a new toggle and experiment on each call, so this factory and
        // AdDetailWidgets hold separate instances.
        val bannerViewFactory = AdBannerViewFactory(this.activity, component.bannerManager(), createEventUseCase())
        // ProAdvertiserToggle and the ExperimentConfigToggle from createFilterUseCaseCompat are
        // also built for the pro bottom view above. Each consumer has its own pair, and
        // ProTrxEnabledToggle here is yet another separate instance.
        val transactionViewFactory = AdTransactionViewFactory(
            this.activity,
            AdTransactionUseCase(
                component.transactionsAvailabilityToggle(),
                component.sessionStatusProvider.get() as SessionStatusProvider,
                TransactionsBoxToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider),
                ProAdvertiserToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider),
                createFilterUseCaseCompat(),
                ProTrxEnabledToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
            )
        )
        val boxInfoViewFactory = BoxInfoViewFactory(
            this.activity,
            component.getShippingCostsUseCase(),
            createSessionHelper(),
            configProvider.get(),
            TransactionsAllowedCategoriesToggle(
                defaults,
                component.remoteToggleProvider.get() as RemoteToggleProvider
            ),
            component.transactionsRouter(),
            SourceTrackingParameters(),
            component.appResourcesProvider()
        )
        val certyViewFactory = CertyViewFactory(
            this.activity,
            CertyConfigToggle(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider),
            component.certyService(),
            AdDetailStateFactory.provide(this.activity),
            ZalroRenMessagingHook(),
            component.loginRouter(),
            component.trackerProvider.get() as Tracker2,
            component.sessionStatusProvider.get() as SessionStatusProvider
        )
        // Positional like AdDetailWidgets, so every factory built above goes in constructor order.
        // Most are distinct types, which lets the compiler catch most misplacements.
        activity.relatedAdsFactory = AdDetailBlockFactory(
            blockState,
            trackingData,
            nativeCardViewFactory,
            generalInfoViewFactory,
            transactionInfoViewFactory,
            evmeRioViewFactory,
            descriptionViewFactory,
            paramsViewFactory,
            paramDetailsViewFactory,
            infocarViewFactory,
            mapViewFactory,
            replyViewFactory,
            galleryViewFactory,
            externalServicesViewFactory,
            promoteViewFactory,
            dividerViewFactory,
            mainInfoViewFactory,
            favoriteIntentionViewFactory,
            privateTopViewFactory,
            privateBottomViewFactory,
            proBottomViewFactory,
            shareViewFactory,
            favoriteViewFactory,
            logoViewFactory,
            safetyTipsViewFactory,
            reportViewFactory,
            fenveTorViewFactory,
            favoriteBadgeViewFactory,
            relatedAdsViewFactory,
            triggerSurveyViewFactory,
            paymentMethodsViewFactory,
            safePaymentMethodsViewFactory,
            discoverViewFactory,
            shippingMethodsViewFactory,
            bannerViewFactory,
            transactionViewFactory,
            boxInfoViewFactory,
            certyViewFactory
        )
        // Each of these is a provider result cast to the field's type. The cast throws if the
        // component supplies something else.
        activity.promoteFactory = component.adDetailLoaderScopeProvider.get() as AdDetailLoaderScope
        activity.rankingFactory = SourceTrackingParameters()
        activity.trackingFactory = AdViewTracker(
            component.trackerProvider.get() as Tracker2,
            component.appControlProvider.get() as AppControl,
            component.attributesCache()
        )
        activity.sourceFactory = component.adDetailLoaderProvider.get() as AdDetailLoader
        activity.surveyFactory = component.surveyProvider.get() as SurveyProvider
        activity.performanceFactory = component.performanceTrackerProvider.get() as PerformanceTracker
        activity.audienceFactory = component.audienceExtensionTracker()
        activity.dispatcherFactory = component.dispatcherProvider()
        // ImmutableMap.of throws on duplicate keys and on null keys or values. Listing a view
        // model class twice, or a provider that is null, therefore fails at inject time rather
        // than at build time.
        val viewModelProviders = ImmutableMap.of(
            DummyViewModel::class.java, DummyViewModelProviderFactory.create(),
            AdDescriptionViewModel::class.java, this.dummyViewModelProvider
        )
        // viewModule was created once in init, so this assisted factory is the same object across
        // injections.
        val assistedFactories = ImmutableMap.of(DummyViewModelFactory::class.java, this.viewModule)
        activity.viewModelFactory = ViewModelProviderFactory(viewModelProviders, assistedFactories)
    }

    /**
     * Reads remoteConfigProvider for the toggle itself but remoteToggleProvider for the
     * experiment, and both must supply a RemoteToggleProvider. A fresh toggle and experiment are
     * built on every call.
     */
    private fun createEventUseCase(): AdvAdDetailRMToggle {
        val defaults = NoOpToggleProvider
        return AdvAdDetailRMToggle(
            defaults,
            component.remoteConfigProvider.get() as RemoteToggleProvider,
            BranoTixAddetailExperiment(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
        )
    }

    /**
     * Returns a new instance per call. AdDetailWidgets, the transaction info factory and the
     * payment methods factory each hold their own.
     */
    private fun createBoxInfoEnabledToggle(): AdDetailBoxInfoEnabledToggle {
        return AdDetailBoxInfoEnabledToggle(component.remoteToggleProvider.get() as FeatureFlagReader)
    }

    /**
     * The toggle reads featureFlagProvider as a FeatureFlagReader while the experiment reads
     * remoteToggleProvider. A provider that yields another type makes the cast throw. A new pair
     * is built per call.
     */
    private fun createFilterUseCaseCompat(): ExperimentConfigToggle {
        val defaults = NoOpToggleProvider
        return ExperimentConfigToggle(
            defaults,
            component.featureFlagProvider.get() as FeatureFlagReader,
            MakeProOfferFlowExperiment(defaults, component.remoteToggleProvider.get() as RemoteToggleProvider)
        )
    }

    /**
     * Built fresh per call from remoteToggleProvider, which must supply a RemoteToggleProvider.
     * AdDetailWidgets, transaction info and box info each receive their own.
     */
    private fun createSessionHelper(): ShippingVisibilityToggle {
        return ShippingVisibilityToggle(component.remoteToggleProvider.get() as RemoteToggleProvider)
    }
}
