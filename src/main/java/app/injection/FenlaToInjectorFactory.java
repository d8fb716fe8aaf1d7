/*
 * Creates the FenlaToFragment injector. It passes the host fragment on together with the app
 * component and the saved-sections subcomponent this factory was built with.
 */
package app.injection;

import java.util.Objects;

import dagger.android.AndroidInjector;
import it.subito.fenlato.impl.list.FenlaToFragment;

final class FenlaToInjectorFactory implements AndroidInjector.Factory {
    private final AppComponent component;
    private final SavedSectionsSubcomponent sellerProvider;

    FenlaToInjectorFactory(
            AppComponent component,
            SavedSectionsSubcomponent sellerProvider
    ) {
        this.component = component;
        this.sellerProvider = sellerProvider;
    }

    @Override
    public AndroidInjector create(Object fragment) {
        FenlaToFragment sellersFragment = (FenlaToFragment) fragment;
        // A null fragment throws NullPointerException here. Another fragment type has already
        // failed at the cast above with ClassCastException.
        Objects.requireNonNull(sellersFragment);
        return new FenlaToFragmentInjector(this.component, this.sellerProvider, sellersFragment);
    }
}
