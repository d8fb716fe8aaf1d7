/*
 * Builds the store for a QuasaRenTwoFragment and fills four further fields of that fragment. The
 * constructor creates the same eight home-widget model factories as QuasaRenThankYouSubcomponent,
 * plus a QuasaRenTwoModelProvider assembled from fragment-bound helpers. It puts all nine in a map
 * keyed by model class and wraps a StoreFactory over it in DoubleCheck. inject takes the memoized
 * store, then reads the snackbar provider and shipping contract from the stored component and
 * creates two small objects fresh on each call.
 */
package app.injection;

import activityprovider.ActivityProvider;
import category.CategoryDataProvider;
import di.factories.ChatFactory;
import app.providers2.ConstantProviderA;
import app.providers2.ConstantProviderC;
import toggles.addetail.ConfigProvider;
import dagger.android.AndroidInjector;
import adin.formwidget.AdInDependencyProvider;
import app.factories.FilterInfoProvider;
import factories.StoreFactory;
import factories.ViewModelStoreOwnerProvider;
import features.FeatureProvider;
import flow.ActivityServiceFactory;
import it.subito.addetail.impl.ui.blocks.infocar.InfoCarFactory;
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl;
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider;
import it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneDependencyProvider;
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment;
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelImpl;
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoModelProvider;
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoStore;
import it.subito.adin.impl.renbeto.steptwo.validation.ValidationModelProvider;
import it.subito.adin.impl.renbeto.steptwo.valuelist.ValueListStability;
import it.subito.deeplink.impl.search.ModelMapProvider;
import it.subito.home.impl.HomeModelFactory;
import it.subito.home.impl.HomeModelImpl;
import it.subito.home.impl.widgets.carousel.CarouselModelFactory;
import it.subito.home.impl.widgets.carousel.CarouselModelImpl;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelFactory;
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchModelImpl;
import it.subito.home.impl.widgets.lastsearch.LastSearchModelFactory;
import it.subito.home.impl.widgets.lastsearch.LastSearchModelImpl;
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelFactory;
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselModelImpl;
import it.subito.home.impl.widgets.seller.SellerWidgetModelImpl;
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider;
import it.subito.home.impl.widgets.verticals.VerticalsWidgetModelImpl;
import it.subito.townbottomsheet.impl.TownBottomSheetFactory;
import transactions.toggles.SellerRepository;
import services.ServiceFactory;
import snackbar.ProviderWrapper;
import stepone.StepOneHelper;
import app.adsdk.SwitchingFactory;
import app.toggles.savedsearches.SavedSearchesToggleFactory;
import app.home.widgets.ModelFactory;
import app.home.widgets.VerticalsWidgetFactory;
import app.factories.ViewModelFactory;

/**
 * Injector for one QuasaRenTwoFragment. Unlike the thank-you step, it keeps the component, because
 * inject reads more app-wide objects from it after the model is set.
 */
final class QuasaRenTwoSubcomponent implements AndroidInjector {
    private final AppComponentImpl component;

    /**
     * Assigned before homeModelProvider, its consumer.
     */
    private SavedSearchesToggleFactory savedSearchesToggleProvider;

    private HomeModelFactory homeModelProvider;

    private SellerRepository sellerRepositoryProvider;

    private SellerWidgetModelProvider sellerWidgetModelProvider;

    private LastSearchModelFactory lastSearchModelProvider;

    private FenleliaRecommenderModelProvider fenleliaRecommenderModelProvider;

    private LastSavedSearchModelFactory lastSavedSearchModelProvider;

    /**
     * Feeds modelProvider only and is not a map entry.
     */
    private ConfigProvider configUseCaseProvider;

    /**
     * Registered under VerticalsWidgetModelImpl, whereas this screen's own model factory is
     * quasaRenTwoModelProvider.
     */
    private ModelFactory modelProvider;

    private CarouselModelFactory carouselModelProvider;

