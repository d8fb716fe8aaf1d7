/*
 * Dagger factory that builds a SearchDataSourceImpl. get() pulls the search and deeplink APIs, the
 * dispatcher, the state builder and the phone number mask toggle from five stored providers,
 * casting each one. It also creates a params mapper directly. Each get() call produces a separate
 * data source.
 */
package it.subito.search.impl.search;

import app.home.advbottom.AdvBottomProvider;
import app.factories.AdTypeArgProvider;
import it.subito.thread.api.DispatcherProvider;
import searchapi.DeeplinkApiProvider;
import searchapi.SearchApiProvider;
import app.search.network.DeeplinkApi;
import app.search.network.SearchApi;
import state.StateBuilder;
import toggleproviders.PhoneNumberMaskEnabledToggleProvider;
import toggles.addetail.PhoneNumberMaskEnabledToggle;

public final class SearchRepositoryProvider implements dagger.internal.Factory {

    private final SearchApiProvider searchApiProvider;
    private final DeeplinkApiProvider deeplinkApiProvider;
    private final AdvBottomProvider dispatcherProvider;
    /**
     * Despite the field name, this is an AdTypeArgProvider; get() casts its result to
     * StateBuilder.
     */
    private final AdTypeArgProvider stateBuilderProvider;
    private final PhoneNumberMaskEnabledToggleProvider phoneNumberMaskEnabledToggleProvider;

    /**
     * Only records the providers; none is called before get().
     */
    public SearchRepositoryProvider(
            SearchApiProvider searchApiProvider,
            DeeplinkApiProvider deeplinkApiProvider,
            SingletonProvider2 paramsMapperProvider,
            AdvBottomProvider dispatcherProvider,
            AdTypeArgProvider stateBuilderProvider,
            PhoneNumberMaskEnabledToggleProvider phoneNumberMaskEnabledToggleProvider) {
        super();
        this.searchApiProvider = searchApiProvider;
        this.deeplinkApiProvider = deeplinkApiProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.stateBuilderProvider = stateBuilderProvider;
        this.phoneNumberMaskEnabledToggleProvider = phoneNumberMaskEnabledToggleProvider;
    }

    @Override
    public final Object get() {
        SearchApi searchApi = (SearchApi)this.searchApiProvider.get();
        DeeplinkApi deeplinkApi = (DeeplinkApi)this.deeplinkApiProvider.get();
        // Created with new on each call rather than obtained through the params mapper provider.
        AdSearchParamsMapper adSearchParamsMapper = new AdSearchParamsMapper();
        DispatcherProvider dispatcher = (DispatcherProvider)this.dispatcherProvider.get();
        StateBuilder stateBuilder = (StateBuilder)this.stateBuilderProvider.get();
        PhoneNumberMaskEnabledToggle phoneNumberMaskEnabledToggle = (PhoneNumberMaskEnabledToggle)this.phoneNumberMaskEnabledToggleProvider.get();
        // The mapper sits third, between the two APIs and the dispatcher, matching the data source
        // constructor.
        return new SearchDataSourceImpl(
                searchApi, deeplinkApi, adSearchParamsMapper, dispatcher, stateBuilder, phoneNumberMaskEnabledToggle);
    }
}
