/*
 * Supplies the view model and the vertical interactor of a
 * MultipleSelectionBottomSheetDialogFragmentImpl. The constructor reads every dependency from the
 * component once and keeps nine factory or provider objects in fields. Each inject call puts those
 * nine objects into a fresh map keyed by view model class and wraps it in a MapViewModelFactory
 * and an MviViewModelProvider. It then asks for the MultipleSelectionModelImpl entry against the
 * constructor's fragment. The result is cast to MultipleSelectionViewModel and set on the
 * fragment, together with a new VerticalInteractor.
 */
package app.injection

import com.google.common.collect.ImmutableMap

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
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionBottomSheetDialogFragmentImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionViewModel
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionModelImpl
import it.subito.selvora.impl.bottomsheet.multiple.MultipleSelectionProvider
import app.address.FragmentProvider as InstanceProvider
import app.preconditions.Preconditions2
import toggles.addetail.ConfigProvider
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import androidx.lifecycle.ViewModel
import app.arguments.ArgumentProvider
import app.arguments.ExtraProvider
import app.factories.SelectedValuesProvider
import app.factories.SelvoRaArgsProvider
import app.factories.TransactionArgsProvider
import app.factories.UriArgProvider
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import vertical.VerticalInteractor
import transactions.toggles.SellerRepository
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import dagger.android.AndroidInjector

/**
 * component has no val, so it is used only during init and nothing is looked up from it during
 * inject. fragment is kept because it is the owner passed to create.
 */
