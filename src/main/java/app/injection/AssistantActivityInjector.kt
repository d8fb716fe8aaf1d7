/*
 * Builds the dependencies for the assistant screen by hand and injects them into an
 * AssistantActivity. The constructor creates one factory or provider per home widget model, plus a
 * Provider for the assistant model that reads its transaction data from the activity's intent only
 * when it is invoked. Each inject call puts all nine providers into a map keyed by view model
 * class and wraps the map in an MviViewModelProvider. It then resolves the assistant model against
 * the activity and stores the result in the activity's model, and fills navigator from the
 * component. Because the assistant Provider reads activity.intent lazily, the intent must already
 * carry the assistant extras when the model is created.
 */
package app.injection

import ad.toggles.InfoLinksToggle
import androidx.lifecycle.ViewModel
import app.transactions.model.CheckoutFlow
import com.google.common.collect.ImmutableMap
import feature.toggles.NoOpToggleProvider
import it.subito.assistant.api.AssistedTransaction
import it.subito.assistant.impl.AssistantView
import it.subito.assistant.impl.repository.AssistantRepositoryImpl
import javax.inject.Provider
import dagger.android.AndroidInjector
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider
import it.subito.assistant.impl.AssistantActivity
import it.subito.assistant.impl.AssistantModelImpl
import it.subito.assistant.impl.command.AssistantCommandImpl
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
import app.preconditions.Preconditions2
import app.home.widgets.ModelFactory
import app.home.widgets.VerticalsWidgetFactory
import app.lifecycle.factory.MapViewModelFactory
import app.providers2.ConstantProviderA
import app.providers2.ConstantProviderC
import app.toggles.savedsearches.SavedSearchesToggleFactory
import app.viewmodel2.MviViewModelProvider
import toggles.addetail.ConfigProvider
import transactions.toggles.SellerRepository

/**
 * The activity given here, not the instance given to inject, is the scope owner for the view model
 * and the source of the intent extras, so both should be the same activity.
 */
internal class AssistantActivityInjector(private val component: AppComponent, private val activity: AssistantActivity) : AndroidInjector<Any> {

    /**
     * Every field is assigned once in init and reused by every later inject call; only the map and
     * view model provider are rebuilt per call.
     */
    private val lastSavedSearchModel: LastSavedSearchModelFactory
    private val verticalsWidgetModel: ModelFactory
    private val homeModel: HomeModelFactory
    private val lastSearchModel: LastSearchModelFactory
    private val sellerWidgetPresenter: SellerRepository
    private val promoteCarouselModel: PromoteCarouselModelFactory
    private val carouselModel: CarouselModelFactory
    private val commentsModel: SavedSearchesToggleFactory
    /**
     * Being a Provider lambda, none of its body runs at construction time; the view model factory
     * triggers it when it needs a new AssistantModelImpl.
     */
    private val assistantModel: Provider<AssistantModelImpl>

    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider
    private val sellerWidgetModel: SellerWidgetModelProvider
    private val searchSuggestions: ConfigProvider

