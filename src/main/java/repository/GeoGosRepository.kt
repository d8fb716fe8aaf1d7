package repository

import app.core.Either
import app.result.Failure
import it.subito.geogos.api.model.GeoSuggestions
import it.subito.geogos.api.model.zipcode.ZipCode
import network.kind.ConnectionKind

/**
 * Places and zip codes: those saved on the device, and pages of them from the geo service.
 */
interface GeoGosRepository {

    /** The saved zip codes that match [query]. */
    suspend fun requestData(query: String): List<ZipCode>

    /** Every saved zip code. */
    suspend fun getAllZipCodes(): List<ZipCode>

    /** A page of the zip codes that match [query] from the service, saved as they arrive. */
    suspend fun requestPage(query: String, page: Int): Either<ConnectionKind, List<ZipCode>>

    /** The places whose friendly name is [name], of the type [friendlyName]. */
    suspend fun requestItem(name: String, friendlyName: String?, page: Int): Either<Failure, GeoSuggestions>
}
