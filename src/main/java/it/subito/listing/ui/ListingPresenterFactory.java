/*
 * Builds a new SearchResultsPresenter on each get() call from the stored providers. Field names do
 * not describe what a provider yields; the cast applied to its get() result does, and the note on
 * each field records that target. Most arguments come from provider.get() in the presenter's
 * parameter order. The exceptions are filterStateProvider and sortProvider, which are passed as
 * objects, and VerticalInteractor, SavedSearchErrorMapper and AdSearchFilterUpdater, which are
 * created with new. Because every lookup happens inside get(), a wrongly typed binding shows up
 * there as ClassCastException, not when the factory is built.
 */
package it.subito.listing.ui;

import android.content.Context;

import javax.inject.Provider;

import ads.source.AdViewManager;
import adv.toggles.ListingInterstitialAdvToggle;
import app.analytics.LoginIntentFactory;
import app.auth.Token;
import app.carousel.CarouselPolicy;
import app.connection.ConnectionRepository;
import app.easteregg.SearchEasterEggListener;
import app.favorites.provider.FavoritesHiddenProvider;
import app.favorites.provider.FavoritesProvider;
import app.favorites.provider.FavoritesVisibleProvider;
import app.favorites.state.PlaybackController;
import app.flow.FlowController;
import app.intent.IntentFactory;
import app.items.ScreenNavigator;
import app.items.SearchFilterProvider;
import app.items.SearchHighlighter;
import app.items.SearchStateHolder;
import app.labels.EventLabelMapper;
import app.labels.IntentProvider;
import app.labels.StringValidator;
import app.favorites.FavoritesStore;
import app.search.FiltersContract;
import app.search.SearchSourceHolder;
import app.search.SearchTermFilter;
import app.search2.ControlState;
import app.tracking.event.Tracker2;
import app.util2.Supplier;
import vertical.VerticalInteractor;

import autocomplete.handler.SuspendResultHandler;

import badge.counter.SavedSearchesRepository;

import di.providers2.SearchFavoritesProvider;

import feature.toggles.HoustonTracker;

import it.subito.listing.ui.utils.ViewTypePreference;
import it.subito.selvora.impl.AdSearchFilterUpdater;
import it.subito.selvora.impl.SelvoRaProvider;
import it.subito.savedsearches.impl.SavedSearchErrorMapper;
import it.subito.survey.api.SurveyProvider2;
import it.subito.thread.api.DispatcherProvider;

import performance.PerformanceTrackListener;


import search.listing.SearchExpansionUseCase;
import search.listing.SearchSourceUseCase;
import search3.LocationFormatter;

import session.credentials.SessionState;

import toggles.listing.BigCellCarouselCategoriesToggle;
import toggles.listing.BigCellsWithCarouselToggle;
import toggles.listing.DependencyProvider;

