/*
 * Dagger factory that builds one of two objects, chosen by the constructor used. It builds either
 * a LocationRetrieverImpl from a GeoGosRepository and a RegionMapper, or a ToSDisclaimerModelImpl
 * for the behaviour terms type from an event handler and a tracker. Both branches take their two
 * dependencies from the same two provider fields, so what each field holds depends on type.
 */
package it.subito.deeplink.impl.search;

import app.actions2.EventHandler;
import app.behaviour.BehaviourProvider;
import app.outcome.TosType;
import app.region.RegionMapper;
import app.tracking.event.Tracker2;
import it.subito.tos.impl.disclaimer.ToSDisclaimerModelImpl;
import repository.GeoGosRepository;

public final class DisclaimerModelProvider implements dagger.internal.Factory {
    // Selects which object get() builds; set by the constructor used.
    public final int type;
    /**
     * Holds the first dependency: the repository for type 0 and the event handler for type 1.
     * get() casts the result, so any other supplied object throws ClassCastException.
     */
    private final dagger.internal.Provider dependency;
    private final dagger.internal.Provider helper;

    public DisclaimerModelProvider(dagger.internal.Provider reviewsProvider, dagger.internal.Provider serviceProvider) {
        this.type = 0;
        this.dependency = reviewsProvider;
        this.helper = serviceProvider;
    }

    public DisclaimerModelProvider(BehaviourProvider behaviourProvider, dagger.internal.Provider experimentsFactory, dagger.internal.Provider helperProvider) {
        this.type = 1;
        this.dependency = experimentsFactory;
        this.helper = helperProvider;
    }

    @Override
    public final Object get() {
        // Any type other than 0 takes the default branch.
        switch (this.type) {
            case 0:
                {
                    GeoGosRepository fetcher = (GeoGosRepository) this.dependency.get();
                    RegionMapper regionMapper = (RegionMapper) this.helper.get();
                    return new LocationRetrieverImpl(fetcher, regionMapper);
                }
            default:
                {
                    TosType tosType = TosType.BEHAVIOUR;
                    // Checks the fixed terms type for null before it is passed on.
                    dagger.internal.Preconditions.checkNotNullFromProvides(tosType);
                    EventHandler eventHandler = (EventHandler) this.dependency.get();
                    Tracker2 tracker = (Tracker2) this.helper.get();
                    return new ToSDisclaimerModelImpl(tosType, eventHandler, tracker);
                }
        }
    }
}
