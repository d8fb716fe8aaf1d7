/*
 * Adapts AdDetailLoaderViewModelFactory to the ViewModelFactory interface: create forwards the
 * SavedStateHandle to createViewModel, so each call yields a new view model. The constructor is
 * package-private, so callers outside the package go through createProvider, which wraps a new
 * adapter in a FragmentProvider.
 */
package it.subito.addetail.impl.ui.adloader;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.address.FragmentProvider;
import it.subito.mviarchitecture.api.utils.ViewModelFactory;

public final class AdDetailLoaderViewModelFactoryProvider implements ViewModelFactory {
    private final AdDetailLoaderViewModelFactory viewModelFactory;

    AdDetailLoaderViewModelFactoryProvider(AdDetailLoaderViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public static FragmentProvider createProvider(AdDetailLoaderViewModelFactory factory) {
        return FragmentProvider.create(new AdDetailLoaderViewModelFactoryProvider(factory));
    }

    @Override // it.subito.mviarchitecture.api.utils.ViewModelFactory
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        return this.viewModelFactory.createViewModel(savedStateHandle);
    }
}
