package it.subito.addetail.impl.ui.adloader;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import addetail.AdDetailRouterFactory;
import ads.source.AdViewManager;
import app.home.advbottom.AdvBottomProvider;
import app.factories.FilterOriginArgProvider;
import app.address.FragmentProvider;
import app.intent.IntentFactory;
import interactors.ErrorMapper;
import interactors.VerticalSingleInteractor;
import it.subito.adv.impl.banners.manager.BannerManagerProvider;
import it.subito.thread.api.DispatcherProvider;
import app.items.ItemRepository;
import resources.ResourcesProvider;
import app.providers7.AppServiceProvider;

/**
 * Builds one AdDetailLoaderViewModel per SavedStateHandle, pulling every dependency from its
 * provider at creation time.
 */
public final class AdDetailLoaderViewModelFactory {
    private final FragmentProvider contextProvider;
    private final it.subito.adv.impl.banners.manager.BannerManagerProvider bannersManagerProvider;
    private final AdDetailRouterFactory preferencesProvider;
    private final AppServiceProvider adRepositoryProvider;
    private final AdvBottomProvider threadProvider;
    private final FilterOriginArgProvider sessionProvider;

    public AdDetailLoaderViewModelFactory(FragmentProvider context,
                                          AdvBottomProvider thread,
                                          FilterOriginArgProvider session,
                                          AdDetailRouterFactory preferences,
                                          AppServiceProvider adRepository,
                                          BannerManagerProvider bannersManagerProvider,
                                          ErrorMapper errorMapper) {
        this.contextProvider = context;
        this.threadProvider = thread;
        this.sessionProvider = session;
        this.preferencesProvider = preferences;
        this.adRepositoryProvider = adRepository;
        this.bannersManagerProvider = bannersManagerProvider;
    }

    /**
     * Every call reads all six providers and creates a new VerticalSingleInteractor, so view
     * models never share an interactor built here.
     */
    public final AdDetailLoaderViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each provider result is cast to the type the view model needs. A provider yielding
        // another type fails with ClassCastException at this point, not later.
        Context context = (Context) this.contextProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        ItemRepository itemRepository = (ItemRepository) this.sessionProvider.get();
        IntentFactory intentFactory = (IntentFactory) this.preferencesProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.adRepositoryProvider.get();
        AdViewManager adViewManager = (AdViewManager) this.bannersManagerProvider.get();
        VerticalSingleInteractor verticalSingleInteractor = new VerticalSingleInteractor();
        // savedStateHandle goes fourth, between the item repository and the intent factory,
        // matching the constructor order.
        return new AdDetailLoaderViewModel(context, dispatcherProvider, itemRepository, savedStateHandle, intentFactory, resourcesProvider, adViewManager, verticalSingleInteractor);
    }
}
