/*
 * Supplies one of two context-based objects, chosen by variant, using a context obtained fresh
 * from the provider on each get.
 */
package app.ralvedor.di;

import app.address.Provider2;

import android.content.Context;

import app.injection.ContextProvider;

import it.subito.ralvedor.impl.RalveDorRouterImpl;

public final class ProviderFactory implements Provider2 {
    public final int variant;
    private final ContextProvider contextProvider;

    public ProviderFactory(ContextProvider contextProvider, int variant) {
        this.variant = variant;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        ContextProvider contextProvider = this.contextProvider;
        // Only variant 0 is matched; any other value builds a new router around the context on
        // every call.
        switch (i) {
            case 0:
                // Opens the named preferences file in private mode, readable only by this app.
                return contextProvider.get().getSharedPreferences("it.subito.night", Context.MODE_PRIVATE);
            default:
                Context context = contextProvider.get();
                return new RalveDorRouterImpl(context);
        }
    }
}
