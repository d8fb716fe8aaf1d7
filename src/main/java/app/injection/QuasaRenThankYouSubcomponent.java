/*
 * Wires the store for a QuasaRenThankYouFragment. The constructor turns app-wide providers from
 * AppComponentImpl into nine model factories, eight for home widgets and one for the thank-you
 * model. It collects them in a map keyed by model class and wraps a ViewModelFactory over that map
 * in a memoizing store provider. inject then only reads that provider, so repeated inject calls on
 * one injector receive the same store instance.
 */
package app.injection;

import app.providers2.ConstantProviderA;
import app.providers2.ConstantProviderC;
import toggles.addetail.ConfigProvider;
import dagger.android.AndroidInjector;
import dialog.DialogProvider;
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelImpl;
import it.subito.adevintarecommender.impl.FenleliaRecommenderModelProvider;
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouFragment;
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouModelFactory;
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouModelImpl;
import it.subito.adin.impl.renbeto.stepthankyou.QuasaRenThankYouStore;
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
import launcher.ActivityLauncherProvider;
import navigation.NavigatorProvider;
import provider.SwitchingProvider;
import transactions.toggles.SellerRepository;
import store.StoreProvider;
import app.toggles.savedsearches.SavedSearchesToggleFactory;
import tracking.FragmentOwnerProvider;
import tracking.TrackingHelper;
import app.intent2.UserIdSourceProvider;
import app.home.widgets.ModelFactory;
import app.home.widgets.VerticalsWidgetFactory;
import app.factories.ViewModelFactory;

/**
 * Injector for one QuasaRenThankYouFragment instance. All providers are built once in the
 * constructor and shared by every inject call on this object. They are bound to the fragment
 * passed in here.
 */
final class QuasaRenThankYouSubcomponent implements AndroidInjector {
    /**
     * Assigned first because homeModelProvider takes it as an argument.
     */
    private SavedSearchesToggleFactory savedSearchesToggleProvider;

    private HomeModelFactory homeModelProvider;

    /**
     * Not put in the map; it only feeds sellerWidgetModelProvider.
     */
    private SellerRepository sellerRepositoryProvider;

    private SellerWidgetModelProvider sellerWidgetModelProvider;

    private LastSearchModelFactory lastSearchModelProvider;

    private FenleliaRecommenderModelProvider fenleliaRecommenderModelProvider;

    private LastSavedSearchModelFactory lastSavedSearchModelProvider;

    /**
     * Not put in the map; it only feeds modelProvider.
     */
    private ConfigProvider configUseCaseProvider;

    /**
     * The factory registered under VerticalsWidgetModelImpl; the thank-you model's factory is
     * modelProvider2.
     */
    private ModelFactory modelProvider;

    private CarouselModelFactory carouselModelProvider;

    private PromoteCarouselModelFactory promoteCarouselModelProvider;

    /**
     * Holds the fragment given to the constructor; every fragment-bound helper below, and the
     * store owner provider, read the fragment through it.
     */
    private dagger.internal.Provider fragmentProvider;

    /**
     * This and the next four helpers are built over fragmentProvider and used only as arguments to
     * modelProvider2, as is the local navigatorProvider.
     */
    private TrackingHelper trackingHelperProvider;

    private UserIdSourceProvider userIdSourceProvider;

    private SwitchingProvider switchingProvider;

    private ActivityLauncherProvider activityLauncherProvider;

    private DialogProvider dialogProvider;

    /**
     * Registered under QuasaRenThankYouModelImpl; of the nine map entries it is the only one that
     * depends on the fragment.
     */
    private QuasaRenThankYouModelFactory modelProvider2;

    /**
     * Memoized by DoubleCheck, so the first get builds the store and every later get returns that
     * same instance.
     */
    private dagger.internal.Provider<QuasaRenThankYouStore> presenterProvider;

