package it.subito.adin.impl.categoryselection.categorysuggestion;

import android.content.SharedPreferences;

import adin.model.AcceptedRolloutCategoriesRepository;
import renravel.BuyNowOnboardingEnabledToggle;
import app.home.advbottom.AdvBottomProvider;
import adin.category.mapping.CategoryRepository;
import adin.category.mapping.CategoryRepositoryProvider;
import complaint.ProviderFactory;
import app.providers8.DependencyProvider;
import di.factories.ImageGalleryFactory;
import feature.toggles.HoustonTracker;
import app.model.info.NamedItem;
import app.address.Provider2;
import app.address.Provider3;
import it.subito.thread.api.DispatcherProvider;
import app.network3.CategoryChecker;
import preferences.SharedPreferencesProvider;
import resources.ResourcesProvider;
import rollout.AcceptedRolloutCategoriesProvider;
import app.providers7.AppServiceProvider;
import session.credentials.SessionState;
import app.providers2.SubscriptionProvider;
import ad.toggles.EnvironmentToggle;
import ad.toggles.HolderProvider;
import app.tracking.event.Tracker2;

/**
 * Every get() builds a new AdInCategorySuggestionModelImpl and pulls each dependency fresh from
 * its provider at that moment.
 */
public final class CategorySuggestionModelProvider implements Provider2 {
    private final AdvBottomProvider threadProvider;
    private final Provider3 userProvider;
    private final Provider3 settingsProvider;
    private final SubscriptionProvider categoryRepository;
    private final ProviderFactory adProvider;
    private final HolderProvider priceProvider;
    private final SharedPreferencesProvider preferences;
    private final DependencyProvider trackingProvider;
    private final CategoryRepositoryProvider featureProvider;
    private final AcceptedRolloutCategoriesProvider suggestionProvider;
    private final ImageGalleryFactory regionProvider;
    private final AppServiceProvider experimentProvider;

    /**
     * Providers are only stored here; nothing is resolved until get().
     */
    public CategorySuggestionModelProvider(
        AdvBottomProvider threadProvider,
        Provider3 userProvider,
        Provider3 settingsProvider,
        SubscriptionProvider categoryRepository,
        ProviderFactory adProvider,
        HolderProvider priceProvider,
        SharedPreferencesProvider preferences,
        DependencyProvider trackingProvider,
        CategoryRepositoryProvider featureProvider,
        AcceptedRolloutCategoriesProvider suggestionProvider,
        ImageGalleryFactory regionProvider,
        AppServiceProvider experimentProvider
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
        // Field names do not match what they supply; the casts show the real types. For example,
        // threadProvider yields the DispatcherProvider and userProvider the SessionState.
        // userProvider and settingsProvider are both Provider3, so swapping them compiles but
        // throws ClassCastException here. Arguments are positional and must follow the model
        // constructor.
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