internal class MultipleSelectionBottomSheetInjector internal constructor(
    component: AppComponent,
    private val fragment: MultipleSelectionBottomSheetDialogFragmentImpl
) : AndroidInjector<Any> {
    /**
     * The nine fields below are created once per injector and reused by every inject call, so
     * repeated injections share the same factory objects.
     */
    private val homeModel: HomeModelFactory

    private val sellerWidgetModel: SellerWidgetModelProvider

    private val lastSearchModel: LastSearchModelFactory

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider

    private val lastSavedSearchModel: LastSavedSearchModelFactory

    private val verticalsWidgetModel: ModelFactory

    private val carouselModel: CarouselModelFactory

    private val promoteCarouselModel: PromoteCarouselModelFactory

    private val multipleSelectionModel: MultipleSelectionProvider

    init {
        // Apart from component accessors, this factory takes a SavedSearchesToggleFactory built
        // here from ConstantProviderA's shared instance and the remote toggle provider.
        this.homeModel = HomeModelFactory(
            AppComponent.getHomeDependencyFactory(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getListingRepository(component),
            AppComponent.trackerProvider(component),
            AppComponent.getQuasaRenOneUseCase(component),
            AppComponent.getBannerConfig(component),
            AppComponent.getLocalDeeplinkResolver(component),
            AppComponent.getRemoteConfig(component),
            AppComponent.getSurveyLoader(component),
            AppComponent.appSettingsProvider(component),
            SavedSearchesToggleFactory(
                ConstantProviderA.getInstance(),
                AppComponent.getRemoteToggleProvider(component),
                5
            ),
            AppComponent.getTimeProvider(component)
        )
        // SellerRepository is built here rather than taken from the component, and pairs the
        // remote toggle provider with ConstantProviderC's shared instance.
        this.sellerWidgetModel = SellerWidgetModelProvider(
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            SellerRepository(
                AppComponent.getRemoteToggleProvider(component),
                ConstantProviderC.getInstance()
            ),
            AppComponent.getAuthRepository(component)
        )
        // This factory takes only component accessors, and so do the recommender, saved-search,
        // carousel and promote-carousel factories below. Their wiring therefore changes in the
        // component, not here.
        this.lastSearchModel = LastSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getHashEncoder(component),
            AppComponent.getResultRouter(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.trackerProvider(component),
            AppComponent.getTimeProvider(component)
        )
        this.fenleliaRecommenderModel = FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component)
        )
        this.lastSavedSearchModel = LastSavedSearchModelFactory(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getAdLimiter(component),
            AppComponent.getResultRouter(component),
            AppComponent.getSavedSearchesProvider(component),
            AppComponent.getLocalResolver(component),
            AppComponent.appSettingsProvider(component)
        )
        // Uses VerticalsWidgetFactory's shared instance and a ConfigProvider built here over
        // ConstantProviderC's instance and the remote toggle provider.
        this.verticalsWidgetModel = ModelFactory(
            VerticalsWidgetFactory.getInstance(),
            AppComponent.getHashEncoder(component),
            AppComponent.trackerProvider(component),
            ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1),
            AppComponent.getTimeProvider(component)
        )
        this.carouselModel = CarouselModelFactory(
            AppComponent.getServiceFactory(component),
            AppComponent.getSavedAdsUseCase(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getCarouselSettingsProvider(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.appSettingsProvider(component),
            AppComponent.getTimeProvider(component)
        )
        this.promoteCarouselModel = PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component)
        )
        // A single provider is built from the constructor's fragment and shared by all six
        // argument providers below, each of which also gets the integer shown.
        val creatorProvider = InstanceProvider.create(fragment)
        // Of the nine entries, this is the only one that draws on the fragment, through those
        // argument providers. Its other inputs are the filters, time, chat and tracker accessors.
        this.multipleSelectionModel = MultipleSelectionProvider(
            TransactionArgsProvider(creatorProvider, 0),
            SelvoRaArgsProvider(creatorProvider, 0),
            ArgumentProvider(creatorProvider, 1),
            ExtraProvider(creatorProvider, 1),
            SelectedValuesProvider(creatorProvider, 0),
            UriArgProvider(creatorProvider, 0),
            AppComponent.getFiltersProvider(component),
            AppComponent.getTimeProvider(component),
            AppComponent.getChatProvider(component),
            AppComponent.trackerProvider(component)
        )
    }

    /**
     * The cast throws ClassCastException for any other type. The fields go on the instance, while
     * the model is created against the constructor's fragment.
     */
    override fun inject(instance: Any) {
        injectMultipleSelectionBottomSheetDialogFragmentImpl(instance as MultipleSelectionBottomSheetDialogFragmentImpl)
    }

    private fun injectMultipleSelectionBottomSheetDialogFragmentImpl(instance: MultipleSelectionBottomSheetDialogFragmentImpl) {
        // The map and both wrappers are rebuilt on every call but hold the same nine field
        // objects. The expected size of 9 matches the nine puts and is only a sizing hint. A
        // repeated class key would make build() throw IllegalArgumentException.
        val multipleSelectionModelViewModelFactory = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, javax.inject.Provider<*>>(9).put(
                    HomeModelImpl::class.java,
                    homeModel
                ).put(
                    SellerWidgetModelImpl::class.java,
                    sellerWidgetModel
                ).put(
                    LastSearchModelImpl::class.java,
                    lastSearchModel
                ).put(
                    FenleliaRecommenderModelImpl::class.java,
                    fenleliaRecommenderModel
                ).put(
                    LastSavedSearchModelImpl::class.java,
                    lastSavedSearchModel
                ).put(
                    VerticalsWidgetModelImpl::class.java,
                    verticalsWidgetModel
                ).put(
                    CarouselModelImpl::class.java,
                    carouselModel
                ).put(
                    PromoteCarouselModelImpl::class.java,
                    promoteCarouselModel
                ).put(
                    MultipleSelectionModelImpl::class.java,
                    multipleSelectionModel
                ).build()
            )
        )
        // Only the MultipleSelectionModelImpl class is requested. The cast throws
        // ClassCastException if the returned object is not a MultipleSelectionViewModel.
        val model = multipleSelectionModelViewModelFactory.create(
            fragment,
            MultipleSelectionModelImpl::class
        ) as MultipleSelectionViewModel
        Preconditions2.checkNotNull(model)
        instance.model = model
        // A new interactor is created on every inject, so a second injection replaces both the
        // model and the interactor.
        instance.verticalInteractor = VerticalInteractor()
    }
}
