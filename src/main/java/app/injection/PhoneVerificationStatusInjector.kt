/*
 * Wires a PhoneVerificationStatusFragment by hand in two stages. The constructor builds one
 * factory per model class from AppComponent's static accessors, feeding some earlier factories
 * into later ones. inject places those factories in a class-keyed map and asks ViewModelProviders2
 * for the status model, which it sets on the fragment. Four fragment-bound providers share a
 * single ArgumentProvider created from the fragment. The factories live in fields and are reused
 * across inject calls, while the map and the provider object are rebuilt on each call.
 */
package app.injection

import app.arguments.ArgumentProvider
import toggles.addetail.ConfigProvider
import coroutines.DefaultDispatcherFactory
import coroutines.IoDispatcherFactory
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import transactions.toggles.SellerRepository
import services.ServiceProvider
import targeting.ProviderFactory as TargetingProviderFactory
import app.toggles.savedsearches.SavedSearchesToggleFactory
import verification.VerificationStateFactory
import app.home.widgets.VerticalsWidgetFactory
import verticals.VerticalsWidgetModelFactory
import viewmodel.ViewModelProviders2
import app.lifecycle.factory.MapViewModelFactory
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.home.impl.HomeModelFactory
import it.subito.home.impl.HomeModelImpl
import it.subito.home.impl.widgets.carousel.CarouselModelFactory
import it.subito.home.impl.widgets.carousel.CarouselModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusModelImpl
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusModelProvider
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector

/**
 * component is a plain constructor parameter, not a property, so it can only be used during init.
 * fragment is kept because inject passes it to create.
 */
