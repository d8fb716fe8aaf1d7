/*
 * A single Provider2 serves two different objects, chosen by kind, and both are built from the
 * injected context.
 */
package app.favorites.factory;

import app.address.Provider2;

import android.content.Context;

import app.injection.ContextProvider;

import it.subito.favorites.impl.FavoritesControllerDefault;

public final class ReminderAndFavoritesProvider implements Provider2 {

    private final ContextProvider contextProvider;

    public final int kind;

    public ReminderAndFavoritesProvider(ContextProvider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Kind 0 yields the private SharedPreferences file named below. Every other kind builds a
        // new FavoritesControllerDefault on each call.
        switch (kind) {
            case 0:
                return contextProvider.get().getSharedPreferences("it.subito.notification.reminder.prefs", Context.MODE_PRIVATE);
            default:
                return new FavoritesControllerDefault(contextProvider.get());
        }
    }
}
