/*
 * Dagger factory that wraps the ViewModelProvider.Factory from SearchDependencyProvider in a new
 * MviViewModelProvider on each get call.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModelProvider;

import it.subito.deeplink.impl.search.SearchDependencyProvider;

public final class ViewModelFactoryProvider implements dagger.internal.Factory {
    private final SearchDependencyProvider factoryProvider;

    public ViewModelFactoryProvider(
            final SearchDependencyProvider vmFactory
    ) {
        this.factoryProvider = vmFactory;
    }

    @Override
    public final Object get() {
        // The result is cast, so the dependency provider must supply a ViewModelProvider.Factory.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) factoryProvider.get();
        return new MviViewModelProvider(factory);
    }
}
