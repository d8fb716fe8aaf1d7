/*
 * Provider that chooses which toggle to build from the index fixed at construction: 0 yields a
 * PromoteCarouselToggle, and any other value yields a PermissionReminderToggle. Both are built
 * from the no-op provider and the supplier's value cast to RemoteToggleProvider.
 */
package toggles.home;

import app.address.Provider2;
import app.providers2.ConstantProviderC;
import app.util2.Supplier;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

public final class IndexedFactory implements Provider2 {

    public final int index;
    private final Supplier delegateProvider;
    public IndexedFactory(ConstantProviderC delegate, Supplier constantProvider, int index){
        this.index = index;
        this.delegateProvider = constantProvider;
    }

    @Override
    public final Object get() {
        // Only 0 is matched; for example, 1 or -3 both reach the default branch.
        switch (index) {
            case 0:
                // A new toggle is built on each call, and a supplier value that is not a
                // RemoteToggleProvider throws ClassCastException.
                return new PromoteCarouselToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) delegateProvider.get());
            default:
                return new notifications.PermissionReminderToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) delegateProvider.get());
        }
    }
}
