package promote.input

import app.core.Either
import app.event.SuspendTransformer
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee

/**
 * Needs only a category, and yields its Fee (none for a category without one) or a PromoteException.
 */
interface PromoteFeeUseCase : SuspendTransformer<PromoteFeeUseCase.PromoteFeeInput, Either<PromoteException, Fee?>> {

    data class PromoteFeeInput(val categoryId: String) {

        override fun toString(): String = "Input(categoryId=$categoryId)"

    }

}
