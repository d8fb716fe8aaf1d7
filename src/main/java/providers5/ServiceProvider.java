/*
 * The kind picks what get builds from the one stored supplier. Kind 0 wraps its Tracker2 in a
 * HomepageRecommendationTracker, kind 1 makes an AdvVendorsToggle, and any other kind makes an
 * AdMainInfoCategoriesToggle. Both toggles pair a no-op provider with the supplied
 * RemoteToggleProvider.
 */
package providers5;

import app.address.Provider2;

import app.tracking.event.Tracker2;

import app.util2.Supplier;

import app.providers2.ConstantProviderC;

import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import ad.toggles.AdMainInfoCategoriesToggle;

import adv.toggles.AdvVendorsToggle;

public final class ServiceProvider implements Provider2 {
    public final int kind;
    private final Supplier tracker;

    public ServiceProvider(Supplier supplier) {
        this.kind = 0;
        this.tracker = supplier;
    }

    /**
     * The kind is taken as given, so 2, 7 or a negative value all lead to the
     * AdMainInfoCategoriesToggle branch.
     */
    public ServiceProvider(ConstantProviderC constantProviderC, Supplier supplier, int kind) {
        this.kind = kind;
        this.tracker = supplier;
    }

    @Override // app.address.Provider2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HomepageRecommendationTracker((Tracker2) this.tracker.get());
            case 1:
                return new AdvVendorsToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) this.tracker.get());
            default:
                return new AdMainInfoCategoriesToggle(NoOpToggleProvider.INSTANCE, (RemoteToggleProvider) this.tracker.get());
        }
    }
}