    private PromoteCarouselModelFactory promoteCarouselModelProvider;

    /**
     * Holds the fragment given to the constructor; filterInfoProvider, stepOneHelperProvider,
     * trackingHelperProvider and the store owner provider all read it through this.
     */
    private dagger.internal.Provider fragmentProvider;

    /**
     * Shared by adInApiProvider and quasaRenTwoModelProvider, so both receive the same provider
     * object.
     */
    private FilterInfoProvider filterInfoProvider;

    private SwitchingFactory switchingFactory;

    private FeatureProvider featureProvider;

    /**
     * Its only consumer is quasaRenOneDependencyProvider.
     */
    private StepOneHelper stepOneHelperProvider;

    private QuasaRenOneDependencyProvider quasaRenOneDependencyProvider;

    /**
     * Its only consumer is validationModelProvider.
     */
    private ChatFactory chatFactoryProvider;

    private ValidationModelProvider validationModelProvider;

    /**
     * Holds an ActivityProvider over fragmentProvider; serviceFactoryProvider and
     * activityServiceFactoryProvider are both built on it.
     */
    private ActivityProvider trackingHelperProvider;

    /**
     * Passed both into adInApiProvider and straight to quasaRenTwoModelProvider.
     */
    private ServiceFactory serviceFactoryProvider;

    private AdInDependencyProvider adInApiProvider;

    private ActivityServiceFactory activityServiceFactoryProvider;

    /**
     * The only map entry tied to this screen; every fragment-bound helper field reaches it
     * directly or through another provider.
     */
    private QuasaRenTwoModelProvider quasaRenTwoModelProvider;

    /**
     * DoubleCheck memoizes it, so the store built on the first inject call is returned to every
     * later call on this injector.
     */
    private dagger.internal.Provider<QuasaRenTwoStore> presenterProvider;

