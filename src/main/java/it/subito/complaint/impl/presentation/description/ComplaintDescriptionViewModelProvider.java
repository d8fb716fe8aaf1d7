/*
 * Adapts ComplaintDescriptionViewModelFactory2 to the ViewModelFactory interface. The instance
 * create forwards the handle to createViewModel. The static create wraps a new adapter in a Dagger
 * InstanceFactory, which hands back that same adapter every time it is asked.
 */
package it.subito.complaint.impl.presentation.description;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import it.subito.mviarchitecture.api.utils.ViewModelFactory;

public final class ComplaintDescriptionViewModelProvider implements ViewModelFactory {

    private final ComplaintDescriptionViewModelFactory2 factory;

    /**
     * The constructor is package-private, so code outside the package obtains an adapter through
     * the static create.
     */
    ComplaintDescriptionViewModelProvider(ComplaintDescriptionViewModelFactory2 factory) {
        this.factory = factory;
    }

    /**
     * Each call builds a new adapter around the given factory and returns it wrapped by InstanceFactory.create.
     */
    public static dagger.internal.Provider create(ComplaintDescriptionViewModelFactory2 factory) {
        dagger.internal.Provider provider;
        provider = dagger.internal.InstanceFactory.create(new ComplaintDescriptionViewModelProvider(factory));
        return provider;
    }

    @Override // it.subito.mviarchitecture.api.utils.ViewModelFactory
    public final ViewModel create(SavedStateHandle savedStateHandle) {
        // Each call yields a new view model, and the handle is passed through unchanged.
        return this.factory.createViewModel(savedStateHandle);
    }
}
