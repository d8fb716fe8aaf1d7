/*
 * Provider2 that builds one of three objects, chosen by the variant passed at construction, each
 * from the Context that contextProvider supplies. Variants 0 and 1 open two different
 * SharedPreferences files through AnalyticsPreferences. Every other value, for example 2 or -1,
 * builds a new router implementation around the context. The context is fetched again on every
 * get() call, so nothing is cached here.
 */
package app.mellatec.provider;

import android.content.Context;

import app.address.Provider2;
import app.injection.ContextProvider;

import it.subito.mellatec.impl.fullscreen.MellaTecRouterImpl;

import preferences.AnalyticsPreferences;

public final class ContextServiceProvider implements Provider2 {
    public final int variant;
    private final ContextProvider contextProvider;

    public ContextServiceProvider(ContextProvider contextProvider, int variant) {
        this.variant = variant;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Variant is final, so a given provider always takes the same branch on every call.
        switch (this.variant) {
            case 0:
                return AnalyticsPreferences.getSharedPreferences((Context) this.contextProvider.get(), "context", "it.subito.login", "getSharedPreferences(...)", 0);
            case 1:
                return AnalyticsPreferences.getSharedPreferences((Context) this.contextProvider.get(), "context", "it.subito.login.funnel.tracking",
                        "getSharedPreferences(...)", 0);
            default:
                Context context = (Context) this.contextProvider.get();
                return new MellaTecRouterImpl(context);
        }
    }
}
