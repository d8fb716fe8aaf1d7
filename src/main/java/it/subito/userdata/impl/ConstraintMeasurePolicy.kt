/*
 * Measures and places ConstraintLayout children through a shared Measurer. It reads two boolean
 * states so that toggling either one invalidates this measurement. performMeasure must run before
 * layout because performLayout places the measurables using the results it computed.
 */
package it.subito.userdata.impl

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintMeasurePolicy (
    private val remeasureRequester: MutableState<Boolean>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val designRequester: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes the measurement to their changes
        remeasureRequester.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            257
        )
        // Read after measuring, so a design-info toggle also triggers a new measurement.
        designRequester.value
        return layout(layoutSize.width, layoutSize.height) {
            measurer.performLayout(this, measurables)
        }
    }
}
