/*
 * Returns a fresh EnvironmentToggle wrapping the shared NoOpToggleProvider each time get is
 * called; the constructor argument is not stored.
 */
package ad.toggles;

import app.address.Provider2;
import app.providers2.ConstantProviderD;
import feature.toggles.NoOpToggleProvider;

public final class HolderProvider implements Provider2 {
    public HolderProvider(ConstantProviderD provider) {
    }

    @Override // app.address.Provider2
    public final Object get() {
        NoOpToggleProvider noOpToggleProvider = NoOpToggleProvider.INSTANCE;
        return new EnvironmentToggle(noOpToggleProvider);
    }
}
