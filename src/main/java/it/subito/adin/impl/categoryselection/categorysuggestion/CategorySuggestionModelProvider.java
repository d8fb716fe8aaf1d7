/*
 * Builds an AdInCategorySuggestionModelImpl from twelve injected javax.inject.Provider instances
 * and serves it through Provider2. The constructor only stores the providers, and nothing is
 * resolved until get() runs. Each get() call resolves every provider once, casts each result to
 * the type the model constructor expects, and returns a fresh model. Callers that need one shared
 * model must keep the returned object themselves.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion;

import android.content.SharedPreferences;

import adin.model.AcceptedRolloutCategoriesRepository;
import renravel.BuyNowOnboardingEnabledToggle;
import adin.category.mapping.CategoryRepository;
import feature.toggles.HoustonTracker;
import app.model.info.NamedItem;
import app.address.Provider2;
import javax.inject.Provider;
import it.subito.thread.api.DispatcherProvider;
import app.network3.CategoryChecker;
import resources.ResourcesProvider;
import session.credentials.SessionState;
import ad.toggles.EnvironmentToggle;
import app.tracking.event.Tracker2;

public final class CategorySuggestionModelProvider implements Provider2 {
    /**
     * The providers are held as Provider<?>. The type each one must yield is set only by the cast
     * at its position in get(), not by the field name, so a provider that yields another type
     * throws ClassCastException when get() runs.
     */
    private final Provider<?> threadProvider;
    private final Provider<?> userProvider;
    private final Provider<?> settingsProvider;
    private final Provider<?> categoryRepository;
    private final Provider<?> adProvider;
    private final Provider<?> priceProvider;
    private final Provider<?> preferences;
    private final Provider<?> trackingProvider;
    private final Provider<?> featureProvider;
    private final Provider<?> suggestionProvider;
    private final Provider<?> regionProvider;
    private final Provider<?> experimentProvider;

    public CategorySuggestionModelProvider(
        Provider<?> threadProvider,
        Provider<?> userProvider,
        Provider<?> settingsProvider,
        Provider<?> categoryRepository,
        Provider<?> adProvider,
        Provider<?> priceProvider,
        Provider<?> preferences,
        Provider<?> trackingProvider,
        Provider<?> featureProvider,
        Provider<?> suggestionProvider,
        Provider<?> regionProvider,
        Provider<?> experimentProvider
    ) {
        this.threadProvider = threadProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.categoryRepository = categoryRepository;
        this.adProvider = adProvider;
        this.priceProvider = priceProvider;
        this.preferences = preferences;
        this.trackingProvider = trackingProvider;
        this.featureProvider = featureProvider;
        this.suggestionProvider = suggestionProvider;
        this.regionProvider = regionProvider;
        this.experimentProvider = experimentProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional: the n-th field feeds the n-th constructor parameter. Every
        // value is Object until it is cast, so reordering fields or parameters here still compiles
        // and only fails at runtime.
        return new AdInCategorySuggestionModelImpl(
            (DispatcherProvider) threadProvider.get(),
            (SessionState) userProvider.get(),
            (Tracker2) settingsProvider.get(),
            (HoustonTracker) categoryRepository.get(),
            (CategoryChecker) adProvider.get(),
            (EnvironmentToggle) priceProvider.get(),
            (SharedPreferences) preferences.get(),
            (NamedItem) trackingProvider.get(),
            (CategoryRepository) featureProvider.get(),
            (AcceptedRolloutCategoriesRepository) suggestionProvider.get(),
            (BuyNowOnboardingEnabledToggle) regionProvider.get(),
            (ResourcesProvider) experimentProvider.get()
        );
    }
}