public final class ListingPresenterFactory implements dagger.internal.Factory {
    /**
     * Yields the Context argument.
     */
    private final Provider<?> contextProvider;
    /**
     * Yields the SearchSourceUseCase.
     */
    private final Provider<?> searchProvider;
    /**
     * Its get() result is cast to FavoritesStore.
     */
    private final FavoritesProvider filterProvider;
    /**
     * Yields the ConnectionRepository.
     */
    private final Provider<?> locationProvider;
    /**
     * Yields the Tracker2.
     */
    private final dagger.internal.Provider preferenceProvider;
    /**
     * Yields the PerformanceTrackListener.
     */
    private final dagger.internal.Provider errorProvider;
    /**
     * Yields the ListingView2 that is handed to the presenter.
     */
    private final dagger.internal.Provider lifecycleProvider;
    /**
     * Yields the first of the two Scheduler arguments.
     */
    private final Provider<?> sessionProvider;
    /**
     * Yields the second Scheduler argument.
     */
    private final Provider<?> schedulerProvider;
    /**
     * Yields the SessionState.
     */
    private final dagger.internal.Provider networkProvider;
    /**
     * Passed to the presenter as is, without calling get().
     */
    private final FavoritesVisibleProvider filterStateProvider;
    /**
     * Passed as is, like filterStateProvider.
     */
    private final FavoritesHiddenProvider sortProvider;
    /**
     * Yields the SavedSearchesRepository.
     */
    private final dagger.internal.Provider surveyProvider;
    /**
     * Yields the SearchStateHolder.
     */
    private final SearchFavoritesProvider adsProvider;
    /**
     * Yields the SearchExpansionUseCase.
     */
    private final Provider<?> phoneVerificationProvider;
    /**
     * Yields the ControlState.
     */
    private final dagger.internal.Provider favoritesProvider;
    /**
     * Yields the Token.
     */
    private final dagger.internal.Provider tokenProvider;
    /**
     * Yields the ViewTypePreference.
     */
    private final Provider<?> errorMapper;
    /**
     * Yields the SearchEasterEggListener.
     */
    private final Provider<?> savedSearchesProvider;
    /**
     * Yields the PlaybackController.
     */
    private final Provider<?> trackingProvider;
    /**
     * Yields the BigCellsWithCarouselToggle.
     */
    private final DependencyProvider experimentProvider;
    /**
     * Yields the BigCellCarouselCategoriesToggle.
     */
    private final Provider<?> geoProvider;
    /**
     * Yields the SurveyProvider2.
     */
    private final dagger.internal.Provider navigationProvider;
    /**
     * Yields the CarouselPolicy.
     */
    private final dagger.internal.Provider pricingProvider;
    /**
     * Yields the StringValidator.
     */
    private final Provider<?> profileProvider;
    /**
     * Yields the EventLabelMapper.
     */
    private final dagger.internal.Provider bannerProvider;
    /**
     * Yields the app.labels.IntentProvider, not the ads.labels one that phoneProvider supplies.
     */
    private final Provider<?> adsConfigProvider;
    /**
     * Yields the FlowController.
     */
    private final Provider<?> loadingProvider;
    /**
     * Yields the ListingInterstitialAdvToggle.
     */
    private final Provider<?> errorProvider2;
    /**
     * Yields the HoustonTracker.
     */
    private final Provider<?> networkProvider2;
    /**
     * Yields the DispatcherProvider.
     */
    private final Provider<?> dispatcherProvider;
    /**
     * Yields the FiltersContract.
     */
    private final Provider<?> reviewProvider;
    /**
     * Yields the AdViewManager.
     */
    private final Provider<?> threadProvider;
    /**
     * Yields the SearchTermFilter.
     */
    private final Provider<?> bannerFactory;
    /**
     * Yields the LocationFormatter.
     */
    private final Provider<?> bannerManager;
    /**
     * Yields the SuspendResultHandler.
     */
    private final Provider<?> adsListProvider;
    /**
     * Yields the ads.labels.IntentProvider.
     */
    private final Provider<?> phoneProvider;
    /**
     * Yields the app.intent.IntentFactory.
     */
    private final Provider<?> paginationProvider;
    /**
     * Yields the app.launch.IntentFactory, which is a different type from the one
     * paginationProvider supplies.
     */
    private final dagger.internal.Provider loginProvider;
    /**
     * Yields the LoginIntentFactory.
     */
    private final Provider<?> cacheProvider;
    /**
     * Yields the ScreenNavigator.
     */
    private final Provider<?> clockProvider;
    /**
     * Yields the SearchSourceHolder.
     */
    private final dagger.internal.Provider queryProvider;
    /**
     * Yields the first of two adjacent String arguments. Swapping it with deepLinkProvider would
     * still compile, so only position tells them apart.
     */
    private final Provider<?> intentExtrasProvider;
    /**
     * Yields the second String argument.
     */
    private final Provider<?> deepLinkProvider;
    /**
     * Yields the SearchFilterProvider.
     */
    private final Provider<?> phoneVerificationStateProvider;
    /**
     * Its get() result becomes the presenter's last argument, a SearchHighlighter.
     */
    private final Supplier<SearchHighlighter> adsListProvider2;

