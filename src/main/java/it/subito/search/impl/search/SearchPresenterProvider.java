/*
 * Dagger factory that assembles a SearchAdsPagingImpl from six stored providers plus two
 * collaborators it constructs itself. The constructor only keeps the providers. get() resolves
 * each one in a fixed order, casts each result to the type the paging object needs, and passes
 * everything to the SearchAdsPagingImpl constructor in that same order.
 */
package it.subito.search.impl.search;

import app.home.advbottom.AdvBottomProvider;
import errors.ErrorMapper;
import vertical.VerticalInteractor;
import ads.display.ItemMapper;
import itemmapping.ItemMapperProvider;
import it.subito.thread.api.DispatcherProvider;
import toggles.listing.GeoBoostToggle;
import app.screen.args.ScreenDependencyProvider;
import scoring.Scorer;
import scoringdi.ScorerProvider;
import searchapi.SearchApiProvider;
import app.search.network.SearchApi;
import toggleproviders.PhoneNumberMaskEnabledToggleProvider;
import toggles.addetail.PhoneNumberMaskEnabledToggle;

/**
 * Builds a new SearchAdsPagingImpl on every get(), fetching each dependency afresh from its
 * provider.
 */
public final class SearchPresenterProvider implements dagger.internal.Factory {

    private final SearchApiProvider searchApiProvider;
    /**
     * Despite the field name, this is an AdvBottomProvider; get() casts its result to
     * DispatcherProvider, and any other type throws ClassCastException there.
     */
    private final AdvBottomProvider dispatcherProvider;
    private final ItemMapperProvider itemMapperProvider;
    private final ScorerProvider scorerProvider;
    private final PhoneNumberMaskEnabledToggleProvider phoneNumberMaskEnabledToggleProvider;
    /**
     * get() casts its result to GeoBoostToggle, so it must produce that type.
     */
    private final ScreenDependencyProvider geoBoostToggleProvider;

    /**
     * Stores providers without calling them, so no dependency is resolved until get() runs.
     */
    public SearchPresenterProvider(
            SearchApiProvider searchApiProvider,
            AdvBottomProvider dispatcherProvider,
            SingletonProvider2 paramsMapperProvider,
            ItemMapperProvider itemMapperProvider,
            ScorerProvider scorerProvider,
            PhoneNumberMaskEnabledToggleProvider phoneNumberMaskEnabledToggleProvider,
            ErrorMapper errorMapperProvider,
            ScreenDependencyProvider geoBoostToggleProvider) {
        super();
        this.searchApiProvider = searchApiProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.scorerProvider = scorerProvider;
        this.phoneNumberMaskEnabledToggleProvider = phoneNumberMaskEnabledToggleProvider;
        this.geoBoostToggleProvider = geoBoostToggleProvider;
    }

    @Override
    public final Object get() {
        // Every cast below throws ClassCastException if a provider returns a different type, and
        // the paging object is then never built.
        SearchApi searchApi = (SearchApi)this.searchApiProvider.get();
        DispatcherProvider dispatcher = (DispatcherProvider)this.dispatcherProvider.get();
        // Built with new on each call rather than taken from a provider, so every paging object
        // gets its own mapper.
        AdSearchParamsMapper paramsMapper = new AdSearchParamsMapper();
        ItemMapper itemMapper = (ItemMapper)this.itemMapperProvider.get();
        Scorer scorer = (Scorer)this.scorerProvider.get();
        PhoneNumberMaskEnabledToggle phoneNumberMaskEnabledToggle = (PhoneNumberMaskEnabledToggle)this.phoneNumberMaskEnabledToggleProvider.get();
        // A freshly constructed VerticalInteractor goes in the seventh constructor position, under
        // the local name errorMapper.
        VerticalInteractor errorMapper = new VerticalInteractor();
        GeoBoostToggle geoBoostToggle = (GeoBoostToggle)this.geoBoostToggleProvider.get();
        // Arguments follow the order in which they were resolved above: the mapper is third and
        // the VerticalInteractor seventh.
        return new SearchAdsPagingImpl(searchApi, dispatcher, paramsMapper, itemMapper, scorer, phoneNumberMaskEnabledToggle, errorMapper, geoBoostToggle);
    }
}
