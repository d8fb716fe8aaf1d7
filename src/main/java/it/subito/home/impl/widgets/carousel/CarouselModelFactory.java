package it.subito.home.impl.widgets.carousel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.arguments.ServiceFactory;
import it.subito.common.ui.widget.ComponentProvider;
import app.home.advbottom.AdvBottomProvider;
import app.login.navigation.UrlRouter;
import app.counter.CounterRepository;
import app.providers2.SubscriptionProvider;
import services.AppServiceProvider;
import feature.toggles.HoustonTracker;
import observers2.BannerRepository;
import it.subito.thread.api.DispatcherProvider;
import resources.ResourcesProvider;

/**
 * Each get() builds a new CarouselModelImpl, and nothing is cached between calls.
 */
public final class CarouselModelFactory implements Factory {
    private final ServiceFactory carouselItemsProvider;
    private final ComponentProvider userProvider;
    private final AdvBottomProvider threadProvider;
    private final BannerRepository savedSearchesProvider;
    private final AppServiceProvider adProvider;
    private final Provider featureProvider;
    private final SubscriptionProvider localeProvider;

    /**
     * Argument order matters. get() casts each provider's result to the type expected at that
     * position, so swapping two arguments fails with ClassCastException on the first get().
     */
    public CarouselModelFactory(ServiceFactory serviceFactory, ComponentProvider componentProvider, AdvBottomProvider advBottomProvider, BannerRepository bannerRepository, AppServiceProvider appServiceProvider, Provider provider, SubscriptionProvider subscriptionProvider) {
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
        // The cast on each line sets what a field yields, not the field name.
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