    /**
     * Only stores references and calls no provider, so building the factory cannot fail on a
     * missing or mistyped binding.
     */
    public ListingPresenterFactory(Provider<?> contextProvider, Provider<?> searchProvider, FavoritesProvider filterProvider, Provider<?> locationProvider, dagger.internal.Provider preferenceProvider, dagger.internal.Provider errorProvider, dagger.internal.Provider lifecycleProvider, Provider<?> sessionProvider, Provider<?> schedulerProvider, dagger.internal.Provider networkProvider, FavoritesVisibleProvider filterStateProvider, FavoritesHiddenProvider sortProvider, dagger.internal.Provider surveyProvider, SearchFavoritesProvider adsProvider, Provider<?> phoneVerificationProvider, dagger.internal.Provider favoritesProvider, dagger.internal.Provider tokenProvider, Provider<?> errorMapper, Provider<?> verticalInteractorFactory, Provider<?> savedSearchErrorMapperFactory, Provider<?> savedSearchesProvider, Provider<?> trackingProvider, DependencyProvider experimentProvider, Provider<?> geoProvider, dagger.internal.Provider navigationProvider, dagger.internal.Provider pricingProvider, Provider<?> profileProvider, dagger.internal.Provider bannerProvider, Provider<?> adsConfigProvider, Provider<?> loadingProvider, Provider<?> errorProvider2, Provider<?> networkProvider2, Provider<?> dispatcherProvider, Provider<?> reviewProvider, Provider<?> threadProvider, Provider<?> bannerFactory, Provider<?> bannerManager, Provider<?> adsListProvider, Provider<?> phoneProvider, Provider<?> paginationProvider, dagger.internal.Provider loginProvider, Provider<?> cacheProvider, Provider<?> clockProvider, dagger.internal.Provider queryProvider, Provider<?> intentExtrasProvider, Provider<?> deepLinkProvider, Provider<?> phoneVerificationStateProvider, SelvoRaProvider selvoRaProvider, Supplier adsListProvider2) {
        this.contextProvider = contextProvider;
        this.searchProvider = searchProvider;
        this.filterProvider = filterProvider;
        this.locationProvider = locationProvider;
        this.preferenceProvider = preferenceProvider;
        this.errorProvider = errorProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.networkProvider = networkProvider;
        this.filterStateProvider = filterStateProvider;
        this.sortProvider = sortProvider;
        this.surveyProvider = surveyProvider;
        this.adsProvider = adsProvider;
        this.phoneVerificationProvider = phoneVerificationProvider;
        this.favoritesProvider = favoritesProvider;
        this.tokenProvider = tokenProvider;
        this.errorMapper = errorMapper;
        this.savedSearchesProvider = savedSearchesProvider;
        this.trackingProvider = trackingProvider;
        this.experimentProvider = experimentProvider;
        this.geoProvider = geoProvider;
        this.navigationProvider = navigationProvider;
        this.pricingProvider = pricingProvider;
        this.profileProvider = profileProvider;
        this.bannerProvider = bannerProvider;
        this.adsConfigProvider = adsConfigProvider;
        this.loadingProvider = loadingProvider;
        this.errorProvider2 = errorProvider2;
        this.networkProvider2 = networkProvider2;
        this.dispatcherProvider = dispatcherProvider;
        this.reviewProvider = reviewProvider;
        this.threadProvider = threadProvider;
        this.bannerFactory = bannerFactory;
        this.bannerManager = bannerManager;
        this.adsListProvider = adsListProvider;
        this.phoneProvider = phoneProvider;
        this.paginationProvider = paginationProvider;
        this.loginProvider = loginProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
        this.queryProvider = queryProvider;
        this.intentExtrasProvider = intentExtrasProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.phoneVerificationStateProvider = phoneVerificationStateProvider;
        this.adsListProvider2 = adsListProvider2;
    }

