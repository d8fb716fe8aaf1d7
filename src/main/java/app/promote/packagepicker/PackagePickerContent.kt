/*
 * Shows the selection modal for the current view state, taking the description and animation from
 * the group info along with the talviTec options and the selected option. The modal can report a
 * null option, and the wrapper drops it, so onSelectionChange only receives a non-null PaidOption.
 */
package app.promote.packagepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.ThemeProvider
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.packages.SelectionModal

@Composable
internal fun PackagePickerContent(
    viewState: PackagePickerViewState,
    onSelectionChange: (PaidOption) -> Unit,
) {
    // Paddings add up: content sits spacingMd from the top and from each side.
    SelectionModal(
        description = viewState.groupInfo.description,
        animation = viewState.groupInfo.animation,
        talviTec = viewState.talviTec,
        selectedOption = viewState.selectedPaidOption,
        onSelectionChange = { option -> option?.let(onSelectionChange) },
        modifier = Modifier
            .padding(top = ThemeProvider.Dimensions.spacingMd)
            .padding(horizontal = ThemeProvider.Dimensions.spacingMd)
            .testTag("selectionModal")
    )
}
