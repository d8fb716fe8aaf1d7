/*
 * Observes one-shot values and acts on them according to kind. For the carousel it consumes the
 * value and starts the promote flow activity from the target context; otherwise it hands the value
 * to the delete reasons view model's intent observer.
 */
package it.subito.home.impl.widgets.promotecarousel

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsViewIntent
import it.subito.syvonex.impl.delete.mvi.DeleteReasonsViewModel

class SideEffectObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any> {
    // kind 0 handles the promote carousel side effects; any other kind forwards to DeleteReasonsViewModel
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // Kind must match the target: kind 0 needs a Context target, or the cast on the
                // next line throws.
                val oneShotValue = value as OneShotValue<PromoteCarouselSideEffect>
                val context = target as Context
                when (val content = oneShotValue.consume()) {
                    is PromoteCarouselSideEffect.OpenPromoteFlow ->
                        context.startActivity(content.intent)

                    // A null result from consume starts no activity.
                    null -> {}
                }
            }
            else -> {
                (target as DeleteReasonsViewModel).viewIntentObserver.onChanged(value as OneShotValue<DeleteReasonsViewIntent>)
            }
        }
    }
}
