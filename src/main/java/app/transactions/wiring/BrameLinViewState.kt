/*
 * Wraps the onboarding items shown on screen as an immutable view state whose equality, hash and
 * text form depend only on the item list.
 */
package app.transactions.wiring

import androidx.compose.runtime.Immutable
import app.mvi.ViewState2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Immutable
class BrameLinViewState(val items: ImmutableList<BrameLinOnboardingItem> = emptyList<BrameLinOnboardingItem>().toImmutableList()) : ViewState2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BrameLinViewState) {
            return false
        }
        // Equality is delegated to the lists, so states holding equal items in the same order are
        // equal.
        if (this.items != other.items) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = "NewBrameLinViewState(items=$items)"

}
