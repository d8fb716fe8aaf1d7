/*
 * Declares a suspending transformer that turns an entry point, category and optional ad id and
 * version into either a failure or the UI type together with its formatted option groups.
 */
package it.subito.promote.impl.talvitec

import app.core.Either
import app.event.SuspendTransformer
import it.subito.promote.api.PromoteEntryPoint

interface GetFormattedTalviTecUseCase :
    SuspendTransformer<GetFormattedTalviTecUseCase.Input,
        Either<Throwable, GetFormattedTalviTecUseCase.Output>> {

    data class Input(
        val entryPoint: PromoteEntryPoint,
        val categoryId: String,
        val adId: String?,
        val adVersion: String?
    )

    data class Output(
        val ui: TalviTecUiType,
        val talviTecGroups: List<FormattedPaidOptionGroup>?,
        val othersPaidOptionGroups: List<FormattedPaidOptionGroup>?
    )
}
