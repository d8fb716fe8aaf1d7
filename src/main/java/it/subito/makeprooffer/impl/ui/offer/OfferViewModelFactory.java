/*
 * Adapts OfferViewModelFactory3 to the ViewModelFactory contract. The static create wraps a new
 * adapter in a FragmentProvider. Each create call with a SavedStateHandle then asks the underlying
 * provider for a view model built from that handle.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.address.FragmentProvider;

import it.subito.mviarchitecture.api.utils.ViewModelFactory;

public final class OfferViewModelFactory implements ViewModelFactory {
    private final OfferViewModelFactory3 viewModelProvider;

    OfferViewModelFactory(OfferViewModelFactory3 viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static FragmentProvider create(OfferViewModelFactory3 viewModelProvider) {
        return FragmentProvider.create(new OfferViewModelFactory(viewModelProvider));
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        return this.viewModelProvider.createViewModel(handle);
    }
}
