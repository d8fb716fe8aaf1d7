/*
 * Gives a no-argument function whose kind picks the result: 0 dispatches a ToS link intent with
 * the sign-up terms string and returns Unit, 1 returns a FiltersCounter's full_spacing dimension
 * in pixels, and any other kind returns the effects stream built for a terms-of-service view
 * model.
 */
package app.ui.bindings4

import it.subito.selvora.impl.FiltersCounter
import it.subito.settings.tos.impl.TermsOfServiceViewModel
import it.subito.tos.impl.widget.ToSSignUpViewImpl
import it.subito.tos.impl.widget.ToSSignUpViewIntent

/** Callback shared by several screens; [kind] selects the value it produces. */
class ResourceCallback(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val o = target
        return when (kind) {
            0 -> {
                o as ToSSignUpViewImpl
                val scope = o.context.getString(R.string.sign_up_tos_terms)
                o.dispatchIntent(ToSSignUpViewIntent.ToSLinkClicked(scope))
                Unit
            }

            1 -> {
                o as FiltersCounter
                o.resources.getDimensionPixelSize(R.dimen.full_spacing)
            }

            else -> {
                o as TermsOfServiceViewModel
                TermsOfServiceViewModel.createEffectsStream(o)
            }
        }
    }
}