    /**
     * Fields start out null, so each assignment stays above every constructor that reads it;
     * passing a field before it is set would hand that constructor null.
     */
    QuasaRenTwoSubcomponent(AppComponentImpl appComponentImpl, QuasaRenTwoFragment quasaRenTwoFragment) {
        this.component = appComponentImpl;
        // From here through promoteCarouselModelProvider the wiring matches
        // QuasaRenThankYouSubcomponent argument for argument; the two classes share no code, so
        // the two copies are edited separately.
        this.savedSearchesToggleProvider = new SavedSearchesToggleFactory(ConstantProviderA.create(), AppComponentImpl.featureTogglesProvider(appComponentImpl), 5);
        // Thirteen arguments, all app-wide except savedSearchesToggleProvider.
        this.homeModelProvider = new HomeModelFactory(AppComponentImpl.homeWidgetsFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.locationFactory(appComponentImpl), AppComponentImpl.serviceFactory(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), AppComponentImpl.categoryUseCaseFactory(appComponentImpl), AppComponentImpl.regionsFactory(appComponentImpl), AppComponentImpl.localSearchResolverFactory(appComponentImpl), AppComponentImpl.adsRepositoryFactory(appComponentImpl), AppComponentImpl.homeSettingsProvider(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl), this.savedSearchesToggleProvider, AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.sellerRepositoryProvider = new SellerRepository(AppComponentImpl.sellerServiceProvider(appComponentImpl), ConstantProviderC.create());
        // Depends on sellerRepositoryProvider from the line above.
        this.sellerWidgetModelProvider = new SellerWidgetModelProvider(AppComponentImpl.userAdsRepositoryFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), this.sellerRepositoryProvider, AppComponentImpl.sellerStringsFactory(appComponentImpl));
        this.lastSearchModelProvider = new LastSearchModelFactory(AppComponentImpl.contextFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.searchRepositoryFactory(appComponentImpl), AppComponentImpl.locationFactory(appComponentImpl), AppComponentImpl.recentSearchesProvider(appComponentImpl), AppComponentImpl.searchesFactory(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.fenleliaRecommenderModelProvider = new FenleliaRecommenderModelProvider(AppComponentImpl.contextFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.fenveDexFactory(appComponentImpl), AppComponentImpl.recommenderApiProvider(appComponentImpl), AppComponentImpl.environmentFactory(appComponentImpl), AppComponentImpl.categoriesProvider(appComponentImpl), AppComponentImpl.recommenderDispatchersProvider(appComponentImpl), AppComponentImpl.experimentsFactory(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.lastSavedSearchModelProvider = new LastSavedSearchModelFactory(AppComponentImpl.contextFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.searchRepositoryFactory(appComponentImpl), AppComponentImpl.recentSearchesProvider(appComponentImpl), AppComponentImpl.savedSearchesProvider(appComponentImpl), AppComponentImpl.searchesFactory(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl));
        // Built only for modelProvider on the next line.
        this.configUseCaseProvider = new ConfigProvider(ConstantProviderC.create(), AppComponentImpl.featureTogglesProvider(appComponentImpl), 1);
        this.modelProvider = new ModelFactory(VerticalsWidgetFactory.create(), AppComponentImpl.locationFactory(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), this.configUseCaseProvider, AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.carouselModelProvider = new CarouselModelFactory(AppComponentImpl.listingFactory(appComponentImpl), AppComponentImpl.userAdsRepositoryFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.favoritesFactory(appComponentImpl), AppComponentImpl.stringsFactory(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.promoteCarouselModelProvider = new PromoteCarouselModelFactory(AppComponentImpl.promoteFactory(appComponentImpl), AppComponentImpl.accountFactory(appComponentImpl), AppComponentImpl.promotedAdsFactory(appComponentImpl), AppComponentImpl.stringsFactory(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        // InstanceFactory.create rejects a null instance, so a null fragment fails here, before
        // any inject call.
        this.fragmentProvider = dagger.internal.InstanceFactory.create(quasaRenTwoFragment);
        // First fragment-bound helper; adInApiProvider and quasaRenTwoModelProvider both need it
        // assigned before them.
        this.filterInfoProvider = new FilterInfoProvider(this.fragmentProvider, 1);
        this.switchingFactory = new SwitchingFactory(1, AppComponentImpl.categoriesProvider(appComponentImpl), AppComponentImpl.infoCarFactory(appComponentImpl));
        // The same two providers are fetched again into locals; featureProvider takes them in the
        // reverse of switchingFactory's order, infoCarFactory first and then categoriesProvider.
        dagger.internal.Provider categoriesProvider = AppComponentImpl.categoriesProvider(appComponentImpl);
        InfoCarFactory infoCarFactory = AppComponentImpl.infoCarFactory(appComponentImpl);
        this.featureProvider = new FeatureProvider(1, infoCarFactory, categoriesProvider);
        // Must precede quasaRenOneDependencyProvider, which receives it along with two app
        // providers.
        this.stepOneHelperProvider = new StepOneHelper(this.fragmentProvider, 1);
        this.quasaRenOneDependencyProvider = new QuasaRenOneDependencyProvider(AppComponentImpl.adInApiFactory(appComponentImpl), AppComponentImpl.categoriesProvider(appComponentImpl), this.stepOneHelperProvider);
        // Must precede validationModelProvider, which receives it.
        this.chatFactoryProvider = new ChatFactory(AppComponentImpl.featureTogglesProvider(appComponentImpl), ConstantProviderA.create());
        this.validationModelProvider = new ValidationModelProvider(AppComponentImpl.stringsFactory(appComponentImpl), this.chatFactoryProvider, CategoryDataProvider.create(), 0);
        // Must precede serviceFactoryProvider and activityServiceFactoryProvider, both built on
        // it.
        this.trackingHelperProvider = new ActivityProvider(this.fragmentProvider, 1);
        this.serviceFactoryProvider = new ServiceFactory(this.trackingHelperProvider, 2);
        // Needs filterInfoProvider and serviceFactoryProvider, both assigned above.
        this.adInApiProvider = new AdInDependencyProvider(this.filterInfoProvider, CategoryDataProvider.create(), this.serviceFactoryProvider, 0);
        this.activityServiceFactoryProvider = new ActivityServiceFactory(this.trackingHelperProvider, 4);
        // Thirteen arguments. It takes filterInfoProvider, switchingFactory, featureProvider,
        // quasaRenOneDependencyProvider, validationModelProvider, serviceFactoryProvider,
        // adInApiProvider and activityServiceFactoryProvider directly, so all of these and their
        // own inputs must be assigned first.
        this.quasaRenTwoModelProvider = new QuasaRenTwoModelProvider(this.filterInfoProvider, this.switchingFactory, this.featureProvider, this.quasaRenOneDependencyProvider, AppComponentImpl.stringsFactory(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), this.validationModelProvider, CategoryDataProvider.create(), this.serviceFactoryProvider, AppComponentImpl.imagePickerFactory(appComponentImpl), this.adInApiProvider, this.activityServiceFactoryProvider, AppComponentImpl.dispatchersProvider(appComponentImpl));
        // Model factories keyed by the model class they build.
        dagger.internal.MapFactory.Builder mapBuilder = dagger.internal.MapFactory.builder(9);
        // builder(9) states the expected entry count, matching these nine puts; only the last key
        // differs from QuasaRenThankYouSubcomponent's map.
        mapBuilder.put(HomeModelImpl.class, this.homeModelProvider);
        mapBuilder.put(SellerWidgetModelImpl.class, this.sellerWidgetModelProvider);
        mapBuilder.put(LastSearchModelImpl.class, this.lastSearchModelProvider);
        mapBuilder.put(FenleliaRecommenderModelImpl.class, this.fenleliaRecommenderModelProvider);
        mapBuilder.put(LastSavedSearchModelImpl.class, this.lastSavedSearchModelProvider);
        mapBuilder.put(VerticalsWidgetModelImpl.class, this.modelProvider);
        mapBuilder.put(CarouselModelImpl.class, this.carouselModelProvider);
        mapBuilder.put(PromoteCarouselModelImpl.class, this.promoteCarouselModelProvider);
        mapBuilder.put(QuasaRenTwoModelImpl.class, this.quasaRenTwoModelProvider);
        dagger.internal.MapFactory modelFactories = mapBuilder.build();
        // Unlike the thank-you step's StoreProvider, this uses StoreFactory with a
        // ViewModelStoreOwnerProvider over the fragment and a trailing 4 passed as given.
        // DoubleCheck keeps the built store for this injector's lifetime.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(new ViewModelFactory(new ModelMapProvider(modelFactories, 1)), new ViewModelStoreOwnerProvider(this.fragmentProvider, 2), 4));
    }

    /**
     * A non-QuasaRenTwoFragment argument throws ClassCastException. The model is taken from the
     * memoized provider first; the four later fields come from the component or new objects and do
     * not use the store.
     */
    @Override
    public final void inject(Object object) {
        QuasaRenTwoFragment fragment = (QuasaRenTwoFragment) object;
        fragment.model = this.presenterProvider.get();
        AppComponentImpl component = this.component;
        // snackbarProvider is read from the component and wrapped again on each inject call, not
        // once in the constructor.
        fragment.snackbarProxy = ProviderWrapper.wrap(AppComponentImpl.snackbarProvider(component));
        // This and the next field get new objects on every call, so repeated injects replace them.
        fragment.townBottomSheetFactory = new TownBottomSheetFactory();
        fragment.factory = new ValueListStability();
        // Read from the component on each call, like the snackbar provider.
        fragment.shippingFlowActivityContract = AppComponentImpl.shippingFlowActivityContract(component);
    }
}