internal class PhoneVerificationStatusInjector(
    component: AppComponent,
    private val fragment: PhoneVerificationStatusFragment
) : AndroidInjector<Any> {

    /**
     * Each val is assigned once in init. Because of Kotlin's definite-assignment rule, any factory
     * used as an argument must be assigned before the statement that uses it.
     */
    private val carouselDependencies: SavedSearchesToggleFactory
    private val homeModel: HomeModelFactory
    private val sellerWidgetDependencies: SellerRepository
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val lastSearchModel: LastSearchModelFactory
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsDependencies: ConfigProvider
    private val verticalsWidgetModel: VerticalsWidgetModelFactory
    private val carouselModel: CarouselModelFactory
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val phoneVerificationStatusModel: PhoneVerificationStatusModelProvider

    init {

        // Built from the DefaultDispatcherFactory singleton and the literal 5, which is passed
        // through unchanged. It must come before homeModel, which takes it as its twelfth
        // argument.
        carouselDependencies = SavedSearchesToggleFactory(
            DefaultDispatcherFactory.getInstance(),
            AppComponent.featureTogglesProvider(component),
            5
        )

        // Thirteen positional arguments. Apart from carouselDependencies, each comes from an
        // AppComponent accessor, and swapping two arguments of the same type would compile
        // silently.
        homeModel = HomeModelFactory(
            AppComponent.homeRepositoryFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.resourcesFactory(component),
            AppComponent.searchRepositoryFactory(component),
            AppComponent.mainContextProvider(component),
            AppComponent.quasaRenOneUseCaseFactory(component),
            AppComponent.searchServiceProvider(component),
            AppComponent.localSearchResolverFactory(component),
            AppComponent.homeSettingsFactory(component),
            AppComponent.homeWidgetsProvider(component),
            AppComponent.routerProvider(component),
            carouselDependencies,
            AppComponent.dispatcherProviderFactory(component)
        )

        // Pairs a repository accessor with the IoDispatcherFactory singleton. sellerWidgetModel
        // below receives it as its third argument.
        sellerWidgetDependencies = SellerRepository(
            AppComponent.sellerRepositoryProvider(component),
            IoDispatcherFactory.getInstance()
        )

        sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.userRepositoryFactory(component),
            AppComponent.trackerFactory(component),
            sellerWidgetDependencies,
            AppComponent.sellerTrackingFactory(component)
        )

        // Several accessors, such as trackerFactory, mainContextProvider and
        // dispatcherProviderFactory, are called again for each factory. Whether they yield shared
        // objects is decided by AppComponent.
        lastSearchModel = LastSearchModelFactory(
            AppComponent.searchNavigatorFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.savedSearchesFactory(component),
            AppComponent.resourcesFactory(component),
            AppComponent.searchesRepositoryProvider(component),
            AppComponent.searchFormatterFactory(component),
            AppComponent.routerProvider(component),
            AppComponent.mainContextProvider(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.searchNavigatorFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.recommendationsFactory(component),
            AppComponent.recommenderServiceProvider(component),
            AppComponent.adsMapperFactory(component),
            AppComponent.applicationContextProvider(component),
            AppComponent.recommenderDispatcherFactory(component),
            AppComponent.adImageFactory(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.searchNavigatorFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.savedSearchesFactory(component),
            AppComponent.searchesRepositoryProvider(component),
            AppComponent.savedSearchesProvider(component),
            AppComponent.searchFormatterFactory(component),
            AppComponent.routerProvider(component)
        )

        // Uses the IoDispatcherFactory singleton and the literal 1. It must be assigned before
        // verticalsWidgetModel, which takes it as its fourth argument.
        verticalsDependencies = ConfigProvider(
            IoDispatcherFactory.getInstance(),
            AppComponent.featureTogglesProvider(component),
            1
        )

        verticalsWidgetModel = VerticalsWidgetModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.resourcesFactory(component),
            AppComponent.mainContextProvider(component),
            verticalsDependencies,
            AppComponent.dispatcherProviderFactory(component)
        )

        // carouselModel and promoteCarouselModel take only AppComponent accessors, so their
        // position in init is free.
        carouselModel = CarouselModelFactory(
            AppComponent.carouselRepositoryFactory(component),
            AppComponent.userRepositoryFactory(component),
            AppComponent.trackerFactory(component),
            AppComponent.favoritesFactory(component),
            AppComponent.adsTrackingFactory(component),
            AppComponent.routerProvider(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.promoteRepositoryFactory(component),
            AppComponent.promoteConfigFactory(component),
            AppComponent.promoteAdsFactory(component),
            AppComponent.adsTrackingFactory(component),
            AppComponent.dispatcherProviderFactory(component)
        )

        // A single argument provider for the fragment, shared by all the status dependencies
        val arguments = ArgumentProvider(
            FragmentProvider.create(fragment),
            3
        )

        // The four wrapping providers all receive the same arguments instance, each with its own
        // literal passed through unchanged. The SavedSearchesToggleFactory created here is a
        // separate instance from carouselDependencies and is not stored in a field. The last three
        // arguments come straight from AppComponent.
        phoneVerificationStatusModel = PhoneVerificationStatusModelProvider(
            SavedSearchesToggleFactory(
                arguments,
                3
            ),
            ServiceProvider(
                arguments,
                5
            ),
            VerificationStateFactory(
                arguments,
                1
            ),
            TargetingProviderFactory(
                arguments,
                4
            ),
            AppComponent.phoneVerificationUseCaseFactory(component),
            AppComponent.phoneVerificationRepositoryFactory(component),
            AppComponent.mainContextProvider(component)
        )
    }

    /**
     * The cast throws ClassCastException for any other instance type. A new nine-entry map from
     * model class to the factories built in init is made on every call; Guava's build rejects a
     * duplicated key, and the expected size 9 is only a sizing hint. create is asked for
     * PhoneVerificationStatusModelImpl, the key under which phoneVerificationStatusModel is
     * stored. The result is cast to PhoneVerificationStatusViewModel, so the created object must
     * be of that type or the cast throws.
     */
    override fun inject(instance: Any) {
        val target = instance as PhoneVerificationStatusFragment
        val model = ViewModelProviders2(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<*>, Any>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(PhoneVerificationStatusModelImpl::class.java, phoneVerificationStatusModel)
                    .build()
            )
        ).create(fragment, PhoneVerificationStatusModelImpl::class) as PhoneVerificationStatusViewModel
        // The model is passed through Preconditions2.checkNotNull before it is assigned.
        Preconditions2.checkNotNull(model)
        // The model is the only value this injector sets on the fragment.
        target.model = model
    }
}
