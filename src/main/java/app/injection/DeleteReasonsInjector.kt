/*
 * Wires a DeleteReasonsDialogFragment: property initializers build nine view-model providers from
 * the shared AppComponent, and inject casts its argument and passes it to a private helper. The
 * helper puts the providers into an immutable class-keyed map and wraps it in a
 * MapViewModelFactory and an MviViewModelProvider. It then creates the DeleteReasonsViewModel
 * entry against the constructor's fragment and stores the result, plus a snackbar proxy, on the
 * fragment. Each provider is created once per injector, so repeated inject calls on the same
 * injector share them.
 */
package app.injection

import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import app.address.FragmentProvider
import app.preconditions.Preconditions2
import app.adin.navigation.IndexedViewModelFactory
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import app.wrappers.ProviderWrapper
import it.subito.common.ui.snackbar.SnackbarFactory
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
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsMviContract
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsViewModel
import it.subito.transactions.di.actions.servicepointsselection.ServicePointsSelectionProviderFactory
import javax.inject.Provider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * The fragment is captured at construction, both by deleteReasonsModel's FragmentProvider and by
 * the create call, so an injector stays tied to the fragment it was built with.
 */
internal class DeleteReasonsInjector(
    private val component: AppComponent,
    private val fragment: DeleteReasonsDialogFragment,
) : AndroidInjector<Any> {

    /**
     * Declared ahead of homeModel, which takes it as an argument; Kotlin runs property
     * initializers top to bottom and rejects reading a property declared further down, so this
     * order must stay.
     */
    private val cgProvider = SavedSearchesToggleFactory(
        ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5
    )

    /**
     * Thirteen positional dependencies, with cgProvider the only one built in this class rather
     * than fetched from the component; the type must be a javax.inject.Provider, because it goes
     * into the Provider-valued map below.
     */
    private val homeModel: HomeModelFactory = HomeModelFactory(
        AppComponent.getHomeDependencyFactory(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getHashEncoder(component),
        AppComponent.getListingRepository(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getQuasaRenOneUseCase(component),
        AppComponent.getBannerConfig(component),
        AppComponent.getLocalDeeplinkResolver(component),
        AppComponent.getRemoteConfig(component),
        AppComponent.getSurveyLoader(component),
        AppComponent.appSettingsProvider(component),
        cgProvider,
        AppComponent.getTimeProvider(component),

        )
    /**
     * Built before sellerWidgetModel for the same ordering reason as cgProvider; it combines the
     * remote toggle provider with the ConstantProviderC instance.
     */
    private val sellerWidgetProvider =
        SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        sellerWidgetProvider,
        AppComponent.getAuthRepository(component),
    )
    /**
     * Like the other widget factories, it receives dependencies only through the component's
     * static getters and never reads the fragment.
     */
    private val lastSearchModel: LastSearchModelFactory = LastSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getHashEncoder(component),
        AppComponent.getResultRouter(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getTimeProvider(component),
    )

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            AppComponent.getAppInfo(component),
            AppComponent.getNetworkModule(component),
            AppComponent.getSearchHistoryStore(component),
            AppComponent.getLocalResolver(component),
            AppComponent.getShopsRepository(component),
            AppComponent.getBroadcastProvider(component),
            AppComponent.getRecommenderTimeProvider(component),
            AppComponent.rewardProvider(component),
            AppComponent.getTimeProvider(component),
        )
    private val lastSavedSearchModel: LastSavedSearchModelFactory = LastSavedSearchModelFactory(
        AppComponent.getAppInfo(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getAdLimiter(component),
        AppComponent.getResultRouter(component),
        AppComponent.getSavedSearchesProvider(component),
        AppComponent.getLocalResolver(component),
        AppComponent.appSettingsProvider(component),
    )
    /**
     * Must stay above verticalsWidgetModel, which takes it as its fourth argument.
     */
    private val verticalsProvider =
        ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
    private val verticalsWidgetModel = ModelFactory(
        VerticalsWidgetFactory.getInstance(),
        AppComponent.getHashEncoder(component),
        AppComponent.getPushTokenProvider(component),
        verticalsProvider,
        AppComponent.getTimeProvider(component)
    )
    private val carouselModel: CarouselModelFactory = CarouselModelFactory(
        AppComponent.getServiceFactory(component),
        AppComponent.getSavedAdsUseCase(component),
        AppComponent.getNetworkModule(component),
        AppComponent.getCarouselSettingsProvider(component),
        AppComponent.getCarouselAdsRepository(component),
        AppComponent.appSettingsProvider(component),
        AppComponent.getTimeProvider(component),
    )
    private val promoteCarouselModel: PromoteCarouselModelFactory =
        PromoteCarouselModelFactory(
            AppComponent.getMessagingRules(component),
            AppComponent.getThreadRepository(component),
            AppComponent.getFeedTracker(component),
            AppComponent.getCarouselAdsRepository(component),
            AppComponent.getTimeProvider(component),
        )
    /**
     * This is the one provider that reaches the fragment: FragmentProvider.create(fragment) wraps
     * the constructor's fragment, so the view model it builds depends on that object and not on
     * whatever is later passed to inject.
     */
    private val deleteReasonsModel = IndexedViewModelFactory(
        1,
        ServicePointsSelectionProviderFactory(FragmentProvider.create(fragment), 1),
        AppComponent.packagePickerActivityInjector(component),
        AppComponent.getPushTokenProvider(component),
        AppComponent.getCarouselAdsRepository(component)
    )

    /**
     * The AndroidInjector<Any> signature accepts any object, but the cast throws
     * ClassCastException unless the argument is a DeleteReasonsDialogFragment.
     */
    override fun inject(`object`: Any) {
        injectDeleteReasonsDialogFragment(`object` as DeleteReasonsDialogFragment)
    }

    private fun injectDeleteReasonsDialogFragment(instance: DeleteReasonsDialogFragment) {
        // Nine puts match the expected size of 9, which is only a capacity hint, and a second put
        // of the same class makes build() throw IllegalArgumentException. The create call looks up
        // DeleteReasonsViewModel, one of the keys, using the constructor's fragment rather than
        // instance. The cast to DeleteReasonsMviContract throws ClassCastException if the result
        // is not one. A new map and wrappers are built on each call, though the providers inside
        // them are shared.
        val model = MviViewModelProvider(
            MapViewModelFactory(
                ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(DeleteReasonsViewModel::class.java, deleteReasonsModel)
                    .build()
            )
        ).create(fragment, DeleteReasonsViewModel::class) as DeleteReasonsMviContract
        // Runs before either field is written, so if this check throws, neither model nor
        // snackbarProxy is set on the fragment.
        Preconditions2.checkNotNullFromProvides(model)
        instance.model = model
        // Assigned after model; the wrapped event-logger provider is cast to SnackbarFactory, and
        // that cast throws ClassCastException if the wrapper is not one.
        instance.snackbarProxy = ProviderWrapper.wrap(AppComponent.getEventLogger(component)) as SnackbarFactory
    }
}
