/*
 * A single Provider2 that builds one of two objects, chosen by switchId, each time get() is
 * called. It reads all four wrapped providers on every call and constructs a new instance, keeping
 * no result of its own. The same four slots mean different things in each case, and every value
 * they supply is cast to the type the chosen constructor expects.
 */
package it.subito.addetail.impl.tracking;

import app.address.Provider2;
import app.consent.ConsentRepository;
import app.di.providers.ServiceProvider;
import app.home.advbottom.AdvBottomProvider;
import app.search2.ControlState;
import app.tracking.event.Tracker2;
import app.util2.Supplier;
import complaint.ComplaintApi;
import app.complaint.errors.ComplaintCreationErrorMapper;
import app.complaint.errors.ComplaintCreationErrorMapperProvider;
import app.providers7.AppServiceProvider;
import it.subito.complaint.impl.data.repository.ComplaintRepositoryImpl;
import it.subito.thread.api.DispatcherProvider;
import toggles.addetail.AdComplaintToggle;
import transactions.toggles.ComplaintProvider;
import resources.ResourcesProvider;

public final class ProviderSwitch implements Provider2 {
    // Selects which object get() builds
    public final int switchId;
    /**
     * Slots are positional: case 0 reads them as sources of ControlState, Tracker2,
     * ConsentRepository and DispatcherProvider, and the default case as sources of
     * ResourcesProvider, ComplaintApi, AdComplaintToggle and ComplaintCreationErrorMapper.
     */
    private final Supplier firstProvider;
    private final Supplier secondProvider;
    private final Provider2 thirdProvider;
    private final Provider2 fourthProvider;

    public ProviderSwitch(Supplier supplier, Supplier supplier2, Provider2 provider2, Provider2 provider22, int i) {
        this.switchId = i;
        this.firstProvider = supplier;
        this.secondProvider = supplier2;
        this.thirdProvider = provider2;
        this.fourthProvider = provider22;
    }

    @Override
    public final Object get() {
        // A switchId of 0 builds an ZalroRenTrackerImpl. Every other value, negatives included,
        // builds a ComplaintRepositoryImpl.
        switch (this.switchId) {
            case 0:
                // The third and fourth slots are cast to ServiceProvider and AdvBottomProvider
                // before get(), so any other Provider2 implementation there throws
                // ClassCastException.
                return new ZalroRenTrackerImpl((ControlState) this.firstProvider.get(), (Tracker2) this.secondProvider.get(), (ConsentRepository) ((ServiceProvider) this.thirdProvider).get(), (DispatcherProvider) ((AdvBottomProvider) this.fourthProvider).get());
            default:
                return new ComplaintRepositoryImpl((ResourcesProvider) ((AppServiceProvider) this.firstProvider).get(), (ComplaintApi) ((ServiceProvider) this.secondProvider).get(), (AdComplaintToggle) ((ComplaintProvider) this.thirdProvider).get(), (ComplaintCreationErrorMapper) ((ComplaintCreationErrorMapperProvider) this.fourthProvider).get());
        }
    }
}
