package app.ui.navigation2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.wellanix.WellaNixViewState
import app.event.OneShotValue
import io.didomi.sdk.j7_2
import it.subito.home.impl.widgets.wellanix.WellaNixViewImpl
import it.subito.relatedads.impl.view.RelatedAdsSideEffect
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormIntent
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormModelImpl
import it.subito.userdata.impl.publicname.UserPublicNameDialogEffect
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment
import kotlin.jvm.functions.Function1
import android.content.Context

/**
 * Picks a handler by swicth. The runtime type of target must match the chosen branch, or the cast
 * throws ClassCastException.
 */
internal class SwitchObserver<T>(private val target: T, private val swicth: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (swicth) {
            0 -> {
                // A null owner means the fragment's view was destroyed, so the cached binding is
                // dropped.
                if (t as LifecycleOwner? == null) {
                    ViewBindingProperty.clearBinding(target as ViewBindingProperty<*>);
                }
            }

            1 -> {
                WellaNixViewImpl.setViewState(
                    target as WellaNixViewImpl,
                    t as WellaNixViewState
                )
            }

            2 -> {
                j7_2.A1(t, (target as Function1<Any?, Unit>))
            }

            3 -> {
                // consume() may return null, and then nothing runs.
                val sideEffect = (t as OneShotValue<RelatedAdsSideEffect>).consume()
                if (sideEffect != null) {
                    when (sideEffect) {
                        is RelatedAdsSideEffect.RunWithContext -> sideEffect.action(target as Context)
                    }
                }
            }

            4 -> {
                PayPalFormModelImpl.handleIntent(target as PayPalFormModelImpl,t as OneShotValue<PayPalFormIntent?>)
            }

            else -> {
                // Reached for every swicth value other than 0 to 4.
                UserPublicNameDialogFragment.handleEvent(target as UserPublicNameDialogFragment, t as OneShotValue<UserPublicNameDialogEffect?>)

            }

        }
    }
}
