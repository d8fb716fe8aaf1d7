/*
 * A function object that, when invoked on a semantics receiver, records the fixed drawable
 * resource id it was built with.
 */
package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui2.SemanticsProperties

class SemanticsSetter(@JvmField val value: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsProperties.setDrawableRes(receiver, value)
    }
}
