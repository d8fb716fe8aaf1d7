/*
 * Builds a router from the application context, choosing its type by the kind fixed at
 * construction.
 */
package it.subito.login.impl;

import android.content.Context;

import app.address.Provider2;
import app.injection.ContextProvider;
import it.subito.settings.deletion.impl.DeletionRouterImpl;

public final class RouterProvider implements Provider2 {
    private final ContextProvider contextProvider;
    public final int kind;

    public RouterProvider(ContextProvider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Kind 0 gives LoginRouterImpl, and every other value, negative included, gives
        // DeletionRouterImpl. Each call makes a new router and looks up the context again.
        switch (kind) {
            case 0: {
                Context applicationContext = contextProvider.get();
                return new LoginRouterImpl(applicationContext);
            }
            default: {
                Context applicationContext = contextProvider.get();
                return new DeletionRouterImpl(applicationContext);
            }
        }
    }
}
