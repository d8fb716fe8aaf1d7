/*
 * Factory that builds a new PromoteCarouselModelImpl on every get() from five untyped providers.
 * Each value is cast to the type at the matching position of the model constructor. The
 * constructor parameter names do not match their roles, so only argument order decides what each
 * provider must supply. A mismatch fails with ClassCastException in get().
 */
package it.subito.home.impl.widgets.promotecarousel;

import dagger.internal.Factory;
import javax.inject.Provider;
import promote.api.PromoteIntentFactory;
import resources.ResourcesProvider;
import feature.toggles.HoustonTracker;

public final class PromoteCarouselModelFactory implements Factory {
    private final Provider<?> itemsProvider;
    private final Provider<?> userProvider;
    private final Provider<?> adProvider;
    private final Provider<?> featureProvider;
    private final Provider<?> localeProvider;

    /**
     * Positions map to roles: 1 items source, 2 PromoteIntentFactory, 3 PromoteCarouselActions, 4
     * ResourcesProvider, 5 HoustonTracker.
     */
    public PromoteCarouselModelFactory(Provider<?> featureProvider, Provider<?> routerProvider, Provider<?> promoteCarouselActionsProvider, Provider<?> appServiceProvider, Provider<?> subscriptionProvider) {
        this.itemsProvider = featureProvider;
        this.userProvider = routerProvider;
        this.adProvider = promoteCarouselActionsProvider;
        this.featureProvider = appServiceProvider;
        this.localeProvider = subscriptionProvider;
    }

    @Override
    public final Object get() {
        PromoteCarouselItemsSource promoteCarouselItemsSource = (PromoteCarouselItemsSource) this.itemsProvider.get();
        PromoteIntentFactory promoteIntentFactory = (PromoteIntentFactory) this.userProvider.get();
        PromoteCarouselActions promoteCarouselActions = (PromoteCarouselActions) this.adProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.featureProvider.get();
        HoustonTracker houstonTracker = (HoustonTracker) this.localeProvider.get();
        return new PromoteCarouselModelImpl(promoteCarouselItemsSource, promoteIntentFactory, promoteCarouselActions, resourcesProvider, houstonTracker);
    }
}
