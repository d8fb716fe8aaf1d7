/*
 * Holds the complaint-sent business-logic state, which is only the vertical and defaults to
 * Subito. Equality, hashing and the text form all use the vertical alone. FactoryRouter maps it to
 * ComplaintSentUIState.
 */
package app.complaint.sent

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.mviarchitecture.api.MVIIntent
import it.subito.vertical.api.Vertical

@StabilityInferred(parameters = 0)
class ComplaintSentBusinessLogicState(
    internal val vertical: Vertical = Vertical.Subito
) : MVIIntent {

    /**
     * Two states with the same vertical compare equal, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplaintSentBusinessLogicState) return false

        if (vertical != other.vertical) return false

        return true
    }

    override fun hashCode(): Int {
        return vertical.hashCode()
    }

    override fun toString(): String {
        return "ComplaintSentBusinessLogicState(vertical=$vertical)"
    }
}
