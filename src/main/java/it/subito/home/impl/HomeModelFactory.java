package it.subito.home.impl;

import app.actions2.ActionHandler;
import app.home.advbottom.AdvBottomProvider;
import it.subito.common.ui.widget.ComponentProvider;
import app.counter.CounterRepository;
import transactions.error.Factory;
import transactions.error.Provider;
import di.providers2.SearchFavoritesProvider;
import feature.toggles.HoustonTracker;
import houston.HoustonTrackerProvider;
import app.util2.Supplier;
import it.subito.adin.impl.renbeto.stepone.usecase.QuasaRenOneUseCaseProvider;
import it.subito.deeplink.impl.search.resolver.local.LocalResolverProvider;
import it.subito.survey.api.GetSurveyUseCase;
import it.subito.survey.api.SurveyEligibilityUseCase;
import it.subito.survey.api.SurveyRepository;
import it.subito.thread.api.DispatcherProvider;
import app.marker.LocationServiceProvider;
import providers.ActionUseCaseProvider;
import shared.SharedDataStore;
import terms.TermsOfServiceRouter;
import toggles.home.HomeRefreshToggle;
import app.tracking.event.Tracker2;
import app.usecase.ActionUseCase;

/**
 * Each get() builds a new HomeModelImpl. All thirteen dependencies are fetched from their
 * providers at that moment, in the order of the constructor arguments.
 */
public final class HomeModelFactory implements Factory {
   private final HomeDependencyFactory dependencyFactory;
   private final AdvBottomProvider threadApiProvider;
   private final SearchFavoritesProvider sharedDataProvider;
   private final LocationServiceProvider eventTracker;
   private final Provider refreshProvider;
   private final QuasaRenOneUseCaseProvider renbeToUseCase;
   private final ActionUseCaseProvider adinProvider;
   private final LocalResolverProvider searchResolver;
   private final ComponentProvider surveyProvider;
   private final Provider surveyApi;
   private final Provider counterProvider;
   private final Supplier<HomeRefreshToggle> refreshStateProvider;
   private final HoustonTrackerProvider configProvider;

   /**
    * The casts in get() decide what each argument must supply, whatever the parameter is named.
    * Each argument is stored unchanged into its field.
    */
   public HomeModelFactory(HomeDependencyFactory viewStateProvider, AdvBottomProvider threadApi, SearchFavoritesProvider sharedDataProvider, LocationServiceProvider eventTracker, Provider refreshTracker, QuasaRenOneUseCaseProvider adinFunnelUseCase, ActionUseCaseProvider sendAdinEventUseCase, LocalResolverProvider useSearchAdUseCase, ComponentProvider searchCsatSurveyElibilityUseCase, Provider csatSurveyApiRepository, Provider badgeCounterRepository, Supplier houstonRefreshTrackingToggle, HoustonTrackerProvider configRepository) {
      this.dependencyFactory = viewStateProvider;
      this.threadApiProvider = threadApi;
      this.sharedDataProvider = sharedDataProvider;
      this.eventTracker = eventTracker;
      this.refreshProvider = refreshTracker;
      this.renbeToUseCase = adinFunnelUseCase;
      this.adinProvider = sendAdinEventUseCase;
      this.searchResolver = useSearchAdUseCase;
      this.surveyProvider = searchCsatSurveyElibilityUseCase;
      this.surveyApi = csatSurveyApiRepository;
      this.counterProvider = badgeCounterRepository;
      this.refreshStateProvider = houstonRefreshTrackingToggle;
      this.configProvider = configRepository;
   }

   @Override
   public final Object get() {
      // The HomeDependencyFactory passed in must build an object implementing
      // HomeViewStateProvider, otherwise this cast throws ClassCastException.
      HomeViewStateProvider viewStateProvider = (HomeViewStateProvider)this.dependencyFactory.get();
      DispatcherProvider dispatcherProvider = (DispatcherProvider)this.threadApiProvider.get();
      SharedDataStore sharedDataStore = (SharedDataStore)this.sharedDataProvider.get();
      // Go by the casts: eventTracker yields the TermsOfServiceRouter, refreshProvider the
      // Tracker2, renbeToUseCase the ActionHandler and searchResolver the GetSurveyUseCase.
      TermsOfServiceRouter termsOfServiceRouter = (TermsOfServiceRouter)this.eventTracker.get();
      Tracker2 tracker = (Tracker2)this.refreshProvider.get();
      ActionHandler actionHandler = (ActionHandler)this.renbeToUseCase.get();
      ActionUseCase actionUseCase = (ActionUseCase)this.adinProvider.get();
      GetSurveyUseCase getSurveyUseCase = (GetSurveyUseCase)this.searchResolver.get();
      SurveyEligibilityUseCase surveyEligibilityUseCase = (SurveyEligibilityUseCase)this.surveyProvider.get();
      SurveyRepository surveyRepository = (SurveyRepository)this.surveyApi.get();
      CounterRepository counterRepository = (CounterRepository)this.counterProvider.get();
      // This is the only typed supplier, so no cast is needed.
      HomeRefreshToggle homeRefreshToggle = this.refreshStateProvider.get();
      HoustonTracker houstonTracker = (HoustonTracker)this.configProvider.get();
      // Arguments are passed in the same order in which the providers were read above.
      return new HomeModelImpl(viewStateProvider, dispatcherProvider, sharedDataStore, termsOfServiceRouter, tracker, actionHandler, actionUseCase, getSurveyUseCase, surveyEligibilityUseCase, surveyRepository, counterRepository, homeRefreshToggle, houstonTracker);
   }
}
