/*
 * Declares custom semantics properties for a timeline step: indicator style, connector style, step
 * colour and icon colour. Each one is an extension on SemanticsPropertyReceiver backed by a
 * private key, so its value can be set in a semantics block and read back from the semantics tree.
 */
package timeline

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object StepSemantics {
    /**
     * The key names are what appear in the semantics tree; changing them changes what readers see
     * there.
     */
    private val stepIndicatorStyleKey = SemanticsPropertyKey<Progress>("StepIndicatorStyle")
    var SemanticsPropertyReceiver.stepIndicatorStyle by stepIndicatorStyleKey

    private val stepConnectorStyleKey = SemanticsPropertyKey<ContentState>("StepConnectorStyle")
    var SemanticsPropertyReceiver.stepConnectorStyle by stepConnectorStyleKey

    private val stepColorKey = SemanticsPropertyKey<Color>("StepIndicatorColor")
    var SemanticsPropertyReceiver.stepColor by stepColorKey

    private val stepIconColorKey = SemanticsPropertyKey<Color>("StepIconColor")
    var SemanticsPropertyReceiver.stepIconColor by stepIconColorKey
}
