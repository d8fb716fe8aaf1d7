/*
 * A Dagger factory whose constructor sets kind to 0, 1 or 2. get() switches on kind to build a
 * HomeItemsFactoryImpl, a SavedSearchesRemoteDataSourceImpl or a SellerShippingLabelModelImpl. The
 * same four provider fields serve every kind, and their names do not match what they yield. The
 * casts in each branch decide which type each provider must supply, and any mismatch fails with a
 * ClassCastException. Every get() reads its providers again and returns a new object.
 */
package it.subito.home.impl;

import dagger.internal.Factory;
import javax.inject.Provider;
import events3.EventSource;
import app.util2.Supplier;
import it.subito.savedsearches.impl.SavedSearchesRemoteDataSourceImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.thread.impl.CoroutineHelperFactory;
import it.subito.thread.impl.ThrottlerImpl;
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelModelImpl;
import app.di.singletons.Item;
import app.integration.IntegrationState;
import app.search.api.SearchesApi;
import badge.counter.BadgeMapper;
import session.credentials.SessionState;
import toggles.home.CarouselToggle;
import toggles.home.HomeItemsToggle;
import app.tracking.event.Tracker2;
import transactions.TransactionAddressService;

public final class HomeDependencyFactory implements Factory {
    // Selects which object get() builds; set by the constructor used.
    public final int kind;
    /**
     * Read the field names only as slots: the branch of get() for the current kind decides what
     * each one holds.
     */
    private final Provider houstonProvider;
    private final Provider sessionProvider;
    private final Provider toggleProvider;
    private final Provider trackerProvider;

    /**
     * For kind 0, sessionProvider yields SessionState, toggleProvider HomeItemsToggle,
     * trackerProvider CarouselToggle and houstonProvider EventSource.
     */
    public HomeDependencyFactory(Supplier toggles, Provider eventCarouselToggle, Provider carouselToggle, Supplier trackerSubscriber) {
        this.kind = 0;
        this.sessionProvider = toggles;
        this.toggleProvider = eventCarouselToggle;
        this.trackerProvider = carouselToggle;
        this.houstonProvider = trackerSubscriber;
    }

    /**
     * For kind 1, houstonProvider yields SearchesApi, sessionProvider SessionState, toggleProvider
     * Item and trackerProvider BadgeMapper.
     */
    public HomeDependencyFactory(Provider servicesProvider, Supplier sessionState, Provider searchConfig, Provider repository) {
        this.kind = 1;
        this.houstonProvider = servicesProvider;
        this.sessionProvider = sessionState;
        this.toggleProvider = searchConfig;
        this.trackerProvider = repository;
    }

    /**
     * Kind 2: sessionProvider yields ShippingLabelRepository, houstonProvider DispatcherProvider,
     * toggleProvider Tracker2 and trackerProvider TransactionAddressService.
     */
    public HomeDependencyFactory(Provider shippingLabelRepository, Provider dispatcherProvider, Provider tracker, Provider addressService, CoroutineHelperFactory coroutineHelperFactory) {
        this.kind = 2;
        this.sessionProvider = shippingLabelRepository;
        this.houstonProvider = dispatcherProvider;
        this.toggleProvider = tracker;
        this.trackerProvider = addressService;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 or 1 reaches the default branch; the constructors only ever set
        // kind 2 for it.
        switch (this.kind) {
            case 0: {
                SessionState sessionState = (SessionState)this.sessionProvider.get();
                HomeItemsToggle homeItemsToggle = (HomeItemsToggle)this.toggleProvider.get();
                CarouselToggle carouselToggle = (CarouselToggle)this.trackerProvider.get();
                EventSource eventSource = (EventSource)this.houstonProvider.get();
                return new HomeItemsFactoryImpl(sessionState, homeItemsToggle, carouselToggle, eventSource);
            }
            case 1: {
                SearchesApi savedSearchesService = (SearchesApi)this.houstonProvider.get();
                SessionState sessionState = (SessionState)this.sessionProvider.get();
                Item searchConfig = (Item)this.toggleProvider.get();
                BadgeMapper savedSearchesRepository = (BadgeMapper)this.trackerProvider.get();
                return new SavedSearchesRemoteDataSourceImpl(savedSearchesService, sessionState, searchConfig, savedSearchesRepository);
            }
            default: {
                // These casts fix the kind 2 types: sessionProvider must yield a
                // TransactionAddressService and trackerProvider an IntegrationState.
                TransactionAddressService shippingLabelRepository = (TransactionAddressService)this.sessionProvider.get();
                DispatcherProvider dispatcherProvider = (DispatcherProvider)this.houstonProvider.get();
                Tracker2 tracker = (Tracker2)this.toggleProvider.get();
                IntegrationState addressService = (IntegrationState)this.trackerProvider.get();
                // A fresh ThrottlerImpl is created on each call and passed as the last constructor
                // argument.
                ThrottlerImpl coroutineHelper = new ThrottlerImpl();
                return new SellerShippingLabelModelImpl(shippingLabelRepository, dispatcherProvider, tracker, addressService, coroutineHelper);
            }
        }
    }
}
