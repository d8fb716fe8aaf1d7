package toggles.listing;

import app.address.Provider2;
import app.providers2.ConstantProviderA;
import feature.toggles.NoOpToggleProvider;

public final class DependencyProvider implements Provider2 {
    // The injected dependency is not used; the toggle always gets the no-op provider.
    public DependencyProvider(ConstantProviderA constantProvider) {
    }

    /**
     * Each call builds a new toggle instance, and nothing is cached between calls.
     */
    public Object get() {
        return new BigCellsWithCarouselToggle(NoOpToggleProvider.INSTANCE);
    }
}
