/*
 * Holds one onboarding entry for Compose: an icon given as a drawable resource id, plus its title
 * and body text.
 */
package app.transactions.wiring

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
data class BrameLinOnboardingItem(@DrawableRes val iconResId: Int, val title: String, val body: String) {

    /**
     * Prints the name NewBrameLinOnboardingItem, not this class's name.
     */
    override fun toString(): String =
        "NewBrameLinOnboardingItem(iconResId=$iconResId, title=$title, body=$body)"

}
