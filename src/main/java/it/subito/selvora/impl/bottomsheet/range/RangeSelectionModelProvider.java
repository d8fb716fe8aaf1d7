/*
 * Builds a RangeSelectionModelImpl for dependency injection. get() reads eleven providers, casts
 * each result to the type the constructor expects and passes them in one fixed order. Nothing is
 * cached, so every get() call asks every provider again and returns a new model.
 */
package it.subito.selvora.impl.bottomsheet.range;

import app.search2.ControlState;
import app.error2.NetworkFilterSource;
import app.factories.CategoryArgProvider;
import app.factories.DatasourceArgProvider;
import factories.HintArgProvider;
import app.factories.MinDatasourceArgProvider;
import app.factories.PaymentCoordinatorProvider;
import app.factories.SelectedIdArgProvider;
import org.jetbrains.annotations.NotNull;
import providers.SearchModeProvider;
import search.SearchMode;
import app.providers2.SubscriptionProvider;
import ad.targeting.ProviderFactory;
import feature.toggles.HoustonTracker;
import app.tracking.event.Tracker2;

public final class RangeSelectionModelProvider implements dagger.internal.Factory {

    /**
     * Yields the HoustonTracker that get() passes as the model's ninth argument.
     */
    @NotNull
    private final SubscriptionProvider configProvider;

    /**
     * Yields the ControlState passed tenth, right before the Tracker2 from settingsProvider.
     */
    @NotNull
    private final dagger.internal.Provider dependencyProvider;

    /**
     * Yields the NetworkFilterSource that get() passes eighth.
     */
    @NotNull
    private final ProviderFactory errorProvider;

    @NotNull
    private final SearchModeProvider filterProvider;

    @NotNull
    private final HintArgProvider hintProvider;

    @NotNull
    private final PaymentCoordinatorProvider maxLabelProvider;

    @NotNull
    private final MinDatasourceArgProvider minLabelProvider;

    @NotNull
    private final CategoryArgProvider rangeTitleProvider;

    /**
     * Yields the Tracker2 passed last to the model.
     */
    @NotNull
    private final dagger.internal.Provider settingsProvider;

    @NotNull
    private final SelectedIdArgProvider unitProvider;

    @NotNull
    private final DatasourceArgProvider valuesProvider;

    /**
     * dependencyProvider and settingsProvider share the type dagger.internal.Provider. Swapping them still compiles,
     * but get() then fails at the ControlState and Tracker2 casts.
     */
    public RangeSelectionModelProvider(@NotNull CategoryArgProvider rangeTitleProvider, @NotNull SearchModeProvider filterProvider, @NotNull MinDatasourceArgProvider minLabelProvider, @NotNull PaymentCoordinatorProvider maxLabelProvider, @NotNull SelectedIdArgProvider unitProvider, @NotNull DatasourceArgProvider valuesProvider, @NotNull HintArgProvider hintProvider, @NotNull ProviderFactory errorProvider, @NotNull SubscriptionProvider configProvider, @NotNull dagger.internal.Provider dependencyProvider, @NotNull dagger.internal.Provider settingsProvider) {
        // Parameter order mirrors the argument order in get(), so a provider's place in the
        // constructor is also its place in the model's constructor.
        this.rangeTitleProvider = rangeTitleProvider;
        this.filterProvider = filterProvider;
        this.minLabelProvider = minLabelProvider;
        this.maxLabelProvider = maxLabelProvider;
        this.unitProvider = unitProvider;
        this.valuesProvider = valuesProvider;
        this.hintProvider = hintProvider;
        this.errorProvider = errorProvider;
        this.configProvider = configProvider;
        this.dependencyProvider = dependencyProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    @NotNull
    public final RangeSelectionModelImpl get() {
        // Each provider is read once, in constructor order. A cast throws ClassCastException here
        // if a provider yields another type, before any model is built, and a failing provider
        // aborts get() with nothing returned.
        String str = (String) this.rangeTitleProvider.get();
        SearchMode searchMode = (SearchMode) this.filterProvider.get();
        String str2 = (String) this.minLabelProvider.get();
        String str3 = (String) this.maxLabelProvider.get();
        String str4 = (String) this.unitProvider.get();
        String str5 = (String) this.valuesProvider.get();
        String str6 = (String) this.hintProvider.get();
        NetworkFilterSource networkFilterSource = (NetworkFilterSource) this.errorProvider.get();
        HoustonTracker houstonTracker = (HoustonTracker) this.configProvider.get();
        // Arguments are positional. Six of them are Strings, so swapping two String providers
        // compiles and passes wrong values silently. The last two come from the two dagger.internal.Provider providers
        // and are told apart only by position.
        return new RangeSelectionModelImpl(str, searchMode, str2, str3, str4, str5, str6, networkFilterSource, houstonTracker, (ControlState) this.dependencyProvider.get(), (Tracker2) this.settingsProvider.get());
    }
}
