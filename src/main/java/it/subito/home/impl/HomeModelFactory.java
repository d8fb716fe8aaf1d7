/*
 * A Dagger factory that assembles HomeModelImpl. It stores thirteen sources, twelve raw Providers
 * and one typed Supplier, then reads each one once per get() and passes the thirteen results to
 * the HomeModelImpl constructor in a fixed order. No result is cached, so each call builds a new
 * model from freshly fetched dependencies. The field names often do not describe their contents,
 * so the casts in get() are the only guide to what each source must yield.
 */
package it.subito.home.impl;

import app.disclaimer.ShowToSDisclaimerStatusUseCase;
import app.items.SearchStateHolder;
import dagger.internal.Factory;
import it.subito.survey.api.SurveyProvider2;
import javax.inject.Provider;
import app.util2.Supplier;
import app.counter.CounterRepository;
import feature.toggles.HoustonTracker;
import it.subito.survey.api.GetSurveyUseCase;
import it.subito.survey.api.SurveyEligibilityUseCase;
import it.subito.thread.api.DispatcherProvider;
import tos.TermsOfServiceRouter;
import toggles.home.HomeRefreshToggle;
import app.tracking.event.Tracker2;
import app.usecase.ActionUseCase;

public final class HomeModelFactory implements Factory {
   private final Provider dependencyFactory;
   private final Provider threadApiProvider;
   private final Provider sharedDataProvider;
   private final Provider eventTracker;
   private final Provider refreshProvider;
   private final Provider renbeToUseCase;
   private final Provider adinProvider;
   private final Provider searchResolver;
   private final Provider surveyProvider;
   private final Provider surveyApi;
   private final Provider counterProvider;
   /**
    * This is the one typed source, so its value needs no cast in get().
    */
   private final Supplier<HomeRefreshToggle> refreshStateProvider;
   private final Provider configProvider;

   /**
    * Each argument goes to the field in the same position, even though the parameter names and
    * field names differ.
    */
   public HomeModelFactory(Provider viewStateProvider, Provider threadApi, Provider sharedDataProvider, Provider eventTracker, Provider refreshTracker, Provider adinFunnelUseCase, Provider sendAdinEventUseCase, Provider useSearchAdUseCase, Provider searchCsatSurveyElibilityUseCase, Provider csatSurveyApiRepository, Provider badgeCounterRepository, Supplier houstonRefreshTrackingToggle, Provider configRepository) {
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
      // dependencyFactory must yield a HomeViewStateProvider; a value of another type fails with a
      // ClassCastException at this cast.
      HomeViewStateProvider viewStateProvider = (HomeViewStateProvider)this.dependencyFactory.get();
      DispatcherProvider dispatcherProvider = (DispatcherProvider)this.threadApiProvider.get();
      SearchStateHolder searchStateHolder = (SearchStateHolder)this.sharedDataProvider.get();
      // Go by the casts: eventTracker yields the TermsOfServiceRouter, refreshProvider the
      // Tracker2, renbeToUseCase the ActionHandler and searchResolver the GetSurveyUseCase.
      TermsOfServiceRouter termsOfServiceRouter = (TermsOfServiceRouter)this.eventTracker.get();
      Tracker2 tracker = (Tracker2)this.refreshProvider.get();
      // renbeToUseCase must yield a ShowToSDisclaimerStatusUseCase for this cast to succeed.
      ShowToSDisclaimerStatusUseCase showToSDisclaimerStatusUseCase = (ShowToSDisclaimerStatusUseCase)this.renbeToUseCase.get();
      // adinProvider yields the ActionUseCase, surveyProvider the SurveyEligibilityUseCase,
      // surveyApi the SurveyProvider2, counterProvider the CounterRepository and configProvider
      // the HoustonTracker.
      ActionUseCase actionUseCase = (ActionUseCase)this.adinProvider.get();
      GetSurveyUseCase getSurveyUseCase = (GetSurveyUseCase)this.searchResolver.get();
      SurveyEligibilityUseCase surveyEligibilityUseCase = (SurveyEligibilityUseCase)this.surveyProvider.get();
      SurveyProvider2 surveyProvider = (SurveyProvider2)this.surveyApi.get();
      CounterRepository counterRepository = (CounterRepository)this.counterProvider.get();
      HomeRefreshToggle homeRefreshToggle = this.refreshStateProvider.get();
      HoustonTracker houstonTracker = (HoustonTracker)this.configProvider.get();
      // The argument order must match the HomeModelImpl constructor; swapping two values of the
      // same type would compile but wire the wrong dependency.
      return new HomeModelImpl(viewStateProvider, dispatcherProvider, searchStateHolder, termsOfServiceRouter, tracker, showToSDisclaimerStatusUseCase, actionUseCase, getSurveyUseCase, surveyEligibilityUseCase, surveyProvider, counterRepository, homeRefreshToggle, houstonTracker);
   }
}
