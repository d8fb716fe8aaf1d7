/*
 * Looks up a single fee, possibly null, by passing the input's entry point, category, fee type and
 * ad id to the data source and returning its Either result unchanged.
 */
package promote.fees

import app.core.Either
import app.event.SuspendTransformer
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee
import it.subito.promote.impl.networking.PurchaseDataSourceImpl
import promote.input.PromoteInput

internal class PromoteFeeUseCase(
    private val dataSource: PurchaseDataSourceImpl
) : SuspendTransformer<PromoteInput, Either<PromoteException, Fee?>> {

    override suspend fun process(input: PromoteInput): Either<PromoteException, Fee?> {
        return dataSource.getFee(input.entryPoint, input.categoryId, input.feeType, input.adId)
    }
}
