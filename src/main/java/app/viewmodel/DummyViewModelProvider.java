/*
 * Provider2 that returns a new DummyViewModel on every get call, while the provider itself is one
 * shared instance made by its holder class on the first create call.
 */
package app.viewmodel;

import app.address.Provider2;

import it.subito.mviarchitecture.dummy.DummyViewModel;

public final class DummyViewModelProvider implements Provider2 {

    public static DummyViewModelProvider create() {
        return InstanceHolder.instance();
    }

    @Override
    public final Object get() {
        return new DummyViewModel();
    }

    private static final class InstanceHolder {
        private static final DummyViewModelProvider INSTANCE = new DummyViewModelProvider();

        static DummyViewModelProvider instance() {
            return INSTANCE;
        }
    }
}
