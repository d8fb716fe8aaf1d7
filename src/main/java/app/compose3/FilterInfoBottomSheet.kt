/*
 * Shows a filter explanation inside a bottom sheet container with spacingMd gaps between children,
 * and passes its texts and apply callback unchanged to FilterInfoContent.
 */
package app.compose3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer

@Composable
fun FilterInfoBottomSheet(
    title: String,
    subTitle: String,
    description: String,
    onApplyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the container rather than the content, so outside sizing and
    // padding apply to the whole sheet.
    BottomSheetContainer(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        content = {
            FilterInfoContent(
                title = title,
                subTitle = subTitle,
                description = description,
                onApplyClick = onApplyClick
            )
        }
    )
}
