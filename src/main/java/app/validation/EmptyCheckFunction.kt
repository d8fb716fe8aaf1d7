/*
 * Runs one of five fixed behaviours chosen by caseIndex, with no captured state: a null-or-empty
 * string check, block builder setup, a fixed AdvertiserProTop value, a no-op placement and
 * throwable logging.
 */
package app.validation

import adbuilder.BlockBuilder
import adbuilder.BlockReceiver
import adbuilder.addComponent
import adbuilder.setMediumSizeDisabled
import androidx.compose.ui.layout.Placeable
import app.detail.AdvertiserProTop
import app.logging.Logs
import app.serialization.module.DispatchFunction

class EmptyCheckFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> with(p1 as String?) {
            this == null || this.isEmpty()
        }
        1 -> with(p1 as BlockBuilder) {
            // The component is added before medium size is disabled, and this case yields whatever
            // setMediumSizeDisabled returns.
            addComponent(true, DispatchFunction(1))
            setMediumSizeDisabled()
        }
        2 -> {
            p1 as BlockReceiver
            AdvertiserProTop.INSTANCE
        }
        // Does nothing and yields Unit.
        3 -> with(p1 as Placeable.PlacementScope) { }
        else -> with(p1 as Throwable) {
            Logs.forest.logThrowable(this)
        }
    }
}
