/*
 * Builds AdDetailLoaderViewModel instances from injected providers plus a SavedStateHandle passed
 * on each call. The six providers are stored at construction. createViewModel reads each one,
 * casts the result to the type the view model constructor expects and adds a new
 * VerticalInteractor. The type each provider must yield is set by those casts, not by the field
 * names.
 */
package it.subito.addetail.impl.ui.adloader;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ads.source.AdViewManager;
import app.intent.IntentFactory;
import it.subito.thread.api.DispatcherProvider;
import app.items.ItemRepository;
import resources.ResourcesProvider;
import vertical.VerticalInteractor;

public final class AdDetailLoaderViewModelFactory {
    private final Provider<?> contextProvider;
    private final Provider<?> bannersManagerProvider;
    private final Provider<?> preferencesProvider;
    private final Provider<?> adRepositoryProvider;
    private final Provider<?> threadProvider;
    private final Provider<?> sessionProvider;

    /**
     * Argument order differs from field order. The second argument feeds the dispatcher provider,
     * the third the item repository, the fourth the intent factory, the fifth the resources
     * provider and the sixth the ad view manager.
     */
    public AdDetailLoaderViewModelFactory(Provider<?> context,
                                          Provider<?> thread,
                                          Provider<?> session,
                                          Provider<?> preferences,
                                          Provider<?> adRepository,
                                          Provider<?> bannersManagerProvider) {
        this.contextProvider = context;
        this.threadProvider = thread;
        this.sessionProvider = session;
        this.preferencesProvider = preferences;
        this.adRepositoryProvider = adRepository;
        this.bannersManagerProvider = bannersManagerProvider;
    }

    /**
     * Every call reads all six providers and creates a new VerticalInteractor, so view
     * models never share an interactor built here.
     */
    public final AdDetailLoaderViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each cast throws ClassCastException if a provider yields another type, and this happens
        // when a view model is requested, not when the factory is built.
        Context context = (Context) this.contextProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
        ItemRepository itemRepository = (ItemRepository) this.sessionProvider.get();
        IntentFactory intentFactory = (IntentFactory) this.preferencesProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.adRepositoryProvider.get();
        AdViewManager adViewManager = (AdViewManager) this.bannersManagerProvider.get();
        VerticalInteractor verticalSingleInteractor = new VerticalInteractor();
        return new AdDetailLoaderViewModel(context, dispatcherProvider, itemRepository, savedStateHandle, intentFactory, resourcesProvider, adViewManager, verticalSingleInteractor);
    }
}
