/*
 * Shows the deals counter content as a bottom sheet inside the corporate theme and closes the
 * sheet when the content's button is clicked.
 */
package it.subito.trust.impl.dealscounter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme.CorporateTheme
import it.subito.common.ui.compose.composables.bottomsheet.HybridCactusBottomSheet
import trust.dealscounter.Content

class DealsCounterBottomSheet : HybridCactusBottomSheet() {

    @Composable
    override fun GetTheme(content: @Composable () -> Unit) {
        CorporateTheme(content = content)
    }

    @Composable
    override fun BottomSheet(modifier: Modifier, hideAndDismiss: () -> Unit) {
        Content(
            modifier = modifier,
            onButtonClick = remember(this) { { dismiss() } }
        )
    }
}
