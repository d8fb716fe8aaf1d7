/*
 * Provider whose kind chooses what get builds from the context supplied by the ContextProvider:
 * kind 0 yields a private SharedPreferences file, and any other kind yields a new
 * NightSettingsRouterImpl. The context is fetched again on each call.
 */
package app.factory2;

import app.address.Provider2;


import android.content.Context;

import app.injection.ContextProvider;

import it.subito.night.impl.settings.NightSettingsRouterImpl;

public final class SettingsFactory implements Provider2 {

    /**
     * Fixed at construction; it decides the branch taken on every get.
     */
    public final int kind;
    private final ContextProvider factory;

    public SettingsFactory(ContextProvider factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Context context = factory.get();
                return context.getSharedPreferences("it.subito.beta.tester.prefs", Context.MODE_PRIVATE);

            // Any kind other than 0, negative ones included, lands here.
            default:
                Context context_aux = factory.get();
                return new NightSettingsRouterImpl(context_aux);
        }
    }
}
