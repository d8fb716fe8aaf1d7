/*
 * Draws one timeline step marker on a Canvas, with colors taken from the step status. The status
 * is also reduced to a progress state: COMPLETED and DISABLED are finished, and all other statuses
 * are active. A content state is derived as well, where a disabled step shows the error state, an
 * ON_GOING step shows loading, and any other step shows empty. These values feed a remembered
 * semantics action and a remembered drawer, so both are rebuilt only when one of their inputs
 * changes.
 */
package timeline

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import common.icon.Icon2
import common.icon.iconPainter
import app.ui.theme.Dimensions

@Composable
fun StepIndicator(modifier: Modifier, stepStatus: StepStatus, icon: Icon2, enabled: Boolean) {
    val painter = iconPainter(icon)
    val indicatorColor = stepStatus.getIndicatorColor()
    val iconColor = stepStatus.getIconColor()
    val iconSize = Dimensions.iconMd
    val progressState = when (stepStatus) {
        StepStatus.COMPLETED,
        StepStatus.DISABLED,
        -> Progress.Finished.INSTANCE
        else -> Progress.Active.INSTANCE
    }
    val contentState = when {
        // Checked first, so a disabled step shows Error even when its status is ON_GOING.
        !enabled -> ContentState.Error.INSTANCE
        stepStatus == StepStatus.ON_GOING -> ContentState.Loading.INSTANCE
        else -> ContentState.Empty.INSTANCE
    }
    val semanticsAction = remember(
        contentState, progressState, indicatorColor, iconColor
    ) {
        StepSemanticsAction(
            contentState, progressState, indicatorColor.value.toLong(), iconColor.value.toLong()
        )
    }
    val modifier1 = modifier.semantics(mergeDescendants = false, properties = semanticsAction)
    val iconDrawer = remember(
        progressState, indicatorColor, contentState, painter, iconSize, iconColor
    ) {
        StepIconDrawer(
            progressState, indicatorColor.value.toLong(), contentState, painter, iconSize, iconColor.value.toLong()
        )
    }
    Canvas(modifier1, iconDrawer)
}
