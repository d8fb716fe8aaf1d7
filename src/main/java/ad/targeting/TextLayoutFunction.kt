/*
 * Holds a case index, a target and an extra callback argument: case 0 joins the stored String with
 * the incoming one through the mapper, and any other index stores a text layout result in a
 * mutable state, then passes it to the callback.
 */
package ad.targeting

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/** Runs one of two lambda bodies, chosen by [caseIndex], against [target] and [callback]. */
class TextLayoutFunction(
    val caseIndex: Int,
    val target: Any,
    val callback: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> return AdParamsMapper.joinWithKey(target as AdParamsMapper, callback as String, value as String)
            else -> {
                // The state is written before the callback runs, so the callback already sees the
                // new layout stored.
                val result = value as TextLayoutResult
                (target as MutableState<TextLayoutResult>).setValue(result)
                (callback as Function1<TextLayoutResult, Unit>).invoke(result)
                return Unit
            }
        }
    }
}
