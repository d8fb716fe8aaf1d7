package app.injection;

import com.google.common.collect.ImmutableMap;

import analytics.AnalyticsLogger;
import campaigns.CampaignsManager;
import config.ConfigRepository;
import dagger.android.AndroidInjector;
import detail.AdDetailSource;
import app.address.FragmentProvider;
import dummy.DummyViewModelDelegate;
import dummy.DummyViewModelFactoryProvider;
import app.viewmodel.DummyViewModelProvider;
import features.HoustomizelyTracker;
import formatting.AdvertiserFormatter;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderViewModel;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderViewModelDelegate;
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderViewModelFactoryProvider;
import it.subito.adv.impl.banners.manager.BannersManager;
import it.subito.selvora.impl.usecase.CategoryResolver;
import it.subito.mviarchitecture.dummy.DummyViewModel;
import it.subito.mviarchitecture.dummy.DummyViewModelFactory;
import it.subito.search.impl.LastSearchUseCase;
import it.subito.search.impl.SearchSuggestionsActivity;
import it.subito.search.impl.SearchSuggestionsPresenter;
import it.subito.search.impl.SearchSuggestionsUseCase;
import it.subito.thread.api.DispatcherProvider;
import app.providers3.ProviderFactory;
import network.AdService;
import searchtoggles.SearchToggles;
import app.tracking.event.Tracker2;
import vertical.VerticalInteractor;
import vertical.VerticalInteractorFactory;
import viewmodel.AssistedViewModelFactory;

/**
 * Two modes share this class. i is 0 for AdDetailLoaderActivity and 1 for
 * SearchSuggestionsActivity, and the two untyped fields hold different things in each mode.
 */
final class AdDetailLoaderInjector implements AndroidInjector {
    /**
     * In mode 0, activity holds the dummy factory provider and viewModelFactory holds the loader
     * view-model provider. In mode 1, activity holds the SearchSuggestionsActivity and
     * viewModelFactory holds the AppComponent. inject casts them according to i.
     */
    private Object activity;
    private Object viewModelFactory;
    public final int i;

    /**
     * The loader view model's dependencies are resolved once here, so repeated inject calls share
     * the same providers. The activity is wrapped in a FragmentProvider rather than stored.
     */
    public AdDetailLoaderInjector(AppComponent component, AdDetailLoaderActivity activity) {
        this.i = 0;
        this.activity = DummyViewModelFactoryProvider.create(DummyViewModelDelegate.create());
        FragmentProvider activityProvider = FragmentProvider.create(activity);
        AdDetailSource adDetailSource = AppComponent.getAdDetailSource(component);
        AdService adService = AppComponent.getAdService(component);
        AnalyticsLogger analyticsLogger = AppComponent.getAnalyticsLogger(component);
        ConfigRepository configRepository = AppComponent.getConfigRepository(component);
        BannersManager bannersManager = AppComponent.getBannersManager(component);
        VerticalInteractorFactory interactorFactory = VerticalInteractorFactory.create();
        this.viewModelFactory = AdDetailLoaderViewModelFactoryProvider.create(new AdDetailLoaderViewModelDelegate(
                activityProvider, adDetailSource, adService, analyticsLogger, configRepository, bannersManager,
                interactorFactory));
    }

    /**
     * Resolves nothing up front. The dependencies are fetched from the component on each inject
     * call.
     */
    public AdDetailLoaderInjector(AppComponent component, SearchSuggestionsActivity activity) {
        this.i = 1;
        this.viewModelFactory = component;
        this.activity = activity;
    }

    @Override
    public void inject(Object object) {
        switch (this.i) {
            case 0:
                AdDetailLoaderActivity activity = (AdDetailLoaderActivity) object;
                // DummyViewModel gets a map of its own. The main map binds DummyViewModelFactory
                // and AdDetailLoaderViewModel to the providers built in the constructor.
                ImmutableMap dummyMap = ImmutableMap.of(DummyViewModel.class, DummyViewModelProvider.getInstance());
                FragmentProvider dummyProvider = (FragmentProvider) this.activity;
                FragmentProvider adDetailProvider = (FragmentProvider) this.viewModelFactory;
                ImmutableMap mainMap = ImmutableMap.of(DummyViewModelFactory.class, dummyProvider, AdDetailLoaderViewModel.class, adDetailProvider);
                activity.viewModelFactory = new AssistedViewModelFactory(dummyMap, mainMap);
                break;
            default:
                SearchSuggestionsActivity activity2 = (SearchSuggestionsActivity) object;
                AppComponent appComponent = (AppComponent) this.viewModelFactory;

                CampaignsManager campaignsManager = (CampaignsManager) AppComponent.getCampaigns(appComponent).get();
                io.reactivex.Scheduler mainThreadScheduler = ProviderFactory.provideMainThreadScheduler(AppComponent.getDeviceInfo2(appComponent));

                Tracker2 tracker = (Tracker2) AppComponent.getPushTokenProvider(appComponent).get();
                HoustomizelyTracker houstomizelyTracker = AppComponent.createHoustomizelyTracker(appComponent);

                VerticalInteractor verticalInteractor = new VerticalInteractor();

                DispatcherProvider dispatchers = AppComponent.getThreadApi(appComponent);

                SearchSuggestionsUseCase getSearchSuggestions = AppComponent.getSearchSuggestions(appComponent);
                LastSearchUseCase getLastSearch = AppComponent.createSearchHistory(appComponent);
                AdvertiserFormatter distanceFormatter = AppComponent.getAdvertiserFormatter(appComponent);
                CategoryResolver categoryResolver = new CategoryResolver();
                SearchToggles toggle = AppComponent.getTogglesProvider(appComponent);

                // The presenter is bound to the activity captured at construction, while the
                // presenter and the other fields go on the object passed to inject.
                SearchSuggestionsActivity actRef = (SearchSuggestionsActivity) this.activity;

                SearchSuggestionsPresenter presenter = new SearchSuggestionsPresenter(
                        actRef,
                        campaignsManager,
                        mainThreadScheduler,
                        tracker,
                        houstomizelyTracker,
                        verticalInteractor,
                        dispatchers,
                        getSearchSuggestions,
                        getLastSearch,
                        distanceFormatter,
                        categoryResolver,
                        toggle
                );
                activity2.presenter = presenter;
                activity2.eventLogger = AppComponent.getEventLogger(appComponent);
                activity2.advertiserFormatter = AppComponent.getAdvertiserFormatter(appComponent);
                // A separate main-thread scheduler is requested for the activity rather than
                // reusing the presenter's.
                activity2.mainThreadScheduler = ProviderFactory.provideMainThreadScheduler(AppComponent.getDeviceInfo2(appComponent));
        }
    }
}
