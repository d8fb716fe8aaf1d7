package it.subito.home.impl;

import addresses.TransactionAddressServiceProvider;
import app.home.advbottom.AdvBottomProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import events3.EventSource;
import app.util2.Supplier;
import it.subito.savedsearches.impl.SavedSearchesRemoteDataSourceImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.thread.impl.CoroutineHelper;
import it.subito.thread.impl.CoroutineHelperFactory;
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelModelImpl;
import network.SavedSearchesServiceProvider;
import repositories.SavedSearchesRepositoryProvider;
import savedsearch.SavedSearchesRepository;
import searchconfig.SearchConfig;
import searchconfig.SearchConfigProvider;
import searches.SavedSearchesService;
import session.credentials.SessionState;
import shipping.ShippingLabelRepository;
import shippinglabels.ShippingLabelRepositoryProvider;
import toggles.home.CarouselToggle;
import toggles.CarouselToggleProvider;
import toggles.home.HomeItemsToggle;
import toggles.HomeItemsToggleProvider;
import app.tracking.event.Tracker2;
import transactions.TransactionAddressService;

/**
 * One class serves three factories. The constructor used fixes kind and what each field holds, and
 * get() casts the fields back to match that kind.
 */
public final class HomeDependencyFactory implements Factory {
    // Selects which object get() builds; set by the constructor used.
    public final int kind;
    private final Supplier houstonProvider;
    private final Supplier sessionProvider;
    private final Provider toggleProvider;
    private final Factory trackerProvider;

    /**
     * Kind 0: sessionProvider yields SessionState, toggleProvider HomeItemsToggle, trackerProvider
     * CarouselToggle and houstonProvider EventSource, which together build HomeItemsFactoryImpl.
     */
    public HomeDependencyFactory(Supplier toggles, HomeItemsToggleProvider eventCarouselToggle, CarouselToggleProvider carouselToggle, Supplier trackerSubscriber) {
        this.kind = 0;
        this.sessionProvider = toggles;
        this.toggleProvider = eventCarouselToggle;
        this.trackerProvider = carouselToggle;
        this.houstonProvider = trackerSubscriber;
    }

    /**
     * Kind 1: houstonProvider yields SavedSearchesService, sessionProvider SessionState,
     * toggleProvider SearchConfig and trackerProvider SavedSearchesRepository.
     */
    public HomeDependencyFactory(SavedSearchesServiceProvider servicesProvider, Supplier sessionState, SearchConfigProvider searchConfig, SavedSearchesRepositoryProvider repository) {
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
    public HomeDependencyFactory(ShippingLabelRepositoryProvider shippingLabelRepository, AdvBottomProvider dispatcherProvider, Provider tracker, TransactionAddressServiceProvider addressService, CoroutineHelperFactory coroutineHelperFactory) {
        this.kind = 2;
        this.sessionProvider = shippingLabelRepository;
        this.houstonProvider = dispatcherProvider;
        this.toggleProvider = tracker;
        this.trackerProvider = addressService;
    }

    @Override
    public final Object get() {
        // The casts below rely on the field mapping set by each constructor. Moving an assignment
        // there makes get() throw ClassCastException.
        switch (this.kind) {
            case 0: {
                SessionState sessionState = (SessionState)this.sessionProvider.get();
                HomeItemsToggle homeItemsToggle = (HomeItemsToggle)((HomeItemsToggleProvider)this.toggleProvider).get();
                CarouselToggle carouselToggle = (CarouselToggle)((CarouselToggleProvider)this.trackerProvider).get();
                EventSource eventSource = (EventSource)this.houstonProvider.get();
                return new HomeItemsFactoryImpl(sessionState, homeItemsToggle, carouselToggle, eventSource);
            }
            case 1: {
                SavedSearchesService savedSearchesService = (SavedSearchesService)((SavedSearchesServiceProvider)this.houstonProvider).get();
                SessionState sessionState = (SessionState)this.sessionProvider.get();
                SearchConfig searchConfig = (SearchConfig)((SearchConfigProvider)this.toggleProvider).get();
                SavedSearchesRepository savedSearchesRepository = (SavedSearchesRepository)((SavedSearchesRepositoryProvider)this.trackerProvider).get();
                return new SavedSearchesRemoteDataSourceImpl(savedSearchesService, sessionState, searchConfig, savedSearchesRepository);
            }
            // Reached only for kind 2, since the constructors set nothing else. A new
            // CoroutineHelper is created on every call.
            default: {
                ShippingLabelRepository shippingLabelRepository = (ShippingLabelRepository)((ShippingLabelRepositoryProvider)this.sessionProvider).get();
                DispatcherProvider dispatcherProvider = (DispatcherProvider)((AdvBottomProvider)this.houstonProvider).get();
                Tracker2 tracker = (Tracker2)this.toggleProvider.get();
                TransactionAddressService addressService = (TransactionAddressService)((TransactionAddressServiceProvider)this.trackerProvider).get();
                CoroutineHelper coroutineHelper = new CoroutineHelper();
                return new SellerShippingLabelModelImpl(shippingLabelRepository, dispatcherProvider, tracker, addressService, coroutineHelper);
            }
        }
    }
}
