/*
 * Produces the fee list for a promote entry point, either from the data source or as a fixed empty
 * result.
 */
package promote.fees

import app.core.Either
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import it.subito.promote.impl.networking.PurchaseDataSourceImpl
import promote.input.PromoteFeesUseCase

internal class FeeListUseCase(
    private val dataSource: PurchaseDataSourceImpl
) : PromoteFeesUseCase {

    override suspend fun process(input: PromoteFeesUseCase.PromoteFeesInput): Either<PromoteException, List<Fee>> {
        val entryPoint = input.entryPoint
        // Manage-ads and homepage entry points get an empty list without any data source call.
        return if (entryPoint == PromoteEntryPoint.MANAGE_ADS || entryPoint == PromoteEntryPoint.HOMEPAGE) {
            Either.Right(emptyList())
        } else {
            // A successful null result from the data source becomes an empty list.
            dataSource.getFees(entryPoint, input.categoryId, input.adId).map { it.orEmpty() }
        }
    }
}
