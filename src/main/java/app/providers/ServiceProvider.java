/*
 * Dagger factory for two bindings chosen by the constructor used: the overload with the toggle
 * module sets kind 0 and builds an availability toggle, and the one-argument overload sets kind 1
 * and builds a VerificationLogicImpl around the registration logic. Each get() creates a new
 * object.
 */
package app.providers;

import app.lookup.RegistrationLogic;
import app.modules.BooleanToggleModule;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import it.subito.phoneverificationutilities.impl.VerificationLogicImpl;

public final class ServiceProvider implements dagger.internal.Factory {
    public final int kind;
    private final dagger.internal.Provider settingsProvider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new AdAvailabilityToggle((BooleanRemoteToggleProvider) this.settingsProvider.get(), NoOpToggleProvider.INSTANCE);
            // Reached for every kind other than 0; the constructors set only 0 or 1.
            default:
                RegistrationLogic registrationLogic = (RegistrationLogic) this.settingsProvider.get();
                return new VerificationLogicImpl(registrationLogic);
        }
    }

    public ServiceProvider(dagger.internal.Provider provider) {
        this.kind = 1;
        this.settingsProvider = provider;
    }

    /**
     * The module argument only selects kind 0 and is not kept.
     */
    public ServiceProvider(dagger.internal.Provider provider, BooleanToggleModule toggleModule) {
        this.kind = 0;
        this.settingsProvider = provider;
    }
}
