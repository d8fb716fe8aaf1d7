/*
 * Observes LiveData values and uses priority to route each one: 0, 2 and the default pass a
 * one-shot value to a static handler of the sign-up model, the delete-reasons dialog or the
 * change-password model; 1 renders a promote-carousel state on its view; 3 consumes a side effect
 * and starts the PayPal modal intent from the target as a Context.
 */
package app.ui.bindings4

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselState
import it.subito.home.impl.widgets.promotecarousel.PromoteCarouselViewImpl
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsDialogFragment
import it.subito.evmerio.impl.AdEvmeRioSideEffect
import it.subito.settings.changepassword.impl.ChangePasswordModelImpl
import it.subito.tos.impl.widget.ToSSignUpModelImpl

/** Observer shared by several screens; [priority] selects the screen it forwards to. */
class SwitchObserver(val target: Any?, val priority: Int) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        val t = target
        when (priority) {
            0 -> ToSSignUpModelImpl.onOneShotEvent(t as ToSSignUpModelImpl, event as OneShotValue<*>)
            1 -> PromoteCarouselViewImpl.renderState(t as PromoteCarouselViewImpl, event as PromoteCarouselState)
            // The run block only scopes the typed locals; its result is discarded because
            // onChanged returns Unit.
            2 -> run {
                val ta: DeleteReasonsDialogFragment = t as DeleteReasonsDialogFragment
                val ev: OneShotValue<*> = event as OneShotValue<*>
                DeleteReasonsDialogFragment.onOneShotEvent(ta, ev)
            }

            3 -> run {
                val ev: OneShotValue<AdEvmeRioSideEffect> =
                    event as OneShotValue<AdEvmeRioSideEffect>

                // A null payload is ignored; OpenPayPalModal is the only effect handled, and any
                // other effect throws NoWhenBranchMatchedException.
                val payload: AdEvmeRioSideEffect? = ev.consume()
                if (payload != null) {
                    when (payload) {
                        is AdEvmeRioSideEffect.OpenPayPalModal -> {
                            // The target must be a Context here, and startActivity receives the
                            // intent carried by the effect.
                            val ta: Context = t as Context
                            val intent: Intent = payload.intent
                            ta.startActivity(intent)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> ChangePasswordModelImpl.onOneShotEvent(t as ChangePasswordModelImpl, event as OneShotValue<*>)
        }
    }
}
