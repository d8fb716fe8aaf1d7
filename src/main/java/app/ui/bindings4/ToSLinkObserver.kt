/*
 * Consumes each one-shot sign-up side effect and, for OpenToS, opens its URL through the view's
 * tabs controller.
 */
package app.ui.bindings4

import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.tos.impl.widget.ToSSignUpSideEffect
import it.subito.tos.impl.widget.ToSSignUpViewImpl

/** Opens the terms of service link requested by the sign-up widget. */
class ToSLinkObserver(val view: ToSSignUpViewImpl) : Observer<OneShotValue<ToSSignUpSideEffect>> {
    override fun onChanged(event: OneShotValue<ToSSignUpSideEffect>) {
        val evt = event
        // A null result from consume() means there is nothing to handle; OpenToS is the only
        // effect handled, and any other effect throws NoWhenBranchMatchedException.
        val effect = evt.consume()
        if (effect != null) {
            when (effect) {
                is ToSSignUpSideEffect.OpenToS -> {
                    val tstmp = view.tabsController
                    tstmp.launchUrl(effect.url)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
