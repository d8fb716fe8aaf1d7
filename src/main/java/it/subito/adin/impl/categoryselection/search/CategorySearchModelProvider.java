/*
 * Builds an AdInCategorySuggestionSearchModelImpl from eight injected providers. Each call to
 * get() asks every provider for a value, casts it to the type the model constructor expects and
 * passes the results in constructor order. Nothing is cached here, so whether instances are shared
 * depends only on how each provider is bound. A provider that yields an object of another type
 * fails with a ClassCastException at its cast.
 */
package it.subito.adin.impl.categoryselection.search;

import adin.model.AcceptedRolloutCategoriesRepository;
import app.address.Provider2;
import javax.inject.Provider;
import app.network3.CategoryChecker;
import app.provider.ResettableLabel;
import app.tracking.event.Tracker2;
import it.subito.adin.impl.categoryselection.categorysuggestion.usecase.CategorySuggestionUseCase;
import it.subito.thread.api.DispatcherProvider;
import resources.ResourcesProvider;
import session.credentials.SessionState;

public final class CategorySearchModelProvider implements Provider2 {
    /**
     * The providers are untyped, so each value gets its type only from the cast in get():
     * searchPreferencesProvider is read as the CategoryChecker, resultsProvider as the
     * AcceptedRolloutCategoriesRepository and adProvider as the ResourcesProvider.
     */
    private final Provider<?> threadProvider;
    private final Provider<?> suggestionUseCaseProvider;
    private final Provider<?> searchPreferencesProvider;
    private final Provider<?> sessionStateProvider;
    private final Provider<?> trackerProvider;
    private final Provider<?> resettableLabelProvider;
    private final Provider<?> resultsProvider;
    private final Provider<?> adProvider;

    public CategorySearchModelProvider(Provider<?> threadProvider, Provider<?> suggestionUseCaseProvider, Provider<?> searchPreferencesProvider, Provider<?> sessionStateProvider, Provider<?> trackerProvider, Provider<?> resettableLabelProvider, Provider<?> resultsProvider, Provider<?> adProvider) {
        this.threadProvider = threadProvider;
        this.suggestionUseCaseProvider = suggestionUseCaseProvider;
        this.searchPreferencesProvider = searchPreferencesProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.trackerProvider = trackerProvider;
        this.resettableLabelProvider = resettableLabelProvider;
        this.resultsProvider = resultsProvider;
        this.adProvider = adProvider;
    }

    @Override
    public final Object get() {
        // Every get() requests new values from all eight providers, even when the previous model
        // is still in use.
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        CategorySuggestionUseCase categorySuggestionUseCase = (CategorySuggestionUseCase) this.suggestionUseCaseProvider.get();
        CategoryChecker categoryChecker = (CategoryChecker) this.searchPreferencesProvider.get();
        SessionState sessionState = (SessionState) this.sessionStateProvider.get();
        Tracker2 tracker = (Tracker2) this.trackerProvider.get();
        ResettableLabel resettableLabel = (ResettableLabel) this.resettableLabelProvider.get();
        AcceptedRolloutCategoriesRepository acceptedRolloutCategoriesRepository = (AcceptedRolloutCategoriesRepository) this.resultsProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.adProvider.get();
        return new AdInCategorySuggestionSearchModelImpl(dispatcherProvider, categorySuggestionUseCase, categoryChecker, sessionState, tracker, resettableLabel, acceptedRolloutCategoriesRepository, resourcesProvider);
    }
}
