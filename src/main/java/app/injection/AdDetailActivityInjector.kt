/*
 * Wires an ad detail screen by hand: inject builds each collaborator the activity needs from an
 * AppComponentImpl and assigns it to a field of the activity. Toggles are made directly from the
 * one remote config source read at construction, usually paired with NoOpToggleProvider as
 * defaults. The private helpers return a new object on every call, so consumers that use them
 * never share an instance. inject runs in one pass: first the widgets factory, then the block view
 * factories gathered into AdDetailBlockViewFactory, then trackers and interactors, and last the
 * view model factory. The instance passed to inject must be an AdDetailActivity, while the view
 * factories are bound to the activity given to the constructor.
 */
package app.injection

import addetail.blocks.AdDetailWidgets
import addetail.dividers.DividerViewFactory
import addetail.ui.click.AdPromoteViewFactory
import ad.toggles.AdMainInfoCategoriesToggle
import ad.toggles.CertyConfigToggle
import adv.toggles.AdvAdDetailRMToggle
import adv.toggles.DetailBottomBannerToggle
import adv.toggles.DetailMiddleBannerAdvToggle
import adv.toggles.DetailTopBannerAdvToggle
import advertiserprotop.AdAdvertiserProTopViewFactory
import app.ad.SafetyTipsViewFactory
import app.ad.params.AdParamsViewFactory
import app.addetail.AdDetailLifecycleObserver
import app.addetail.animation.AdDetailEventHandler
import app.addetail.animation.AdDetailStabilityMarker
import app.addetail.description.AdDescriptionViewFactory
import app.addetailpayment.DiscoverTuttoSubitoViewFactory
import app.adparams.AdParamDetailsViewFactory
import app.adparams.AdParamsRepositoryImpl
import app.adv.AdBannerManager
import app.clicks.AdComplaintViewFactory
import app.dornelix.DorneLixViewFactory
import app.externalservices.ExternalServicesViewFactory
import app.maininfo.AdMainInfoViewFactory
import app.provider2.BranoTixAddetailExperiment
import app.ui.binding6.AdFavoriteIntentionViewFactory
import app.ui.callbacks.AdMapViewFactory
import app.util2.Supplier
import app.zenvenor.bridge.ZenveNorViewBinder
import adinfo.labels.AdInfoLabelMapper
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import feature.toggles.NoOpToggleProvider
import garnelio.GarneLioMethodsViewFactory
import it.subito.addetail.impl.networking.AvailabilityService
import it.subito.addetail.impl.networking.CertyRepositoryImpl
import it.subito.addetail.impl.tracking.AdViewTracker
import it.subito.addetail.impl.ui.AdDetailActivity
import it.subito.addetail.impl.ui.AdDetailBlockViewFactory
import it.subito.addetail.impl.ui.AttributesCache
import it.subito.addetail.impl.ui.blocks.certy.CertyViewFactory
import it.subito.addetail.impl.ui.blocks.description.AdDescriptionViewModel
import it.subito.addetail.impl.ui.blocks.favorite.FavoriteBlockSpec
import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarViewFactory
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenViewFactory
import it.subito.addetail.impl.ui.blocks.shipping.AdShippingMethodsViewFactory
import it.subito.addetail.impl.usecase.AdDetailVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.BaseDelegateVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.PassThroughVisibilityUseCaseImpl
import it.subito.addetail.impl.usecase.PayPalBadgeVisibilityUseCase
import it.subito.addetail.impl.usecase.PayPalLogoVisibilityUseCase
import it.subito.addetail.impl.usecase.ProSellerVisibilityUseCase
import it.subito.addetail.impl.usecase.ProTrxVisibilityUseCase
import it.subito.addetail.impl.usecase.SellerTypeUseCase
import it.subito.addetail.impl.usecase.VisibilityUseCase
import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewFactory
import it.subito.addetailgeneralinfo.impl.OldPriceUseCase
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionModel
import it.subito.adv.impl.tracking.audienceextension.AudienceExtensionRepositoryImpl
import it.subito.adv.impl.tracking.audienceextension.DetailAudienceExtensionUseCaseImpl
import it.subito.evmerio.impl.AdEvmeRioViewFactory
import it.subito.favorites.impl.stats.FavoritesStatsRepositoryImpl
import it.subito.mellatec.impl.preview.MellaTecViewFactory
import it.subito.survey.impl.medallia.TriggerSurveyViewFactory
import it.subito.tracking.impl.performance.PerformanceTrackerImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import logo.view.LogoViewFactory
import okhttp3.Authenticator
import syrarex.paymentmethods.SyraRexPaymentMethodsViewFactory
import toggles.addetail.AdDetailBoxInfoEnabledToggle
import toggles.addetail.AdDetailRelatedAdsConfigToggle
import toggles.addetail.AdParamsFeaturesToggle
import toggles.addetail.AdvertiserBlockTypeToggle
import toggles.addetail.DetailMapToggle
import toggles.addetail.DoubleTapToLoveToggle
import toggles.addetail.NewAdDetailComponentsToggle
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import toggles.addetail.PhoneNumberMaskEnabledToggle
import toggles.addetail.SafetyTipUrlConfigToggle
import toggles.addetail.ShippingVisibilityToggle
import toggles.addetail.TransactionsAllowedCategoriesToggle
import transactions.toggles.ProTrxEnabledToggle
import transactions.toggles.TransactionsLinksToggle
import vertical.VerticalInteractor
import viewmodel.AssistedViewModelFactory

