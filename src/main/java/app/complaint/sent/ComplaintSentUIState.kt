/*
 * Holds the complaint-sent view state, which is only the vertical and defaults to Subito.
 * Equality, hashing and the text form depend on the vertical alone, so states built from the same
 * vertical compare equal.
 */
package app.complaint.sent

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.mviarchitecture.api.MVIViewState
import it.subito.vertical.api.Vertical

@StabilityInferred(parameters = 1)
class ComplaintSentUIState(internal val vertical: Vertical = Vertical.Subito) : MVIViewState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComplaintSentUIState) return false

        if (vertical != other.vertical) return false

        return true
    }

    override fun hashCode(): Int {
        return vertical.hashCode()
    }

    override fun toString(): String {
        return "ComplaintSentUIState(vertical=$vertical)"
    }
}
