/*
 * Adapts ViewModelFactory so each create call builds a new DummyViewModelFactory around the given
 * SavedStateHandle. The static create wraps a fresh binding in FragmentProvider.create, and the
 * package-private constructor keeps other packages from building one directly.
 */
package app.viewmodel;

import app.address.FragmentProvider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import it.subito.mviarchitecture.api.utils.ViewModelFactory;
import it.subito.mviarchitecture.dummy.DummyViewModelFactory;

public final class DummyViewModelFactoryBinding implements ViewModelFactory {
    private final DummyModule module;

    DummyViewModelFactoryBinding(DummyModule module) {
        this.module = module;
    }

    public static FragmentProvider create(DummyModule module) {
        return FragmentProvider.create(new DummyViewModelFactoryBinding(module));
    }

    @Override
    public final ViewModel create(SavedStateHandle handle) {
        return new DummyViewModelFactory(handle);
    }
}
