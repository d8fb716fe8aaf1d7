/*
 * Chooses by caseIndex between a non-empty string check, where null counts as empty, and two fixed
 * detail items returned for any BlockReceiver.
 */
package app.validation

import adbuilder.BlockReceiver
import app.detail.ComplaintBlock
import app.detail.ParamsItem

class ValidationFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> !(p1 as String?).isNullOrEmpty()
        1 -> {
            p1 as BlockReceiver
            ComplaintBlock
        }
        else -> {
            p1 as BlockReceiver
            ParamsItem.INSTANCE
        }
    }
}
