package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import androidx.compose.runtime.Composable
import app.mvi.compose.rememberIntentCallback
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R

/**
 * The outline menu action sends OnToolbarButtonClick, which the model maps to NavigateBack. That
 * finishes the activity, the same as system back.
 */
@Composable
internal fun ShippingLabelErrorScreen(fragment: SellerShippingLabelFragment) =
    contentInfoScaffoldWithDefaults(
        title = R.string.proposal_checkout_shipping_label_error_title,
        description = R.string.proposal_checkout_shipping_label_error_description,
        buttonText = R.string.proposal_checkout_error_button,
        image = R.drawable.ic_shipping_label_error,
        menuActions = listOf(
            MenuAction(
                title = R.string.proposal_checkout_shipping_label_toolbar_button,
                variant = ButtonVariant.Outline,
                onClick = rememberIntentCallback(
                    fragment,
                    fragment.model,
                    SellerShippingLabelViewIntent.OnToolbarButtonClick
                )
            )
        ),
        onButtonClicked = rememberIntentCallback(fragment, fragment.model, SellerShippingLabelViewIntent.OnLinkClick),
        contentInfoContent = { ShippingLabelErrorContent(fragment) }
    )
