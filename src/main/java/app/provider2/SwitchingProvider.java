/*
 * Dagger factory that chooses what to build from providerIndex. Index 0 produces a
 * PromoteFakePackageGroupExperiment, and any other index produces a
 * HoustomizelyRefreshIntervalToggle. Both are built from NoOpToggleProvider.INSTANCE plus the
 * object the stored provider supplies.
 */
package app.provider2;

import ad.toggles.HoustomizelyRefreshIntervalToggle;

import feature.toggles.IntToggleSource;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

public final class SwitchingProvider implements dagger.internal.Factory {
    public final int providerIndex;
    /**
     * The result of this provider is cast in get. For index 0 it must yield a
     * RemoteToggleProvider, and for any other index an IntToggleSource, or a ClassCastException
     * follows.
     */
    private final javax.inject.Provider sourceProvider;

    public SwitchingProvider(
            final int providerIndex,
            final dagger.internal.Factory noOpProvider,
            final javax.inject.Provider remoteProvider
    ) {
        this.providerIndex = providerIndex;
        this.sourceProvider = remoteProvider;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0 -> {
                NoOpToggleProvider provider = NoOpToggleProvider.INSTANCE;
                RemoteToggleProvider remote = (RemoteToggleProvider) sourceProvider.get();
                return new PromoteFakePackageGroupExperiment(provider, remote);
            }
            default -> {
                NoOpToggleProvider provider = NoOpToggleProvider.INSTANCE;
                IntToggleSource remoteWrap = (IntToggleSource) sourceProvider.get();
                return new HoustomizelyRefreshIntervalToggle(provider, remoteWrap);
            }
        }
    }
}
