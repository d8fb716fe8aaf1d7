/*
 * Builds a new PermissionReminderManager on each get() call by taking one value from each of three
 * injected providers and passing the CurrentTimeProvider itself. Nothing is cached, so sharing a
 * single manager is up to the caller of get().
 */
package it.subito.notifications.permission.impl.reminder;

import android.content.SharedPreferences;

import app.address.Provider2;
import app.injection.CurrentTimeProvider;
import app.favorites.factory.ReminderAndFavoritesProvider;
import notifications.PermissionReminderToggle;
import session.credentials.SessionState;
import toggles.home.IndexedFactory;
import app.util2.Supplier;

import org.jetbrains.annotations.NotNull;

public final class ReminderViewModelProvider implements Provider2 {

    @NotNull
    private final IndexedFactory permissionReminderToggleProvider;

    @NotNull
    private final Supplier<SessionState> sessionStateProvider;

    @NotNull
    private final ReminderAndFavoritesProvider sharedPreferencesProvider;

    @NotNull
    private final CurrentTimeProvider appContextProvider;

    public ReminderViewModelProvider(@NotNull ReminderAndFavoritesProvider sharedPreferencesProvider, @NotNull CurrentTimeProvider appContextProvider, @NotNull IndexedFactory permissionReminderToggleProvider, @NotNull Supplier sessionStateProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.appContextProvider = appContextProvider;
        this.permissionReminderToggleProvider = permissionReminderToggleProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override
    public final Object get() {
        // The ReminderAndFavoritesProvider value is cast to SharedPreferences and the
        // IndexedFactory value to PermissionReminderToggle, so a provider yielding another type
        // fails here with ClassCastException; appContextProvider goes in as the provider object,
        // not as a value taken from it.
        return new PermissionReminderManager((SharedPreferences) this.sharedPreferencesProvider.get(), this.appContextProvider, (PermissionReminderToggle) this.permissionReminderToggleProvider.get(), this.sessionStateProvider.get());
    }
}
