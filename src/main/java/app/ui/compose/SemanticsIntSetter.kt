package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui2.SemanticsProperties

/**
 * Semantics block that stores [value] on the receiver.
 */
class SemanticsIntSetter(
    val value: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets [value] as a semantics property of [receiver].
     */
    override fun invoke(
        receiver: SemanticsPropertyReceiver,
    ) {
        // Stores value unchanged through setDrawableRes, so it is read as a drawable resource id.
        SemanticsProperties.setDrawableRes(receiver, value)
    }
}
