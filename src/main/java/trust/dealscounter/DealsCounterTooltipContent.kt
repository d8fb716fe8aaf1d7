/*
 * Lays out the deals counter tooltip as bottom-sheet content: a full-width title header, a
 * description paragraph and a large full-width button that calls onButtonClick. The caller's
 * modifier goes only to the container, whose children are separated by the medium spacing step.
 */
package trust.dealscounter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.trust.impl.R

@Composable
fun Content(
    onButtonClick: () -> Unit,
    modifier: Modifier
) {
    BottomSheetContainer(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)
    ) {
        // The header uses the extra-small step internally, tighter than the medium gap between the
        // sheet's children.
        BottomSheetHeader(
            title = stringResource(R.string.deals_counter_tooltip_title),
            modifier = Modifier.fillMaxWidth(),
            vertical = Arrangement.spacedBy(Dimensions.spacingXs)
        )
        // Only horizontal padding is set, because vertical separation comes from the container's
        // spacedBy.
        Text(
            text = stringResource(R.string.deals_counter_tooltip_description),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.body1,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(horizontal = Dimensions.spacingMd)
        )
        // Modifier order matters: background is applied before padding, so the small padding stays
        // inside the coloured area and the button is inset within it.
        cactusButton(
            modifier = Modifier
                .background(CactusThemeValues.colors.background)
                .fillMaxWidth()
                .padding(Dimensions.spacingSm),
            text = stringResource(R.string.deals_counter_tooltip_button_text),
            size = ComponentSize.Large,
            onClick = onButtonClick
        )
    }
}
