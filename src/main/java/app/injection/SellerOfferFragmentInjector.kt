package app.injection

import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import homesupport.HomeSupportProvider
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.HomeModelProvider
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelProvider
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelProvider
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelProvider
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelProvider
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferFragment
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelProvider
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferPresenter
import sellersupport.SellerWidgetSupportProvider
import shared.HomeSupportFactory
import shared.SharedDependencyFactory
import app.home.widgets.VerticalsWidgetFactory
import verticals.VerticalsWidgetModelProvider
import verticalssupport.VerticalsSupportProvider
import app.viewmodel2.MviViewModelProvider
import app.lifecycle.factory.MapViewModelFactory

/**
 * Builds the object graph for one SellerOfferFragment. Every model provider is created once, in
 * init, and inject later sets the fragment's view model. The fragment given here is also the owner
 * the view model is created against.
 */
class SellerOfferFragmentInjector internal constructor(appComponent: AppComponent, fragment: SellerOfferFragment) :
    AndroidInjector<Any> {
    private val fragment: SellerOfferFragment

    private val homeModel: HomeModelProvider

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelProvider

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelProvider

    private val verticalsWidgetModel: VerticalsWidgetModelProvider

    private val carouselModel: CarouselModelProvider

    private val promoteCarouselModel: PromoteCarouselModelProvider

    private val sellerOfferModel: SellerOfferModelProvider

    /**
     * Each local support provider is declared just before the model provider that takes it, so
     * moving a model provider above its local would not compile. Kotlin requires every val to be
     * assigned exactly once in this block.
     */
    init {
        // Only homeModel receives this instance; no other provider built here shares it.
        val homeSupportProvider = HomeSupportProvider(
            HomeSupportFactory.getInstance(),
            AppComponent.baseDependencyProvider(appComponent),
            5
        )
        homeModel = HomeModelProvider(
            AppComponent.homeDependencyProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.homeConfigProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            AppComponent.stepOneUseCaseProvider(appComponent),
            AppComponent.stateSupportProvider(appComponent),
            AppComponent.localSearchResolverProvider(appComponent),
            AppComponent.homeRepositoryProvider(appComponent),
            AppComponent.homeExtraProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            homeSupportProvider,
            AppComponent.sharedModelProvider(appComponent)
        )
        val sellerWidgetSupportProvider = SellerWidgetSupportProvider(
            AppComponent.sellerDataProvider(appComponent),
            SharedDependencyFactory.getInstance()
        )
        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.sellerRepositoryProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            sellerWidgetSupportProvider,
            AppComponent.sellerUiSupportProvider(appComponent)
        )
        lastSearchModel = LastSearchModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.searchRepositoryProvider(appComponent),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.searchDataProvider(appComponent),
            AppComponent.savedSearchSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.recommenderListingProvider(appComponent),
            AppComponent.recommenderDataProvider(appComponent),
            AppComponent.recommenderSupportProvider(appComponent),
            AppComponent.recommenderExtraProvider(appComponent),
            AppComponent.recommenderSharedModelProvider(appComponent),
            AppComponent.recommenderConfigProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        lastSavedSearchModel = LastSavedSearchModelProvider(
            AppComponent.searchSupportProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.searchRepositoryProvider(appComponent),
            AppComponent.searchDataProvider(appComponent),
            AppComponent.savedSearchDataProvider(appComponent),
            AppComponent.savedSearchSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent)
        )
        val verticalsSupportProvider = VerticalsSupportProvider(
            SharedDependencyFactory.getInstance(),
            AppComponent.baseDependencyProvider(appComponent),
            1
        )
        verticalsWidgetModel = VerticalsWidgetModelProvider(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.widgetSupportProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent),
            verticalsSupportProvider,
            AppComponent.sharedModelProvider(appComponent)
        )
        carouselModel = CarouselModelProvider(
            AppComponent.carouselSupportProvider(appComponent),
            AppComponent.sellerRepositoryProvider(appComponent),
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.carouselConfigProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.widgetDataProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        promoteCarouselModel = PromoteCarouselModelProvider(
            AppComponent.promoteSupportProvider(appComponent),
            AppComponent.promoteConfigProvider(appComponent),
            AppComponent.promoteListingProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.sharedModelProvider(appComponent)
        )
        // This wrapper is the only place the fragment enters the graph. That is why
        // sellerOfferModel needs the constructor's fragment and not just appComponent values.
        val subitoFragmentProvider = FragmentProvider(dagger.internal.InstanceFactory.create(fragment), 0)
        // Unlike the home widget providers, this one carries this injector's fragment, so the
        // injector is tied to that one screen.
        sellerOfferModel = SellerOfferModelProvider(
            subitoFragmentProvider,
            AppComponent.modelSupportProvider(appComponent),
            AppComponent.uiSupportProvider(appComponent),
            AppComponent.sellerOfferSettingsProvider(appComponent),
            AppComponent.sellerOfferSupportProvider(appComponent),
            AppComponent.sellerOfferStateProvider(appComponent),
            AppComponent.sharedDataProvider(appComponent)
        )
        // Assigned last. Nothing in init reads the field, since the wrapper above captures the
        // constructor parameter directly.
        this.fragment = fragment
    }

    /**
     * Takes Any to fit AndroidInjector<Any>. Passing anything other than a SellerOfferFragment
     * fails the cast with ClassCastException.
     */
    override fun inject(t: Any) {
        injectSellerOfferFragment(t as SellerOfferFragment)
    }

    private fun injectSellerOfferFragment(instance: SellerOfferFragment) {
        injectModel(instance)
    }

    /**
     * The map is rebuilt on every inject call, but its values are the providers created once in
     * init, so repeated injection reuses them.
     */
    private fun injectModel(instance: SellerOfferFragment) {
        // The expected size of 9 matches the nine puts and only presizes the builder. Guava's
        // build() throws IllegalArgumentException on a duplicate key, so each Impl class may
        // appear once.
        val factories = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
            .put(HomeModelImpl::class.java, homeModel)
            .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
            .put(LastSearchModelImpl::class.java, lastSearchModel)
            .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
            .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
            .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
            .put(CarouselModelImpl::class.java, carouselModel)
            .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
            .put(SellerOfferModelImpl::class.java, sellerOfferModel)
            .build()
        // The view model is created against the constructor's fragment, not `instance`. Injecting
        // a different fragment would give it a model owned by the first one. The map key and the
        // class passed to create are the same type, SellerOfferModelImpl. Both casts throw
        // ClassCastException if the created object is not a SellerOfferPresenter.
        instance.`model` = dagger.internal.Preconditions.checkNotNullFromProvides(MviViewModelProvider(
            MapViewModelFactory(factories)).create(fragment, SellerOfferModelImpl::class) as SellerOfferPresenter) as SellerOfferPresenter
    }
}
