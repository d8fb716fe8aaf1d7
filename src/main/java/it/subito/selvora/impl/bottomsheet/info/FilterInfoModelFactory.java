/*
 * Builds a FilterInfoModelImpl on demand from nine injected providers. The constructor only stores
 * them, so nothing is read until get() runs. Each get() call reads every provider afresh, casts
 * each value to the type the model takes, and returns a new model with its own new
 * VerticalInteractor.
 */
package it.subito.selvora.impl.bottomsheet.info;

import app.address.Provider2;
import app.address.Provider3;
import app.di.providers.ArgumentProvider;
import app.di2.SwitchingProvider;
import app.factories.FilterInfoProvider;
import app.factories.FilterOriginProvider;
import app.features.di.UseCaseProvider;
import app.search.SearchTermHandler;
import app.search2.ControlState;
import app.tracking.event.Tracker2;
import arguments.DeepLinkArgsProvider;
import arguments.FlowArgsProvider;
import ordering.ErrorMapper;
import vertical.VerticalInteractor;
import search.SearchMode;

public final class FilterInfoModelFactory implements Provider2 {
    private final ArgumentProvider titleProvider;
    private final DeepLinkArgsProvider subtitleProvider;
    private final FlowArgsProvider descriptionProvider;
    private final FilterInfoProvider iconProvider;
    private final FilterOriginProvider filterProvider;
    private final SwitchingProvider ctaProvider;
    private final Provider3 counterProvider;
    private final Provider3 listProvider;
    private final UseCaseProvider visibilityProvider;

    /**
     * Only stores providers; none is called here, so building the factory reads no values.
     */
    public FilterInfoModelFactory(ArgumentProvider titleProvider, DeepLinkArgsProvider subtitleProvider, FlowArgsProvider descriptionProvider, FilterInfoProvider iconProvider, FilterOriginProvider filterProvider, SwitchingProvider ctaProvider, Provider3 counterProvider, Provider3 listProvider, UseCaseProvider visibilityProvider, ErrorMapper errorMapper) {
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.descriptionProvider = descriptionProvider;
        this.iconProvider = iconProvider;
        this.filterProvider = filterProvider;
        this.ctaProvider = ctaProvider;
        this.counterProvider = counterProvider;
        this.listProvider = listProvider;
        this.visibilityProvider = visibilityProvider;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a provider yields another type. Values do not
        // follow the field names: counterProvider supplies the ControlState, listProvider the
        // Tracker2 and visibilityProvider the SearchTermHandler. Keep positions aligned with the
        // model's constructor when editing; five arguments are Strings, so a swap still compiles.
        return new FilterInfoModelImpl((String) titleProvider.get(), (String) subtitleProvider.get(), (String) descriptionProvider.get(), (String) iconProvider.get(), (SearchMode) filterProvider.get(), (String) ctaProvider.get(), (ControlState) counterProvider.get(), (Tracker2) listProvider.get(), (SearchTermHandler) visibilityProvider.get(), new VerticalInteractor());
    }
}