    /**
     * Fields start out null, so each assignment must come before any constructor call that reads
     * it. The order below follows that, for instance savedSearchesToggleProvider before
     * homeModelProvider and fragmentProvider before its six helpers.
     */
    QuasaRenThankYouSubcomponent(AppComponentImpl appComponentImpl, QuasaRenThankYouFragment quasaRenThankYouFragment) {
        this.savedSearchesToggleProvider = new SavedSearchesToggleFactory(ConstantProviderA.create(), AppComponentImpl.featureTogglesProvider(appComponentImpl), 5);
        // Thirteen arguments, of which only savedSearchesToggleProvider is built in this class;
        // the rest come from the app component.
        this.homeModelProvider = new HomeModelFactory(AppComponentImpl.homeWidgetsFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.locationFactory(appComponentImpl), AppComponentImpl.serviceFactory(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), AppComponentImpl.categoryUseCaseFactory(appComponentImpl), AppComponentImpl.regionsFactory(appComponentImpl), AppComponentImpl.localSearchResolverFactory(appComponentImpl), AppComponentImpl.adsRepositoryFactory(appComponentImpl), AppComponentImpl.homeSettingsProvider(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl), this.savedSearchesToggleProvider, AppComponentImpl.dispatchersProvider(appComponentImpl));
        // Must precede sellerWidgetModelProvider, which receives it.
        this.sellerRepositoryProvider = new SellerRepository(AppComponentImpl.sellerServiceProvider(appComponentImpl), ConstantProviderC.create());
        this.sellerWidgetModelProvider = new SellerWidgetModelProvider(AppComponentImpl.userAdsRepositoryFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), this.sellerRepositoryProvider, AppComponentImpl.sellerStringsFactory(appComponentImpl));
        // Nine app-wide providers; like the other home-widget factories it needs nothing from the
        // fragment.
        this.lastSearchModelProvider = new LastSearchModelFactory(AppComponentImpl.contextFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.searchRepositoryFactory(appComponentImpl), AppComponentImpl.locationFactory(appComponentImpl), AppComponentImpl.recentSearchesProvider(appComponentImpl), AppComponentImpl.searchesFactory(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.fenleliaRecommenderModelProvider = new FenleliaRecommenderModelProvider(AppComponentImpl.contextFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.fenveDexFactory(appComponentImpl), AppComponentImpl.recommenderApiProvider(appComponentImpl), AppComponentImpl.environmentFactory(appComponentImpl), AppComponentImpl.categoriesProvider(appComponentImpl), AppComponentImpl.recommenderDispatchersProvider(appComponentImpl), AppComponentImpl.experimentsFactory(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.lastSavedSearchModelProvider = new LastSavedSearchModelFactory(AppComponentImpl.contextFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.searchRepositoryFactory(appComponentImpl), AppComponentImpl.recentSearchesProvider(appComponentImpl), AppComponentImpl.savedSearchesProvider(appComponentImpl), AppComponentImpl.searchesFactory(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl));
        // Built only to feed modelProvider on the next line.
        this.configUseCaseProvider = new ConfigProvider(ConstantProviderC.create(), AppComponentImpl.featureTogglesProvider(appComponentImpl), 1);
        this.modelProvider = new ModelFactory(VerticalsWidgetFactory.create(), AppComponentImpl.locationFactory(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), this.configUseCaseProvider, AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.carouselModelProvider = new CarouselModelFactory(AppComponentImpl.listingFactory(appComponentImpl), AppComponentImpl.userAdsRepositoryFactory(appComponentImpl), AppComponentImpl.sessionFactory(appComponentImpl), AppComponentImpl.favoritesFactory(appComponentImpl), AppComponentImpl.stringsFactory(appComponentImpl), AppComponentImpl.resourcesProvider(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        this.promoteCarouselModelProvider = new PromoteCarouselModelFactory(AppComponentImpl.promoteFactory(appComponentImpl), AppComponentImpl.accountFactory(appComponentImpl), AppComponentImpl.promotedAdsFactory(appComponentImpl), AppComponentImpl.stringsFactory(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        // InstanceFactory.create rejects a null instance, so a null fragment fails here at
        // construction rather than at inject time.
        this.fragmentProvider = dagger.internal.InstanceFactory.create(quasaRenThankYouFragment);
        // A local rather than a field, since only modelProvider2 uses it.
        NavigatorProvider navigatorProvider = new NavigatorProvider(this.fragmentProvider, 3);
        this.trackingHelperProvider = new TrackingHelper(this.fragmentProvider, 1);
        this.userIdSourceProvider = new UserIdSourceProvider(this.fragmentProvider, 3);
        this.switchingProvider = new SwitchingProvider(this.fragmentProvider, 3);
        this.activityLauncherProvider = new ActivityLauncherProvider(this.fragmentProvider, 3);
        this.dialogProvider = new DialogProvider(this.fragmentProvider, 3);
        // Thirteen arguments mixing six fragment-bound helpers with app-wide providers from the
        // component.
        this.modelProvider2 = new QuasaRenThankYouModelFactory(navigatorProvider, AppComponentImpl.categoriesProvider(appComponentImpl), this.trackingHelperProvider, this.userIdSourceProvider, this.switchingProvider, this.activityLauncherProvider, AppComponentImpl.imageUploaderFactory(appComponentImpl), AppComponentImpl.adInApiFactory(appComponentImpl), AppComponentImpl.stringsFactory(appComponentImpl), AppComponentImpl.trackerProvider(appComponentImpl), this.dialogProvider, AppComponentImpl.userPreferencesProvider(appComponentImpl), AppComponentImpl.dispatchersProvider(appComponentImpl));
        // Model factories keyed by the model class they build.
        dagger.internal.MapFactory.Builder mapBuilder = dagger.internal.MapFactory.builder(9);
        // The 9 given to builder is the expected entry count and matches these nine puts; each key
        // is the model class its factory builds.
        mapBuilder.put(HomeModelImpl.class, this.homeModelProvider);
        mapBuilder.put(SellerWidgetModelImpl.class, this.sellerWidgetModelProvider);
        mapBuilder.put(LastSearchModelImpl.class, this.lastSearchModelProvider);
        mapBuilder.put(FenleliaRecommenderModelImpl.class, this.fenleliaRecommenderModelProvider);
        mapBuilder.put(LastSavedSearchModelImpl.class, this.lastSavedSearchModelProvider);
        mapBuilder.put(VerticalsWidgetModelImpl.class, this.modelProvider);
        mapBuilder.put(CarouselModelImpl.class, this.carouselModelProvider);
        mapBuilder.put(PromoteCarouselModelImpl.class, this.promoteCarouselModelProvider);
        // The only entry specific to this screen; the other eight match the home-widget entries in
        // QuasaRenTwoSubcomponent's map.
        mapBuilder.put(QuasaRenThankYouModelImpl.class, this.modelProvider2);
        dagger.internal.MapFactory modelFactories = mapBuilder.build();
        // ModelMapProvider over the map feeds ViewModelFactory, which StoreProvider combines with
        // a FragmentOwnerProvider over the same fragmentProvider. DoubleCheck wraps the result, so
        // the store is created at most once per injector, even with concurrent calls.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new StoreProvider(new ViewModelFactory(new ModelMapProvider(modelFactories, 1)), new FragmentOwnerProvider(this.fragmentProvider, 1)));
    }

    /**
     * A non-QuasaRenThankYouFragment argument throws ClassCastException. The fragment passed here
     * is not checked against the one given to the constructor; its model always comes from the
     * constructor's graph.
     */
    @Override
    public final void inject(Object object) {
        ((QuasaRenThankYouFragment) object).model = this.presenterProvider.get();
    }
}
