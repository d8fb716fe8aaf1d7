/*
 * A Dagger factory that builds a new GeoGosRemoteDataSourceImpl on every get() call. It takes the
 * DispatcherProvider from threadApiProvider and the GeoGosService from homeViewStateProvider, as
 * the casts show, whatever the field names suggest.
 */
package it.subito.geogos.impl.remote;

import app.home.advbottom.AdvBottomProvider;
import dagger.internal.Factory;
import it.subito.thread.api.DispatcherProvider;
import service.ServiceProvider;

public final class RemoteDataProvider implements Factory {
    private final AdvBottomProvider threadApiProvider;
    private final ServiceProvider homeViewStateProvider;

    public RemoteDataProvider(AdvBottomProvider threadApi, ServiceProvider homeViewState) {
        this.threadApiProvider = threadApi;
        this.homeViewStateProvider = homeViewState;
    }

    @Override
    public final Object get() {
        DispatcherProvider dispatcherProvider = (DispatcherProvider)this.threadApiProvider.get();
        GeoGosService geoGosService = (GeoGosService)this.homeViewStateProvider.get();
        // Nothing is cached, so each call reads both providers again and returns a distinct
        // instance.
        return new GeoGosRemoteDataSourceImpl(dispatcherProvider, geoGosService);
    }
}
