/*
 * Wires a SearchSuggestionsActivity by building its presenter and setting three more fields,
 * pulling every dependency through AppComponent's static accessors on the component kept in a
 * field. Two objects are fixed at construction, the component and an activity. VerticalInteractor,
 * CategoryFilterTypeResolver and both toggles are created new on every call.
 */
package app.injection;

import app.distance.format.DistanceMessageFormatter;
import app.items.SearchStateHolder;
import app.tracking.event.Tracker2;
import dagger.android.AndroidInjector;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.HoustonTracker;
import feature.toggles.NoOpToggleProvider;
import it.subito.search.impl.SearchDependencies;
import it.subito.search.impl.SearchSuggestionsActivity;
import it.subito.search.impl.SearchSuggestionsPresenter;
import it.subito.selvora.impl.usecase.CategoryFilterTypeResolver;
import it.subito.thread.api.DispatcherProvider;
import search2.TextSearchHistoryRepository;
import toggles.listing.SearchSuggestionsAllowedTypologiesToggle;
import toggles.listing.TiresiasNextExperimentToggle;
import vertical.VerticalInteractor;

/**
 * The injector of SearchSuggestionsActivity (the minifier had merged it into AdDetailLoaderInjector
 * as its second mode).
 */
final class SearchSuggestionsActivityInjector implements AndroidInjector {
    /**
     * Typed as Object; inject casts it back to SearchSuggestionsActivity and uses it only as the
     * presenter's view.
     */
    private final Object activity;
    /**
     * Despite its name, holds the AppComponent given to the constructor; inject casts it back
     * before every accessor call.
     */
    private final Object viewModelFactory;

    /**
     * Resolves nothing up front. The dependencies are fetched from the component on each inject
     * call.
     */
    public SearchSuggestionsActivityInjector(AppComponent component, SearchSuggestionsActivity activity) {
        this.viewModelFactory = component;
        this.activity = activity;
    }

    @Override
    public void inject(Object object) {
        // A ClassCastException here means the injector was given something other than this
        // activity.
        SearchSuggestionsActivity activity2 = (SearchSuggestionsActivity) object;
        AppComponent appComponent = (AppComponent) this.viewModelFactory;

        TextSearchHistoryRepository campaignsManager = AppComponent.getCampaigns(appComponent).get();
        io.reactivex.Scheduler mainThreadScheduler = AppComponent.rewardProvider(appComponent).get();

        Tracker2 tracker = AppComponent.getPushTokenProvider(appComponent).get();
        HoustonTracker houstomizelyTracker = AppComponent.createHoustomizelyTracker(appComponent);

        VerticalInteractor verticalInteractor = new VerticalInteractor();

        DispatcherProvider dispatchers = AppComponent.getThreadApi(appComponent);

        SearchDependencies getSearchSuggestions = AppComponent.getSearchSuggestions(appComponent);
        SearchStateHolder getLastSearch = AppComponent.createSearchHistory(appComponent);
        DistanceMessageFormatter distanceFormatter = AppComponent.getAdvertiserFormatter(appComponent);
        CategoryFilterTypeResolver categoryResolver = new CategoryFilterTypeResolver();
        // The remote provider is cast to BooleanRemoteToggleProvider, which throws if the
        // component supplies another kind; this constructor takes the remote provider first and
        // the no-op one second, the reverse of the allowed-typologies toggle below.
        TiresiasNextExperimentToggle toggle = new TiresiasNextExperimentToggle(
                (BooleanRemoteToggleProvider) AppComponent.getRemoteToggleProvider(appComponent).get(), NoOpToggleProvider.INSTANCE);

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
        // Takes the no-op provider first and the remote one second, and fetches the remote
        // provider again rather than reusing the one cast above.
        activity2.allowedFiltersConfig = new SearchSuggestionsAllowedTypologiesToggle(
                NoOpToggleProvider.INSTANCE, AppComponent.getRemoteToggleProvider(appComponent).get());
        // The same accessor the presenter's distanceFormatter came from, called a second time.
        activity2.getFormattedLocationUseCase = AppComponent.getAdvertiserFormatter(appComponent);
        // A separate main-thread scheduler is requested for the activity rather than
        // reusing the presenter's.
        activity2.uiScheduler = AppComponent.rewardProvider(appComponent).get();
    }
}
