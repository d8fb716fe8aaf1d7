/*
 * Forwards each geography query to GeoGosService on the provider's IO dispatcher and returns the
 * service's Either result unchanged, whether it is a success or a network error.
 */
package it.subito.geogos.impl.remote

import app.core.Either
import app.geo.ZipCodeNetworkModel
import network.NetworkError as NetworkError2
import it.subito.geogos.api.model.GeoSuggestions
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Default [GeoGosRemoteDataSource] implementation.
 */
internal class GeoGosRemoteDataSourceImpl(
    private val contextProvider: DispatcherProvider,
    private val geoGosService: GeoGosService
) : GeoGosRemoteDataSource {

    /**
     * Retrofit leaves a null geoType out of the request, so the search is then not filtered by
     * type.
     */
    override suspend fun geoByFriendlyName(
        friendlyName: String,
        geoType: String?,
        limit: Int
    ): Either<NetworkError2, GeoSuggestions> =
        withContext(contextProvider.getIoDispatcher()) {
            geoGosService.searchByFriendlyName(friendlyName, geoType, limit)
        }


    override suspend fun getZipCodes(
        query: String,
        limit: Int
    ): Either<NetworkError2, List<ZipCodeNetworkModel>> = withContext(contextProvider.getIoDispatcher()) {
        geoGosService.searchZipCodes(query, limit)
    }

    /**
     * Hits the same v1/geo/search endpoint as geoByFriendlyName, but sends the term as the key
     * parameter instead of friendly_name.
     */
    override suspend fun geoAutocomplete(
        term: String,
        limit: Int
    ): Either<NetworkError2, GeoSuggestions> =
        withContext(contextProvider.getIoDispatcher()) {
            geoGosService.searchByKey(term, limit)
        }
}
