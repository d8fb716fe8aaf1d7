/*
 * Wires an AccountActivationActivity by building, once per injector, providers for eight home and
 * widget models plus the account activation model. Most providers take their dependencies from the
 * AppComponent; a few locally built factories and repositories are each handed to exactly one
 * provider. Five factories share one wrapper around the activity passed to the constructor, so the
 * activation model reads its inputs from that activity. inject casts its target, puts the nine
 * providers into a class-keyed map, and creates the activation model from that map with the
 * activity as owner. It then assigns routers, the intent's user id and token, the two sources and
 * the contract.
 */
package app.injection

import activation.ActivationExtrasFactory
import activation.AuthenticationSourceFactory
import activation.TokenFactory
import activation.UserIdFactory
import activation.VerificationSourceFactory
import categories.CategoriesRepositoryFactory
import com.google.common.collect.ImmutableMap
import common.DefaultDispatcherFactory
import common.MainDispatcherFactory
import dagger.android.AndroidInjector
import transactions.error.Checks
import transactions.error.DependencyProvider
import transactions.error.InstanceProvider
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
import it.subito.signup.impl.accountactivation.AccountActivationActivity
import it.subito.signup.impl.accountactivation.AccountActivationModel
import it.subito.signup.impl.accountactivation.AccountActivationModelImpl
import it.subito.signup.impl.accountactivation.AccountActivationModelProvider
import app.lifecycle.factory.MapViewModelFactory
import login.LoginRouter
import main.MainRouter
import phone.PhoneVerificationUseCaseFactory
import provision.LazyFactory
import registration.SignUpRouter
import transactions.toggles.SellerRepository
import usecase.HomeWidgetsUseCaseFactory
import validation.CodeValidatorFactory
import verticals.VerticalsMapperFactory
import verticals.VerticalsWidgetModelProvider
import app.viewmodel2.MviViewModelProvider

/**
 * Holds one activity for its whole life; every provider below is created in the constructor, so
 * they are shared by all inject calls on this instance.
 */
