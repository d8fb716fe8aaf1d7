/*
 * Contract for deciding how an ad deletion proceeds: either delete directly or first show the
 * pick-a-buyer screen. process delegates to execute, so the use case also works as a
 * SuspendTransformer.
 */
package it.subito.syvonex.impl.delete

import ads2.UserAd
import app.event.SuspendTransformer

interface DeleteActionUseCase : SuspendTransformer<DeleteActionUseCase.DeleteActionInput, DeleteActionUseCase.DeleteActionResult> {

    suspend fun execute(input: DeleteActionInput): DeleteActionResult

    override suspend fun process(input: DeleteActionInput): DeleteActionResult = execute(input)

    sealed interface DeleteActionResult {

        data class DeleteAd(
            val deleteReason: DeleteReason,
        ) : DeleteActionResult

        data class ShowPickABuyer(
            val deleteReason: DeleteReason,
            val userSdrn: String,
            val itemSdrn: String,
            val title: String,
        ) : DeleteActionResult
    }

    data class DeleteActionInput(val userAd: UserAd, val deleteReason: DeleteReason) {
        /**
         * Prints with the shorter Input prefix instead of the class name.
         */
        override fun toString(): String = "Input(userAd=$userAd, deleteReason=$deleteReason)"
    }
}
