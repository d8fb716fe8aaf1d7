/*
 * Dagger factory for four bindings chosen by kind: 0 a boolean feature toggle, 1 reply preferences
 * over SharedPreferences, 2 a category selection use case, and any other value a Pulse event
 * handler. The module overload fixes kind 0, and the other constructor takes kind from the caller.
 */
package app.providers;

import android.content.SharedPreferences;

import app.arguments.ServiceFactory;
import app.modules.BooleanToggleModule;
import app.preferences.ReplyPreferences;
import com.oblera.pulse.tracker.PulseTracker;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import it.subito.categoryselection.impl.CategoriesBuilder;
import it.subito.categoryselection.impl.CategorySelectionUseCaseImpl;
import it.subito.tracking.impl.pulse.PulseTrackerEventHandler;
import shipping.di.CarrierRateDatabaseFactory;

public final class TrackingProvider implements dagger.internal.Factory {
    public final int kind;
    private final javax.inject.Provider settingsProvider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new BooleanFeatureToggle((BooleanRemoteToggleProvider) this.settingsProvider.get(), NoOpToggleProvider.INSTANCE);
            case 1:
                // Cases 1 to 3 cast the stored provider to a specific factory class, so the kind a
                // caller passes must match the provider's real type or get() throws
                // ClassCastException.
                return new ReplyPreferences((SharedPreferences) ((CarrierRateDatabaseFactory) this.settingsProvider).get());
            case 2:
                return new CategorySelectionUseCaseImpl((CategoriesBuilder) ((ServiceFactory) this.settingsProvider).get());
            default:
                // The field is typed as javax.inject.Provider, so this case casts it back to the
                // dagger provider type the constructor received.
                return new PulseTrackerEventHandler((PulseTracker) ((dagger.internal.Provider) this.settingsProvider).get());
        }
    }

    public TrackingProvider(dagger.internal.Provider provider, int i) {
        this.kind = i;
        this.settingsProvider = provider;
    }

    /**
     * The module argument is dropped; only the supplier is kept.
     */
    public TrackingProvider(BooleanToggleModule toggleModule, javax.inject.Provider supplier) {
        this.kind = 0;
        this.settingsProvider = supplier;
    }
}