    init {
        // Built before homeModel because homeModel takes it as an argument; Kotlin rejects reading
        // this val before it is assigned, so the order cannot be swapped.
        commentsModel = SavedSearchesToggleFactory(ConstantProviderA.getInstance(), AppComponent.getRemoteToggleProvider(component), 5)
        homeModel = HomeModelFactory(AppComponent.getHomeDependencyFactory(component), AppComponent.getNetworkModule(component), AppComponent.getHashEncoder(component), AppComponent.getListingRepository(component), AppComponent.getPushTokenProvider(component), AppComponent.getQuasaRenOneUseCase(component), AppComponent.getBannerConfig(component), AppComponent.getLocalDeeplinkResolver(component), AppComponent.getRemoteConfig(component), AppComponent.getSurveyLoader(component), AppComponent.appSettingsProvider(component), commentsModel, AppComponent.getTimeProvider(component))
        // Must precede sellerWidgetModel, which receives it as its third argument.
        sellerWidgetPresenter = SellerRepository(AppComponent.getRemoteToggleProvider(component), ConstantProviderC.getInstance())
        sellerWidgetModel = SellerWidgetModelProvider(AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), sellerWidgetPresenter, AppComponent.getAuthRepository(component))
        lastSearchModel = LastSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getHashEncoder(component), AppComponent.getResultRouter(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component), AppComponent.getPushTokenProvider(component), AppComponent.getTimeProvider(component))
        fenleliaRecommenderModel = FenleliaRecommenderModelProvider(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getSearchHistoryStore(component), AppComponent.getLocalResolver(component), AppComponent.getShopsRepository(component), AppComponent.getBroadcastProvider(component), AppComponent.getRecommenderTimeProvider(component), AppComponent.rewardProvider(component), AppComponent.getTimeProvider(component))
        lastSavedSearchModel = LastSavedSearchModelFactory(AppComponent.getAppInfo(component), AppComponent.getNetworkModule(component), AppComponent.getAdLimiter(component), AppComponent.getResultRouter(component), AppComponent.getSavedSearchesProvider(component), AppComponent.getLocalResolver(component), AppComponent.appSettingsProvider(component))
        // Must precede verticalsWidgetModel, which takes it as an argument.
        searchSuggestions = ConfigProvider(ConstantProviderC.getInstance(), AppComponent.getRemoteToggleProvider(component), 1)
        verticalsWidgetModel = ModelFactory(VerticalsWidgetFactory.getInstance(), AppComponent.getHashEncoder(component), AppComponent.getPushTokenProvider(component), searchSuggestions, AppComponent.getTimeProvider(component))
        carouselModel = CarouselModelFactory(AppComponent.getServiceFactory(component), AppComponent.getSavedAdsUseCase(component), AppComponent.getNetworkModule(component), AppComponent.getCarouselSettingsProvider(component), AppComponent.getCarouselAdsRepository(component), AppComponent.appSettingsProvider(component), AppComponent.getTimeProvider(component))
        promoteCarouselModel = PromoteCarouselModelFactory(AppComponent.getMessagingRules(component), AppComponent.getThreadRepository(component), AppComponent.getFeedTracker(component), AppComponent.getCarouselAdsRepository(component), AppComponent.getTimeProvider(component))

        // The minifier merged this screen's providers with other screens' (the service factory, AssistantRepositoryProvider,
        // AdSenseProvider, the argument providers, AssistantToggleFactory, AssistantModelProvider); their cases for the
        // assistant run here in place: the router's extras, the conversation service, the command and the model.
        assistantModel = Provider {
            // Read on each invocation, so it reflects the activity's current intent rather than
            // the one present when the injector was built.
            val extras = activity.intent
            // The same object is handed to both the repository and the command, so both run on the
            // same dispatchers.
            val dispatchers = AppComponent.getNetworkModule(component).get()
            // A missing transaction id becomes an empty string, and that one value is passed to
            // both the command and the model so they always agree.
            val transactionId = extras.getStringExtra("assistant_transaction_id").orEmpty()
            // A new repository over the component's conversationApi is made per invocation, so
            // each assistant model gets its own repository and command.
            val repository = AssistantRepositoryImpl(AppComponent.getSelf(component).conversationApi, dispatchers)
            // Extras are handled unevenly: a missing or wrong-typed transaction type makes the
            // cast throw, and a missing ad transaction type throws through the not-null assertion.
            // A missing status becomes an empty string, while the ad urn and category id pass
            // through as nullable values.
            AssistantModelImpl(
                AppComponent.getCarouselAdsRepository(component).get(),
                AssistantCommandImpl(repository, transactionId, extras.getSerializableExtra("assistant_transaction_type") as CheckoutFlow, dispatchers),
                AppComponent.getPushTokenProvider(component).get(),
                extras.getStringExtra("assistant_transaction_status").orEmpty(),
                extras.getParcelableExtra<AssistedTransaction>("assistant_ad_transaction_type")!!,
                extras.getStringExtra("assistant_ad_urn"),
                extras.getStringExtra("assistant_category_id"),
                transactionId,
                CurrentTimeProvider.Holder.getInstance(),
                InfoLinksToggle(NoOpToggleProvider, AppComponent.getRemoteToggleProvider(component).get()),
            )
        }
    }

    /**
     * Casts the instance to AssistantActivity, so a call with any other type throws
     * ClassCastException before anything is assigned.
     */
    override fun inject(instance: Any) {
        (instance as AssistantActivity).apply {
            // Capacity 9 matches the nine put calls below. Guava's build throws
            // IllegalArgumentException if the same class were put twice. The map is keyed by the
            // implementation classes that callers pass when asking for a model.
            val viewModelProvider = MviViewModelProvider(MapViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(AssistantModelImpl::class.java, assistantModel)
                    .build()
            ))
            // The view model is scoped to the activity this injector was created for
            val resolvedModel = viewModelProvider.create(this@AssistantActivityInjector.activity, AssistantModelImpl::class) as AssistantView
            // The result is cast to AssistantView on the line above, so a model of another type
            // fails there, before this check is reached.
            Preconditions2.checkNotNull(resolvedModel)
            // Assigned inside apply, so model and navigator are the activity's own properties.
            model = resolvedModel
            // navigator is taken from the component resolved through getSelf rather than from the
            // component field directly.
            navigator = AppComponentImpl.getCmpConfig(AppComponent.getSelf(component))
        }
    }
}
