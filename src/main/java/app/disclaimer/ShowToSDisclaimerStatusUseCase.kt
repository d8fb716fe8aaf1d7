package app.disclaimer

import app.core.Either
import app.outcome.TosType

/**
 * Whether the disclaimer of a kind of terms of service is to be shown now: Right to show it, Left
 * with the reason not to.
 */
interface ShowToSDisclaimerStatusUseCase {
    suspend operator fun invoke(termOfServiceType: TosType): Either<DisclaimerNotShownReason, Unit>
}
