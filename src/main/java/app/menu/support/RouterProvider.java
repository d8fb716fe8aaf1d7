/*
 * Builds one of two router implementations from a context: id 0 gives a new CreditsRouterImpl, and
 * any other id gives a new TextualReviewsRouterImpl.
 */
package app.menu.support;

import android.content.Context;

import app.address.Provider2;
import app.injection.ContextProvider;
import it.subito.credits.impl.CreditsRouterImpl;
import it.subito.textualreview.impl.router.TextualReviewsRouterImpl;

public final class RouterProvider implements Provider2 {
    public final int id;
    private final ContextProvider contextProvider;

    public RouterProvider(ContextProvider contextProvider, int id) {
        this.id = id;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Each get call asks the context provider again and returns a fresh router; nothing is
        // cached between calls.
        switch (this.id) {
            case 0:
                Context context = this.contextProvider.get();
                return new CreditsRouterImpl(context);

            default:
                Context context2 = this.contextProvider.get();
                return new TextualReviewsRouterImpl(context2);
        }
    }
}
