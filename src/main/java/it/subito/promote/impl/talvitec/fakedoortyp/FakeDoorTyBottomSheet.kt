/*
 * Shows a thank-you bottom sheet in the corporate theme, with its content built by
 * FakeDoorThankYou and its title read lazily from the GROUP_TITLE argument.
 */
package it.subito.promote.impl.talvitec.fakedoortyp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui3.argumentLazyOrNull
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import ui.actions.FakeDoorThankYou
import app.ui.theme.CorporateTheme

class FakeDoorTyBottomSheet : HybridCactusBottomSheet() {

    private val groupTitle by argumentLazyOrNull<String>(key = "GROUP_TITLE")

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    @Composable
    override fun BottomSheet(
        modifier: Modifier,
        hideAndDismiss: () -> Unit
    ) {
        // A missing title argument becomes an empty string, and both the button and the close
        // action call dismiss() instead of the supplied hideAndDismiss.
        FakeDoorThankYou.showThankYouContent(
            groupTitle = groupTitle.orEmpty(),
            onButtonClick = { dismiss() },
            onCloseClick = { dismiss() },
            modifier = modifier,
        )
    }
}
