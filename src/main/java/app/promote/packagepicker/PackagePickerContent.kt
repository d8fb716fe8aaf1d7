package app.promote.packagepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.ThemeProvider
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.packages.SelectionModal

@Composable
private fun PackagePickerScreen(
    model: PackagePickerViewState,
    onPackageSelected: (PaidOption) -> Unit,
) {
    // Paddings add up. Content sits spacingMd plus the scaffold's top inset from the top,
    // spacingMd from each side, and clear of the bottom bar through the scaffold's bottom inset.
    Scaffold(
        bottomBar = { BottomBar(model.onContinueClick) }
    ) { paddings ->
        SelectionModal(
            title = model.groupInfo.description,
            groupInfo = model.groupInfo.info,
            talviTec = model.talviTec,
            selectedPaidOption = model.selectedPaidOption,
            onPaidOptionClick = onPackageSelected,
            modifier = Modifier
                .padding(top = ThemeProvider.Dimensions.spacingMd)
                .padding(horizontal = ThemeProvider.Dimensions.spacingMd)
                .padding(paddings)
                .testTag("selectionModal")
        )
    }
}
