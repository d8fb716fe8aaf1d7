/*
 * Turns a one-shot value observed from LiveData into a side effect on a Context. The wrapped value
 * is consumed, cast by the constructor's type code, and run. Code 0 handles LandeToAction; any
 * other code handles LastSearchAction.
 */
package it.subito.addetailtransactioninfo.impl

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.home.impl.widgets.lastsearch.LastSearchAction

// Shared observer: [type] selects which one-shot action is handled with [context].
internal class ActionObserver(
    private val context: Context,
    private val type: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // consume() runs before the type check, so each emission is unwrapped here. If the value
        // is not a OneShotValue, the cast throws ClassCastException.
        val r = (value as OneShotValue<Any?>).consume()
        when (type) {
            0 -> {
                val effect = (r as LandeToAction?)
                // A null result does nothing. Only OpenBrameLinModal starts an activity,
                // using the stored context.
                if (effect != null) {
                    when (effect) {
                        is LandeToAction.OpenBrameLinModal -> {
                            context.startActivity(effect.intent)
                        }
                    }
                }
            }
            else -> {
                // Any code other than 0, such as 1 or 5, lands here, so the result must be a
                // LastSearchAction or null.
                val effect = (r as LastSearchAction?)
                when (effect) {
                    is LastSearchAction.OpenAdDetail -> {
                        effect.execute.invoke(context)
                    }
                    is LastSearchAction.OpenListing -> {
                        effect.execute.invoke(context)
                    }
                    null -> {}
                }
            }
        }
    }
}
