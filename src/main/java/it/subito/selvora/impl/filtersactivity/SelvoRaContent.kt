/*
 * Draws the full-width, large search button of the filters screen; its label is built from the
 * current result count, and a click sends ApplyParamsClick to the activity's model.
 */
package it.subito.selvora.impl.filtersactivity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.actions.rememberInputAction
import app.ui.theme.Dimensions.spacingXs
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
internal fun SelvoRaContent(
    activity: SelvoRaActivity,
    resultCount: State<Int>
) {
    val modifier: Modifier = Modifier
        .padding(spacingXs)
        .fillMaxWidth()

    val onApplyClick = rememberInputAction(
        view = activity,
        model = activity.model,
        intent = SelvoRaViewIntent.ApplyParamsClick
    )
    // Reading resultCount.value inside the composable makes the button recompose, and its label
    // change, whenever that state changes; the count goes through the tracker's formatSearchRadius
    // before filling the filter_btn_search string.
    val formatSearchRadius = activity.tracker.formatSearchRadius(resultCount.value)
    cactusButton(
        modifier = modifier,
        text = stringResource(R.string.filter_btn_search, formatSearchRadius),
        size = ComponentSize.Large,
        onClick = onApplyClick
    )
}
