package it.subito.transactions.impl.actions.sellerconfirmshipment

import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

/**
 * The shipment confirmation page (the Kotlin form of the compiled ConfirmShipmentContent lambda): the positive button
 * confirms the shipment, the negative one and the toolbar's close the page.
 */
@Composable
fun ConfirmShipmentContent(fragment: SellerConfirmShipmentFragment) {
    contentInfoScaffoldWithDefaults(
        titleRes = R.string.delivery_confirmation_title,
        subtitleLabelRes = R.string.delivery_confirmation_body,
        topBarTitleRes = R.string.delivery_confirmation_header,
        iconRes = R.drawable.ic_delivery_confirmation_with_guarantee,
        buttons = listOf(
            MenuAction(
                R.string.delivery_confirmation_positive_button,
                ButtonVariant.Solid,
                rememberInputAction(fragment, fragment.model, SellerConfirmShipmentViewIntent.OnPositiveButtonClick),
            ),
            MenuAction(
                R.string.delivery_confirmation_negative_button,
                ButtonVariant.Outline,
                rememberInputAction(fragment, fragment.model, SellerConfirmShipmentViewIntent.OnNegativeButtonClick),
            ),
        ),
        onClose = rememberInputAction(fragment, fragment.model, SellerConfirmShipmentViewIntent.OnToolbarButtonClick),
    )
}
