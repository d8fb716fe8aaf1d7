/*
 * Works as a semantics block for a step, copying its connector style, indicator style and two
 * colours into the StepSemantics properties. The colours are kept as packed Long values and
 * rebuilt with Color(ULong).
 */
package timeline

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class StepSemanticsAction(
    private val connectorStyle: ContentState,
    private val indicatorStyle: Progress,
    private val stepColor: Long,
    private val stepIconColor: Long,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The property setters are extension members of StepSemantics, so they are reachable only
        // inside this scope.
        with(StepSemantics) {
            receiver.stepConnectorStyle = connectorStyle
            receiver.stepIndicatorStyle = indicatorStyle
            receiver.stepColor = Color(stepColor.toULong())
            receiver.stepIconColor = Color(stepIconColor.toULong())
        }
    }
}
