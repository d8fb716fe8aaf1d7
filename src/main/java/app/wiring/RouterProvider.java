/*
 * Builds one of three router objects by id, each from a Context fetched from contextProvider when
 * get() is called. A new router is created on every call, and any id other than 0 or 1 yields a
 * MainRouterImpl.
 */
package app.wiring;

import app.address.Provider2;
import app.injection.ContextProvider;

import android.content.Context;

import it.subito.adingallery.impl.GalleryRouterImpl;
import it.subito.main.impl.MainRouterImpl;
import it.subito.promote.impl.PromoteRouterImpl;

public final class RouterProvider implements Provider2 {
    // Selects which router get() creates.
    public final int id;
    /**
     * Queried on each call rather than once, so each router gets whatever Context the provider
     * returns at that moment.
     */
    private final ContextProvider contextProvider;

    public RouterProvider(ContextProvider contextProvider, int id) {
        this.id = id;
        this.contextProvider = contextProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        switch (this.id) {
            case 0:
                Context context = this.contextProvider.get();
                return new GalleryRouterImpl(context);
            case 1:
                Context context2 = this.contextProvider.get();
                return new PromoteRouterImpl(context2);
            default:
                Context context3 = this.contextProvider.get();
                return new MainRouterImpl(context3);
        }
    }
}