    @Override
    public final Object get() {
        // Every get() call re-resolves all providers and returns a new presenter. The first
        // results are held in locals and the rest are read inline. Java evaluates arguments left
        // to right, so the providers are still queried in parameter order.
        Object objGet = this.contextProvider.get();
        Object objGet2 = this.searchProvider.get();
        Object objGet3 = this.filterProvider.get();
        Object objGet4 = this.locationProvider.get();
        Object objGet5 = this.preferenceProvider.get();
        Object objGet6 = this.errorProvider.get();
        Object objGet7 = this.lifecycleProvider.get();
        // Both this value and the next are cast to io.reactivex.Scheduler and fill adjacent slots of the
        // same type. Swapping these two lines compiles and runs but exchanges the two values.
        Object objGet8 = this.sessionProvider.get();
        Object objGet9 = this.schedulerProvider.get();
        Object objGet10 = this.networkProvider.get();
        Object objGet13 = this.surveyProvider.get();
        Object objGet14 = this.adsProvider.get();
        Object objGet15 = this.phoneVerificationProvider.get();
        Object objGet16 = this.favoritesProvider.get();
        Object objGet17 = this.tokenProvider.get();
        Object objGet18 = this.errorMapper.get();
        // The three objects created with new here belong to this presenter alone. Two classes
        // named IntentProvider and two named IntentFactory are used, told apart only by package,
        // so changing an import changes which type a provider's value is cast to.
        return new SearchResultsPresenter((Context) objGet, (SearchSourceUseCase) objGet2, (FavoritesStore) objGet3, (ConnectionRepository) objGet4, (Tracker2) objGet5, (PerformanceTrackListener) objGet6, (ListingView2) objGet7, (io.reactivex.Scheduler) objGet8, (io.reactivex.Scheduler) objGet9, (SessionState) objGet10, this.filterStateProvider, this.sortProvider, (SavedSearchesRepository) objGet13, (SearchStateHolder) objGet14, (SearchExpansionUseCase) objGet15, (ControlState) objGet16, (Token) objGet17, (ViewTypePreference) objGet18, new VerticalInteractor(), new SavedSearchErrorMapper(), (SearchEasterEggListener) this.savedSearchesProvider.get(), (PlaybackController) this.trackingProvider.get(), (BigCellsWithCarouselToggle) this.experimentProvider.get(), (BigCellCarouselCategoriesToggle) this.geoProvider.get(), (SurveyProvider2) this.navigationProvider.get(), (CarouselPolicy) this.pricingProvider.get(), (StringValidator) this.profileProvider.get(), (EventLabelMapper) this.bannerProvider.get(), (IntentProvider) this.adsConfigProvider.get(), (FlowController) this.loadingProvider.get(), (ListingInterstitialAdvToggle) this.errorProvider2.get(), (HoustonTracker) this.networkProvider2.get(), (DispatcherProvider) this.dispatcherProvider.get(), (FiltersContract) this.reviewProvider.get(), (AdViewManager) this.threadProvider.get(), (SearchTermFilter) this.bannerFactory.get(), (LocationFormatter) this.bannerManager.get(), (SuspendResultHandler) this.adsListProvider.get(), (ads.labels.IntentProvider) this.phoneProvider.get(), (IntentFactory) this.paginationProvider.get(), (app.launch.IntentFactory) this.loginProvider.get(), (LoginIntentFactory) this.cacheProvider.get(), (ScreenNavigator) this.clockProvider.get(), (SearchSourceHolder) this.queryProvider.get(), (String) this.intentExtrasProvider.get(), (String) this.deepLinkProvider.get(), (SearchFilterProvider) this.phoneVerificationStateProvider.get(), new AdSearchFilterUpdater(), this.adsListProvider2.get());
    }
}
