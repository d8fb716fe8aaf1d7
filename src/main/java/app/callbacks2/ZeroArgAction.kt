/*
 * Builds a no-argument function that runs one of five actions on a target chosen by integer case.
 * Most cases return Unit, while case 2 returns a value and case 3 returns whatever
 * showTabErrorTerms returns.
 */
package app.callbacks2

import android.os.Parcelable
import it.subito.adin.impl.informative.InformativeActivity
import it.subito.adin.impl.informative.InformativeViewIntent
import it.subito.adinshipment.impl.ShippingComposeActivity
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.cart.CartActivity
import it.subito.settings.tos.impl.TermsOfServiceFragment

// No-argument callback; [kind] selects the action run on [target].
class ZeroArgAction(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds outside 0..3 treat the target as a nullable function and call it only when
        // non-null. Its result is discarded, and Unit is returned either way.
        return when (kind) {
            0 -> {
                (target as ShippingComposeActivity).finish()
                Unit
            }
            1 -> {
                (target as InformativeActivity).dispatch(InformativeViewIntent.OnContinueButtonClicked)
                Unit
            }
            // The result is null when the extra is absent or is not a PromoteEntryPoint.
            2 -> (target as CartActivity).intent
                .getParcelableExtra<Parcelable>("key_promote_entry_point") as? PromoteEntryPoint
            3 -> TermsOfServiceFragment.showTabErrorTerms(target as TermsOfServiceFragment)
            else -> {
                (target as (() -> Any?)?)?.invoke()
                Unit
            }
        }
    }
}
