package app.fenbenex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

/**
 * Content-info screen with a single solid action button that calls onButtonClick. The toolbar
 * action calls onToolbarButtonClick. The modifier goes to the scaffold.
 */
@Composable
public fun SellerConfirmReturnTYPScaffold(
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    contentInfoScaffoldWithDefaults(
        description = R.string.seller_return_td_mbl,
        title = R.string.seller_return_td_info_title_mbl,
        iconRes = R.drawable.ic_rounded_cancel_large,
        subtitle = R.string.seller_return_td_info_subtitle,
        actions = listOf(
            MenuAction(
                text = R.string.seller_return_td_primary_button_mbl,
                variant = ButtonVariant.Solid,
                callback = onButtonClick
            )
        ),
        toolbarAction = onToolbarButtonClick,
        modifier = modifier
    )
}
