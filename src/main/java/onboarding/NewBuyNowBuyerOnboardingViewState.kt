/*
 * Holds the onboarding screen's optional call-to-action string resource; equality and hashing
 * depend only on that id.
 */
package onboarding

import androidx.annotation.StringRes
import app.mvi.ViewState2

class  NewBuyNowBuyerOnboardingViewState(
    @StringRes val ctaLabel: Int? = null
) : ViewState2  {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewBuyNowBuyerOnboardingViewState) return false
        if (ctaLabel != other.ctaLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // The resource id serves as its own hash, and null hashes as 0, the same as an id of 0.
        return ctaLabel ?: 0
    }

    override fun toString(): String {
        return "NewBuyNowBuyerOnboardingViewState(ctaLabel=$ctaLabel)"
    }
}
