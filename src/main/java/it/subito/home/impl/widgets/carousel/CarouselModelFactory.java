/*
 * Factory that builds a new CarouselModelImpl on every get() call. It reads one value from each of
 * seven untyped providers and casts each to the dependency type it stands for. Which dependency a
 * provider gives is fixed only by its position in the constructor, not by the field names. A
 * provider in the wrong slot still compiles, then fails at runtime with a ClassCastException in
 * get().
 */
package it.subito.home.impl.widgets.carousel;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.login.navigation.UrlRouter;
import app.counter.CounterRepository;
import feature.toggles.HoustonTracker;
import it.subito.thread.api.DispatcherProvider;
import resources.ResourcesProvider;

public final class CarouselModelFactory implements Factory {
    private final Provider<?> carouselItemsProvider;
    private final Provider<?> userProvider;
    private final Provider<?> threadProvider;
    private final Provider<?> savedSearchesProvider;
    private final Provider<?> adProvider;
    private final Provider<?> featureProvider;
    private final Provider<?> localeProvider;

    /**
     * Positions map to roles: 1 items source, 2 UrlRouter, 3 DispatcherProvider, 4
     * CarouselActions, 5 ResourcesProvider, 6 CounterRepository, 7 HoustonTracker.
     */
    public CarouselModelFactory(Provider<?> serviceFactory, Provider<?> componentProvider, Provider<?> advBottomProvider, Provider<?> bannerRepository, Provider<?> appServiceProvider, Provider<?> provider, Provider<?> subscriptionProvider) {
        this.carouselItemsProvider = serviceFactory;
        this.userProvider = componentProvider;
        this.threadProvider = advBottomProvider;
        this.savedSearchesProvider = bannerRepository;
        this.adProvider = appServiceProvider;
        this.featureProvider = provider;
        this.localeProvider = subscriptionProvider;
    }

    @Override
    public final Object get() {
        CarouselItemsSource carouselItemsSource = (CarouselItemsSource) this.carouselItemsProvider.get();
        UrlRouter urlRouter = (UrlRouter) this.userProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        CarouselActions carouselActions = (CarouselActions) this.savedSearchesProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.adProvider.get();
        CounterRepository counterRepository = (CounterRepository) this.featureProvider.get();
        HoustonTracker houstonTracker = (HoustonTracker) this.localeProvider.get();
        return new CarouselModelImpl(carouselItemsSource, urlRouter, dispatcherProvider, carouselActions, resourcesProvider, counterRepository, houstonTracker);
    }
}
