/*
 * Dagger factory that builds a new SingleSelectionModelImpl on every get(), reading one value from
 * each of its eleven providers. Each value is cast to the type of the constructor slot it fills:
 * three Strings, a SearchMode, an unboxed Boolean, two Strings, then NetworkFilterSource,
 * HoustonTracker, ControlState and EventTracker.
 */
package it.subito.selvora.impl.bottomsheet.single;

import app.screen.args.GalleryArgumentProvider;
import app.search2.ControlState;
import app.error2.NetworkFilterSource;
import app.factories.AdTypeArgProvider;
import app.factories.CategoryFactory;
import app.factories.FilterOriginArgProvider;
import feature.toggles.HoustonTracker;
import app.di.fragments.SavedSectionsFactory;
import app.di.fragments.ScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.providers2.SubscriptionProvider;
import search.SearchMode;
import ad.targeting.ProviderFactory;
import tracking.EventTracker;
import transactions.toggles.MultiTypeProvider;

public final class SingleSelectionModelProvider implements Factory {
    private final AdTypeArgProvider titleProvider;
    private final CategoryFactory subtitleProvider;
    private final MultiTypeProvider keyProvider;
    private final FilterOriginArgProvider filterProvider;
    /**
     * Its value becomes the boolean fifth constructor argument after unboxing.
     */
    private final SavedSectionsFactory enabledProvider;
    private final ScreenFactory hintProvider;
    private final GalleryArgumentProvider emptyTextProvider;
    private final ProviderFactory iconProvider;
    private final SubscriptionProvider colorProvider;
    /**
     * Holds the controlStateProvider argument; get() casts its value to ControlState.
     */
    private final Provider themeProvider;
    /**
     * Holds the eventTrackerProvider argument; get() casts its value to EventTracker.
     */
    private final Provider stringsProvider;

    /**
     * Arguments are stored as given, with no null checks, so a null provider fails only when get()
     * calls it.
     */
    public SingleSelectionModelProvider(AdTypeArgProvider adTypeArgProvider, CategoryFactory categoryFactory, MultiTypeProvider multiTypeProvider, FilterOriginArgProvider filterOriginArgProvider, SavedSectionsFactory savedSectionsFactory, ScreenFactory screenFactory, GalleryArgumentProvider galleryArgumentProvider, ProviderFactory providerFactory, SubscriptionProvider subscriptionProvider, Provider controlStateProvider, Provider eventTrackerProvider) {
        this.titleProvider = adTypeArgProvider;
        this.subtitleProvider = categoryFactory;
        this.keyProvider = multiTypeProvider;
        this.filterProvider = filterOriginArgProvider;
        this.enabledProvider = savedSectionsFactory;
        this.hintProvider = screenFactory;
        this.emptyTextProvider = galleryArgumentProvider;
        this.iconProvider = providerFactory;
        this.colorProvider = subscriptionProvider;
        this.themeProvider = controlStateProvider;
        this.stringsProvider = eventTrackerProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in constructor order on every call, so no value is cached between
        // calls; a wrong type throws ClassCastException, and a null Boolean throws
        // NullPointerException when unboxed.
        return new SingleSelectionModelImpl((String) this.titleProvider.get(), (String) this.subtitleProvider.get(), (String) this.keyProvider.get(), (SearchMode) this.filterProvider.get(), ((Boolean) this.enabledProvider.get()).booleanValue(), (String) this.hintProvider.get(), (String) this.emptyTextProvider.get(), (NetworkFilterSource) this.iconProvider.get(), (HoustonTracker) this.colorProvider.get(), (ControlState) this.themeProvider.get(), (EventTracker) this.stringsProvider.get());
    }
}
