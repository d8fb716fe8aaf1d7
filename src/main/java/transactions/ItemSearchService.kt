/*
 * Declares a suspending search by coordinates and query that returns either a TransactionException
 * or a list of ServicePoint.
 */
package transactions

interface ItemSearchService {

    suspend fun searchItems(
        latitude: Double,
        longitude: Double,
        query: String,
        categories: List<shipping.carrierrate.CarrierRate>?,
        sorting: String?,
    ): app.core.Either<it.subito.transactions.api.common.exceptions.TransactionException,
        List<it.subito.transactions.api.common.domain.ServicePoint>>
}
