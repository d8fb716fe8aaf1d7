/*
 * Shows a seller return info screen by passing fixed title, subtitle, subtitle label and large
 * cancel icon resources, along with a single solid primary button, to
 * contentInfoScaffoldWithDefaults.
 */
package app.fenbenex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import it.subito.transactions.impl.R
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
public fun SellerConfirmReturnTypScaffold(
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lone button runs onButtonClick and the close action runs onToolbarButtonClick. The
    // caller's modifier is passed through unchanged.
    contentInfoScaffoldWithDefaults(
        subtitleRes = R.string.seller_return_td_mbl,
        titleRes = R.string.seller_return_td_info_title_mbl,
        iconRes = R.drawable.ic_rounded_cancel_large,
        subtitleLabelRes = R.string.seller_return_td_info_subtitle,
        buttons = listOf(
            MenuAction(
                labelRes = R.string.seller_return_td_primary_button_mbl,
                type = ButtonVariant.Solid,
                onClick = onButtonClick
            )
        ),
        onClose = onToolbarButtonClick,
        modifier = modifier
    )
}
