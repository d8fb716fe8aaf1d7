/*
 * Declares a suspend transformer that takes an entry point, a category and an optional ad id, and
 * yields either a PromoteException or a list of fees.
 */
package promote.input

import app.core.Either
import app.event.SuspendTransformer
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.api.model.Fee

interface PromoteFeesUseCase : SuspendTransformer<PromoteFeesUseCase.PromoteFeesInput, Either<PromoteException, List<Fee>>> {

    data class PromoteFeesInput(
        val entryPoint: PromoteEntryPoint,
        val categoryId: String,
        val adId: String?,
    ) {

        /**
         * The text form uses the name Input, not PromoteFeesInput.
         */
        override fun toString(): String = "Input(entryPoint=$entryPoint, categoryId=$categoryId, adId=$adId)"

    }

}