internal class AccountActivationActivityInjector(
    private val component: AppComponent,
    private val activity: AccountActivationActivity,
) : AndroidInjector<Any> {

    // region Models

    private val homeWidgetsUseCaseFactory: HomeWidgetsUseCaseFactory = HomeWidgetsUseCaseFactory(
        DefaultDispatcherFactory.create(),
        component.resourcesProvider(),
        5,
    )

    /**
     * Reads homeWidgetsUseCaseFactory, so it must stay below that field, because property
     * initializers run in declaration order.
     */
    private val homeModel: HomeModelProvider = HomeModelProvider(
        component.homeRepositoryProvider(),
        component.trackerProvider(),
        component.sessionProvider(),
        component.homeConfigProvider(),
        component.featureToggleProvider(),
        component.calvoViaUseCaseProvider(),
        component.adCategoriesProvider(),
        component.localSearchResolverProvider(),
        component.homeNavigatorProvider(),
        component.homeTrackerProvider(),
        component.networkStatusProvider(),
        homeWidgetsUseCaseFactory,
        component.dispatcherProvider(),
    )

    /**
     * Handed only to sellerWidgetModel; built here from the component's seller data source and a
     * main dispatcher.
     */
    private val sellerRepository: SellerRepository = SellerRepository(
        component.sellerDataSourceProvider(),
        MainDispatcherFactory.create(),
    )

    /**
     * Takes the local sellerRepository instead of one from the component.
     */
    private val sellerWidgetModel: SellerWidgetModelProvider = SellerWidgetModelProvider(
        component.profileNavigatorProvider(),
        component.trackerProvider(),
        sellerRepository,
        component.sellerRouterProvider(),
    )

    private val lastSearchModel: LastSearchModelProvider = LastSearchModelProvider(
        component.searchRepositoryProvider(),
        component.trackerProvider(),
        component.searchNavigatorProvider(),
        component.sessionProvider(),
        component.searchFormatterProvider(),
        component.savedSearchRepositoryProvider(),
        component.networkStatusProvider(),
        component.featureToggleProvider(),
        component.dispatcherProvider(),
    )

    /**
     * Built from component providers only; mapped under FenleliaRecommenderModelImpl in inject.
     */
    private val fenleliaRecommenderModel: FenleliaRecommenderModelProvider =
        FenleliaRecommenderModelProvider(
            component.searchRepositoryProvider(),
            component.trackerProvider(),
            component.adsRepositoryProvider(),
            component.recommenderServiceProvider(),
            component.recommenderMapperProvider(),
            component.loggerProvider(),
            component.ioDispatcherProvider(),
            component.recommenderTrackerProvider(),
            component.dispatcherProvider(),
        )

    private val lastSavedSearchModel: LastSavedSearchModelProvider = LastSavedSearchModelProvider(
        component.searchRepositoryProvider(),
        component.trackerProvider(),
        component.searchNavigatorProvider(),
        component.searchFormatterProvider(),
        component.savedSearchesProvider(),
        component.savedSearchRepositoryProvider(),
        component.networkStatusProvider(),
    )

    /**
     * Handed only to verticalsWidgetModel.
     */
    private val categoriesRepositoryFactory: CategoriesRepositoryFactory = CategoriesRepositoryFactory(
        MainDispatcherFactory.create(),
        component.resourcesProvider(),
        1,
    )

    /**
     * Combines a freshly created mapper with the local categoriesRepositoryFactory.
     */
    private val verticalsWidgetModel: VerticalsWidgetModelProvider = VerticalsWidgetModelProvider(
        VerticalsMapperFactory.create(),
        component.sessionProvider(),
        component.featureToggleProvider(),
        categoriesRepositoryFactory,
        component.dispatcherProvider(),
    )

    private val carouselModel: CarouselModelProvider = CarouselModelProvider(
        component.carouselRepositoryProvider(),
        component.profileNavigatorProvider(),
        component.trackerProvider(),
        component.imageLoaderProvider(),
        component.deepLinkRouterProvider(),
        component.networkStatusProvider(),
        component.dispatcherProvider(),
    )

    /**
     * The last of the eight widget providers; none of them touches the activity.
     */
    private val promoteCarouselModel: PromoteCarouselModelProvider =
        PromoteCarouselModelProvider(
            component.promoteServiceProvider(),
            component.promoteConfigProvider(),
            component.promotedAdsRepositoryProvider(),
            component.deepLinkRouterProvider(),
            component.dispatcherProvider(),
        )

    /**
     * These five fields have no initializer and are assigned in the init block below.
     */
    private val userIdFactory: UserIdFactory
    private val tokenFactory: TokenFactory
    private val activationExtrasFactory: ActivationExtrasFactory
    private val verificationSourceFactory: VerificationSourceFactory
    private val authenticationSourceFactory: AuthenticationSourceFactory

    // Factories that read their values from the bound activity instance.
    init {
        // A single instance wrapper is shared by all five factories, so each one reads from the
        // same constructor activity.
        val activityInstance = InstanceProvider.of(activity)
        userIdFactory = UserIdFactory(activityInstance, 0)
        tokenFactory = TokenFactory(activityInstance, 0)
        activationExtrasFactory = ActivationExtrasFactory(activityInstance, 0)
        // Unlike the other four factories, it takes no second argument.
        verificationSourceFactory = VerificationSourceFactory(activityInstance)
        authenticationSourceFactory = AuthenticationSourceFactory(activityInstance, 0)
    }

    /**
     * Passed only to accountActivationModel.
     */
    private val phoneVerificationUseCaseFactory: PhoneVerificationUseCaseFactory =
        PhoneVerificationUseCaseFactory(component.phoneVerificationProvider(), 2)

    private val codeValidatorFactory: CodeValidatorFactory = CodeValidatorFactory(
        component.resourcesProvider(),
        DefaultDispatcherFactory.create(),
    )

    /**
     * Reads the five activity-bound factories, so it has to stay below the init block that assigns
     * them.
     */
    private val accountActivationModel: AccountActivationModelProvider =
        AccountActivationModelProvider(
            userIdFactory,
            tokenFactory,
            activationExtrasFactory,
            verificationSourceFactory,
            authenticationSourceFactory,
            component.accountActivationRepositoryProvider(),
            component.loggerProvider(),
            component.authenticationProvider(),
            phoneVerificationUseCaseFactory,
            codeValidatorFactory,
            component.deepLinkRouterProvider(),
            component.stringsProvider(),
            component.errorMapperProvider(),
            component.adsCounterRepositoryProvider(),
            component.featureToggleProvider(),
            component.activationNavigatorProvider(),
        )

    // endregion

    override fun inject(target: Any) {
        // Fails with ClassCastException for any other type; afterwards target is smart-cast, which
        // the field assignments below rely on.
        target as AccountActivationActivity

        // A new provider and map are built on each inject call, but the nine providers inside are
        // the fields created once above. The builder is sized for the nine entries put, and
        // Guava's build() throws IllegalArgumentException if any class key is put twice.
        val viewModelProvider = MviViewModelProvider(
            MapViewModelFactory(
                // ImmutableMap preserves the order in which entries are inserted.
                ImmutableMap.builderWithExpectedSize<Class<*>, DependencyProvider<*>>(9)
                    .put(HomeModelImpl::class.java, homeModel)
                    .put(SellerWidgetModelImpl::class.java, sellerWidgetModel)
                    .put(LastSearchModelImpl::class.java, lastSearchModel)
                    .put(FenleliaRecommenderModelImpl::class.java, fenleliaRecommenderModel)
                    .put(LastSavedSearchModelImpl::class.java, lastSavedSearchModel)
                    .put(VerticalsWidgetModelImpl::class.java, verticalsWidgetModel)
                    .put(CarouselModelImpl::class.java, carouselModel)
                    .put(PromoteCarouselModelImpl::class.java, promoteCarouselModel)
                    .put(AccountActivationModelImpl::class.java, accountActivationModel)
                    .build()
            )
        )

        // The owner passed is the constructor's activity, not target. AccountActivationModelImpl
        // must be a key of the map above.
        val model = viewModelProvider.create(activity, AccountActivationModelImpl::class) as AccountActivationModel
        // Runs before the assignment, so target.model is assigned only after this check has
        // returned.
        Checks.checkProvided(model)
        target.model = model

        // The activity also receives the component's general view model factory, separate from the
        // map-based provider built above.
        target.viewModelFactory = component.viewModelFactory()
        // Each get() resolves the router here, and the result is cast to the field's type.
        target.loginRouter = component.loginRouterProvider().get() as LoginRouter
        target.mainRouter = component.mainRouterProvider().get() as MainRouter
        target.signUpRouter = component.signUpRouterProvider().get() as SignUpRouter
        // Receives a wrapper around the provider and not the result of get(), so no settings
        // router is obtained at this point.
        target.settingsRouter = LazyFactory.create(component.settingsRouterProvider())

        // Its return value is not stored.
        component.phoneVerifyRouter()
        target.successfulPhoneVerificationRouter = component.successfulPhoneVerificationRouter()

        // getStringExtra returns null when the extra is absent, and the elvis branch then throws
        // IllegalStateException, so injection stops before any later field is set.
        target.userId = activity.intent.getStringExtra("key_user_id")
            ?: throw IllegalStateException("AccountActivationActivity was started without KEY_USER_ID")
        // Same rule as the user id: a missing token extra throws before the sources and the
        // contract are assigned.
        target.token = activity.intent.getStringExtra("key_token")
            ?: throw IllegalStateException("AccountActivationActivity was started without KEY_TOKEN")

        // Computed directly from the activity through the static provide, separately from the
        // factory instance that was given to the activation model.
        target.verificationSource = VerificationSourceFactory.provide(activity)
        target.authenticationSource = AuthenticationSourceFactory.provide(activity)
        // Set last, after both required extras have passed their checks.
        target.contract = component.phoneVerifyContract()
    }
}
