/*
 * Supplies one of two objects on demand, chosen by the classId that the constructor sets: an
 * AdViewFactory built on a BannerRepository, or a SocialSignInToggle backed by a
 * RemoteToggleProvider. Both cases read the same supplier, so the supplier must yield the type
 * that the chosen case casts to.
 */
package it.subito.adv.impl.banners.admanager;

import app.address.Provider2;
import app.ads2.BannerRepository;
import app.toggles.TogglesModule;
import app.util2.Supplier;

import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import it.subito.toggles.SocialSignInToggle;

public final class AdManagerProvider implements Provider2 {
    /**
     * Sets classId 0, so get builds an ad view factory.
     */
    public AdManagerProvider(Supplier supplier) {
        this.classId = 0;
        this.factory = supplier;
    }

    /**
     * Sets classId 1, so get builds the sign-in toggle; the module argument is not stored.
     */
    public AdManagerProvider(TogglesModule module, Supplier supplier) {
        this.classId = 1;
        this.factory = supplier;
    }

    private final Supplier factory;
    // 0 provides the ad view factory, any other value the social sign-in toggle
    public final int classId;

    @Override
    public final Object get() {
        // Each call builds a new object from whatever the supplier returns at that moment, and a
        // result of the wrong type throws ClassCastException.
        switch (this.classId) {
            case 0:
                return new AdViewFactory((BannerRepository) this.factory.get());
            default:
                RemoteToggleProvider remoteToggleProvider = (RemoteToggleProvider) this.factory.get();
                return new SocialSignInToggle(NoOpToggleProvider.INSTANCE, remoteToggleProvider);
        }
    }
}
