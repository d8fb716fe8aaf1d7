/*
 * Gives a no-argument function whose kind picks the action it runs on the untyped target: 0
 * dispatches a ToS link intent, 1 converts a shop type to a search value, and any other kind emits
 * a bottom-reached intent.
 */
package app.ui.bindings4

import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl
import it.subito.syvonex.impl.ui.model.SyvoNexViewIntent
import it.subito.shops.api.models.ShopType
import it.subito.tos.impl.widget.ToSSignUpViewImpl
import it.subito.tos.impl.widget.ToSSignUpViewIntent

/** Callback shared by several screens; [kind] selects the action it runs. */
class ActionCallback(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val o = target
        // Each branch casts the target to the type it needs, so pairing a kind with a target of
        // another type throws ClassCastException when the callback is invoked.
        return when (kind) {
            0 -> {
                o as ToSSignUpViewImpl
                // Unlike kind 0 in the other callbacks, this reads the constraint terms string and
                // sends it through dispatchViewIntent.
                val scope = o.context.getString(R.string.sign_up_constraint_tos_terms)
                o.dispatchViewIntent(ToSSignUpViewIntent.ToSLinkClicked(scope))
                Unit
            }

            1 -> {
                o as ShopType
                ShopType.toSearchValue(o)
            }

            else -> {
                o as SyvoNexModelImpl
                o.emitIntent(SyvoNexViewIntent.BottomReached)
                Unit
            }
        }
    }
}