/**
 * Keeps the component and activity for the life of the injector; inject reads both, and the view
 * model supplier reads the activity's ad whenever it runs.
 */
internal class AdDetailActivityInjector(
    private val component: AppComponentImpl,
    private val activity: AdDetailActivity
) : AndroidInjector<Any> {
    /**
     * Built once when the injector is created; only the shipping methods factory receives it.
     */
    private val configProvider = it.subito.shipping.impl.PriceFormatter()

    /**
     * Read from the component once, so every toggle and experiment built here reads the same
     * remote config source.
     */
    private val remote = component.remoteConfigSource

    /**
     * The description's view model, built for the activity's ad from the component's toggles and resources.
     */
    private val dummyViewModelProvider = Supplier {
        // Each run of this lambda builds a new view model. Its toggles are separate from the ones
        // given to the description view factory, though built from the same arguments.
        AdDescriptionViewModel(
            activity.ad,
            VerticalInteractor(),
            component.dispatcherProvider.get(),
            OriginalDisclaimerCategoriesToggle(NoOpToggleProvider, remote),
            PhoneNumberMaskEnabledToggle(remote, NoOpToggleProvider),
            component.resourcesProvider.get(),
        )
    }

    /**
     * The as cast throws ClassCastException for anything that is not an AdDetailActivity. The
     * widgets factory, block mapper, trackers and view model factory are assigned to this cast
     * instance, while the factories below take this.activity.
     */
    override fun inject(instance: Any) {
        val activity = instance as AdDetailActivity
        // The ad is read from the constructor's activity, not from the instance being injected.
        val state = this.activity.ad
        // Most toggles take these defaults first and remote second. PhoneNumberMaskEnabledToggle
        // takes them in the opposite order, so keep each constructor's order when editing.
        val defaults = NoOpToggleProvider
        // Despite its name, this variable holds a DoubleTapToLoveToggle; the related ads config
        // toggle is layoutToggle below.
        val relatedAdsToggle = DoubleTapToLoveToggle(remote)
        val mainInfoCategoriesToggle = AdMainInfoCategoriesToggle(defaults, remote)
        val detailMapToggle = DetailMapToggle(remote)
        val layoutToggle = AdDetailRelatedAdsConfigToggle(remote)
        // Obtained from the provider here and again for activity.surveyProvider near the end, so
        // the widgets and the activity each call get() once.
        val surveyProvider = component.surveyProvider.get()
        val sessionStatus = component.sessionState.get()
        val featureToggle = component.adAvailabilityToggle
        val bottomBannerToggle = DetailBottomBannerToggle(remote)
        val middleBannerToggle = DetailMiddleBannerAdvToggle(remote)
        val topBannerToggle = DetailTopBannerAdvToggle(remote)
        // Holds the ShippingVisibilityToggle returned by createSessionHelper.
        val shippingVisibilityToggle = createSessionHelper()
        val externalServicesInteractor = component.adDetailExternalServicesInteractor()
        val cmpConsentStatusProvider = component.cmpConsentStatusProvider
        val boxInfoEnabledToggle = createBoxInfoEnabledToggle()
        // Holds the AdvAdDetailRMToggle from createEventUseCase; the banner manager later gets a
        // second, separate one.
        val branoTixToggle = createEventUseCase()
        // The logo, badge and safe-payment factories each receive their own eligibility check.
        val payPalLogoVisibilityUseCase = PayPalLogoVisibilityUseCase(shippingAvailabilityUseCase())
        // This and the four use cases after it each wrap their own ProTrxVisibilityUseCase with
        // its own ProTrxEnabledToggle. All five read the same remote and defaults.
        val baseDelegateVisibilityUseCase = BaseDelegateVisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(ProTrxEnabledToggle(defaults, remote))
        )
        // A second eligibility object, separate from the one given to the logo use case.
        val payPalBadgeVisibilityUseCase = PayPalBadgeVisibilityUseCase(shippingAvailabilityUseCase())
        val proSellerVisibilityUseCase = ProSellerVisibilityUseCase(
            ProTrxVisibilityUseCase(ProTrxEnabledToggle(defaults, remote))
        )
        val passThroughVisibilityUseCase = PassThroughVisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(ProTrxEnabledToggle(defaults, remote))
        )
        val visibilityUseCase = VisibilityUseCase(
            ProTrxVisibilityUseCase(ProTrxEnabledToggle(defaults, remote))
        )
        // Combines the pro transaction check with the safety tip URL config and the transaction
        // category toggle.
        val adDetailVisibilityUseCase = AdDetailVisibilityUseCaseImpl(
            ProTrxVisibilityUseCase(ProTrxEnabledToggle(defaults, remote)),
            SafetyTipUrlConfigToggle(remote),
            TransactionsAllowedCategoriesToggle(defaults, remote)
        )
        // Which seller type is reported follows the advertiser block type toggle.
        val sellerTypeUseCase = SellerTypeUseCase(AdvertiserBlockTypeToggle(remote))
        // Arguments are positional, so their order has to follow the AdDetailWidgets constructor.
        // Swapping two arguments of the same type would still compile.
        activity.adDetailBlocksFactory = AdDetailWidgets(
            state,
            relatedAdsToggle,
            mainInfoCategoriesToggle,
            detailMapToggle,
            layoutToggle,
            surveyProvider,
            sessionStatus,
            featureToggle,
            topBannerToggle,
            middleBannerToggle,
            bottomBannerToggle,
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
        // Reads the same ad as state above; this name is used for the block view factories.
        val blockState = this.activity.ad
        val trackingData = this.activity.trackingData
        val nativeCardViewFactory = component.detailCardBlockNativeViewFactory(this.activity)
        // One dispatcher provider from a single get() is shared by several factories and later
        // assigned to activity.coroutineContextProvider.
        val dispatchers = component.dispatcherProvider.get()
        // The favorites stats repository gets a new FavoriteService on the environment's base URL.
        // With OkHttp's Authenticator.NONE no credentials are supplied when a server asks for
        // authentication.
        val generalInfoViewFactory = AdGeneralInfoViewFactory(
            this.activity,
            OldPriceUseCase(),
            dispatchers,
            FavoritesStatsRepositoryImpl(
                component.serviceFactory.createService(
                    favorites.network2.FavoriteService::class.java, component.environment.baseUrl(), Authenticator.NONE,
                ),
                component.favoritesService,
                dispatchers,
            ),
            component.tracker,
            component.adAvailabilityToggle,
            component.application
        )
        // This factory and several below come from component methods that take the activity,
        // instead of being constructed here.
        val transactionInfoViewFactory = component.landeToViewFactory(this.activity)
        // Gets its own TransactionsRouterImpl and VerticalInteractor; neither is shared with the
        // payment methods factory or the activity.
        val evmeRioViewFactory = AdEvmeRioViewFactory(
            this.activity,
            dispatchers,
            component.adDetailPayPalFormatter(),
            it.subito.transactions.impl.common.routers.TransactionsRouterImpl(component.application),
            VerticalInteractor()
        )
        // Gets its own disclaimer and phone mask toggles, built with the same arguments as those
        // in the view model supplier, plus the new components toggle.
        val descriptionViewFactory = AdDescriptionViewFactory(
            this.activity,
            NewAdDetailComponentsToggle(remote),
            OriginalDisclaimerCategoriesToggle(defaults, remote),
            PhoneNumberMaskEnabledToggle(remote, defaults)
        )
        val paramsViewFactory = AdParamsViewFactory(this.activity)
        // The parameter details repository is given a features toggle, which it is built from.
        val paramDetailsViewFactory = AdParamDetailsViewFactory(this.activity, AdParamsRepositoryImpl(AdParamsFeaturesToggle(defaults, remote)))
        val infocarViewFactory = AdInfocarViewFactory(this.activity)
        val complaintViewFactory = AdComplaintViewFactory(this.activity)
        val replyViewFactory = ZalroRenViewFactory(this.activity)
        val galleryViewFactory = MellaTecViewFactory(this.activity)
        val externalServicesViewFactory = ExternalServicesViewFactory(this.activity)
        val promoteViewFactory = AdPromoteViewFactory(this.activity)
        val dividerViewFactory = DividerViewFactory(this.activity)
        // Labels are mapped through an AdInfoLabelMapper backed by a new AppResourcesProvider for
        // the application.
        val mainInfoViewFactory = AdMainInfoViewFactory(
            this.activity,
            AdInfoLabelMapper(it.subito.resources.impl.AppResourcesProvider(component.application))
        )
        // Gets a profile router and the component's tracker; the private top factory comes from a
        // component builder instead.
        val proTopViewFactory = AdAdvertiserProTopViewFactory(
            this.activity,
            it.subito.userprofile.impl.router.UserProfileRouterImpl(component.application),
            component.tracker
        )
        val privateTopViewFactory = component.adAdvertiserPrivateTopViewBuilder(this.activity)
        val privateBottomViewFactory = component.adAdvertiserPrivateBottomViewFactory(this.activity)
        val proBottomViewFactory = component.adAdvertiserProBottomViewProvider(this.activity)
        val shareViewFactory = DorneLixViewFactory(this.activity)
        // Receives the ad and tracking data as well as the activity, unlike most component factory
        // methods here.
        val favoriteViewFactory = component.adFavoriteViewFactory(this.activity, blockState, trackingData)
        val logoViewFactory = LogoViewFactory(this.activity)
        val safetyTipsViewFactory = SafetyTipsViewFactory(this.activity)
        val mapViewFactory = AdMapViewFactory(this.activity)
        // Also receives the ad, via blockState.
        val fenveTorViewFactory = component.fenveTorViewFactory(this.activity, blockState)
        val favoriteIntentionViewFactory = AdFavoriteIntentionViewFactory(this.activity)
        val relatedAdsViewFactory = component.relatedAdsViewFactory(this.activity)
        val triggerSurveyViewFactory = TriggerSurveyViewFactory(this.activity)
        // Its box info toggle is a new one from createBoxInfoEnabledToggle, separate from
        // boxInfoEnabledToggle above.
        val paymentMethodsViewFactory = GarneLioMethodsViewFactory(
            this.activity,
            it.subito.transactions.impl.common.routers.TransactionsRouterImpl(component.application),
            it.subito.resources.impl.AppResourcesProvider(component.application),
            createBoxInfoEnabledToggle()
        )
        // A third shipping eligibility object, separate from the two given to the logo and badge
        // use cases.
        val safePaymentMethodsViewFactory =
            SyraRexPaymentMethodsViewFactory(this.activity, shippingAvailabilityUseCase())
        val discoverViewFactory = DiscoverTuttoSubitoViewFactory(
            this.activity,
            TransactionsLinksToggle(defaults, remote)
        )
        // Shipping costs come from the component's use case, and prices are formatted with the
        // injector's configProvider.
        val shippingMethodsViewFactory = AdShippingMethodsViewFactory(
            this.activity,
            dispatchers,
            configProvider,
            component.getShippingCostsUseCase,
            it.subito.resources.impl.AppResourcesProvider(component.application)
        )
        // The banner manager gets a new AdvAdDetailRMToggle, not the branoTixToggle given to the
        // widgets.
        val bannerViewFactory = AdBannerManager(this.activity, AppComponent.createBannerManager(component), createEventUseCase())
        // Contact actions are supplied by the component.
        val stickyContactViewFactory = ZenveNorViewBinder(this.activity, component.adDetailContactActions())
        val boxInfoViewFactory = component.boxInfoViewFactory(this.activity)
        // The certification repository builds its own AvailabilityService on the same base URL and
        // uses Authenticator.NONE. The factory reads the session state with a separate get().
        val certyViewFactory = CertyViewFactory(
            this.activity,
            CertyConfigToggle(defaults, remote),
            CertyRepositoryImpl(
                component.serviceFactory.createService(AvailabilityService::class.java, component.environment.baseUrl(), Authenticator.NONE)
            ),
            blockState,
            ZalroRenMessagingHook(),
            it.subito.login.impl.LoginRouterImpl(component.application),
            component.tracker,
            component.sessionState.get()
        )
        // As with the widgets, arguments are positional and must follow the constructor order.
        // This mapper is where every block view factory built above ends up.
        activity.adDetailBlockViewMapper = AdDetailBlockViewFactory(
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
            complaintViewFactory,
            replyViewFactory,
            galleryViewFactory,
            externalServicesViewFactory,
            promoteViewFactory,
            dividerViewFactory,
            mainInfoViewFactory,
            proTopViewFactory,
            privateTopViewFactory,
            privateBottomViewFactory,
            proBottomViewFactory,
            shareViewFactory,
            favoriteViewFactory,
            logoViewFactory,
            safetyTipsViewFactory,
            mapViewFactory,
            fenveTorViewFactory,
            favoriteIntentionViewFactory,
            relatedAdsViewFactory,
            triggerSurveyViewFactory,
            paymentMethodsViewFactory,
            safePaymentMethodsViewFactory,
            discoverViewFactory,
            shippingMethodsViewFactory,
            bannerViewFactory,
            stickyContactViewFactory,
            boxInfoViewFactory,
            certyViewFactory
        )
        // The event handler receives a new stability marker and a new favorite block spec.
        activity.blockInteractor = AdDetailEventHandler(AdDetailStabilityMarker(), FavoriteBlockSpec())
        // A separate VerticalInteractor from those built for the view model and the EvmeRio
        // factory.
        activity.verticalInteractor = VerticalInteractor()
        // The tracker gets a new AttributesCache, so cached attributes belong to this injection
        // only.
        activity.adDetailTracker = AdViewTracker(
            component.tracker,
            component.searchTrackingInfo,
            AttributesCache()
        )
        // Listens through the component's set of ad detail opened listeners.
        activity.adDetailOpenedSource = AdDetailLifecycleObserver(component.adDetailOpenedListeners)
        activity.surveyProvider = component.surveyProvider.get()
        // Constructed with an empty set.
        activity.performanceTracker = PerformanceTrackerImpl(emptySet())
        // The audience extension service provider is built inline and queried once through get().
        // The repository receives the service it returns, while the component's ad targeting goes
        // to the use case.
        activity.audienceExtensionTracker = DetailAudienceExtensionUseCaseImpl(
            AudienceExtensionRepositoryImpl(
                app.tracking.audience.AudienceExtensionServiceProvider(
                    transactions.error.ServiceModule(), dagger.internal.Provider { component.serviceFactory },
                    { component.environment }, { Authenticator.NONE },
                ).get(),
                AudienceExtensionModel(),
            ),
            component.adTargeting,
        )
        activity.coroutineContextProvider = dispatchers
        // ImmutableMap.of throws on duplicate keys and on null keys or values.
        val viewModelProviders = ImmutableMap.of<Class<*>, Supplier<*>>(
            AdDescriptionViewModel::class.java, this.dummyViewModelProvider
        )
        // The second map passed to the factory is empty.
        activity.viewModelFactory = AssistedViewModelFactory(viewModelProviders, ImmutableMap.of())
    }

    /**
     * A fresh toggle and experiment are built on every call.
     */
    private fun createEventUseCase(): AdvAdDetailRMToggle {
        // The experiment and the toggle use the same defaults and remote.
        val defaults = NoOpToggleProvider
        return AdvAdDetailRMToggle(
            defaults,
            remote,
            BranoTixAddetailExperiment(defaults, remote)
        )
    }

    /**
     * Returns a new instance per call. AdDetailWidgets and the payment methods factory each hold
     * their own.
     */
    private fun createBoxInfoEnabledToggle(): AdDetailBoxInfoEnabledToggle {
        // Reads only the remote source, with no defaults provider.
        return AdDetailBoxInfoEnabledToggle(remote)
    }

    /** The PayPal promotion's eligibility for an ad (the widget toggle, the entry points, the removal experiment). */
    private fun shippingAvailabilityUseCase() = shipping.promotion.ShippingPromoEligibility(
        transactions.toggles.BraintreePaymentMethodsToggle(remote),
        toggles.addetail.PaypalWidgetsEnabledToggle(remote),
        transactions.toggles.ExperimentBooleanToggle(remote, app.provider2.RemovePayPalExperiment(NoOpToggleProvider, remote)),
    )

    /**
     * Built fresh per call. AdDetailWidgets receives its own.
     */
    private fun createSessionHelper(): ShippingVisibilityToggle {
        // Like the box info toggle, it takes only the remote source.
        return ShippingVisibilityToggle(remote)
    }
}
