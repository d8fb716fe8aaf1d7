/*
 * Builds the Compose error page that the fragment shows when the view state reports an error,
 * using fixed string and icon resources.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import androidx.compose.runtime.Composable
import app.mvi.compose.rememberIntentCallback
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

/**
 * onClose sends the same OnToolbarButtonClick as the outline button, so closing the page also ends
 * in NavigateBack and the activity finishes. subtitleLabelRes is null, so no extra label is
 * passed.
 */
@Composable
internal fun ShippingLabelErrorScreen(fragment: SellerShippingLabelFragment) =
    contentInfoScaffoldWithDefaults(
        titleRes = R.string.proposal_checkout_shipping_label_error_title,
        subtitleRes = R.string.proposal_checkout_shipping_label_error_description,
        subtitleLabelRes = null,
        iconRes = R.drawable.ic_shipping_label_error,
        // The page's button (the help link) and its outline menu action, which closes the flow.
        buttons = listOf(
            MenuAction(
                labelRes = R.string.proposal_checkout_error_button,
                type = ButtonVariant.Solid,
                onClick = rememberIntentCallback(fragment, fragment.model, SellerShippingLabelViewIntent.OnLinkClick)
            ),
            MenuAction(
                labelRes = R.string.proposal_checkout_shipping_label_toolbar_button,
                type = ButtonVariant.Outline,
                onClick = rememberIntentCallback(fragment, fragment.model, SellerShippingLabelViewIntent.OnToolbarButtonClick)
            )
        ),
        onClose = rememberIntentCallback(fragment, fragment.model, SellerShippingLabelViewIntent.OnToolbarButtonClick),
        content = { ShippingLabelErrorContent(fragment) }
    )
