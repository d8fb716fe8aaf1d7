/*
 * Draws the tappable help link inside the error screen's column, as semibold button-style text in
 * the theme's link colour.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.mvi.compose.rememberIntentCallback
import app.ui.theme.LocalTypography
import app.ui.theme.localColors
import it.subito.transactions.impl.R

/**
 * The whole text is clickable and sends OnLinkClick through rememberIntentCallback. That is the
 * same intent as the error screen's solid button, so both end in an OpenUrl effect.
 */
@Composable
internal fun ColumnScope.ShippingLabelErrorContent(fragment: SellerShippingLabelFragment) =
    Text(
        modifier = Modifier.clickable(
            onClick = rememberIntentCallback(fragment, fragment.model, SellerShippingLabelViewIntent.OnLinkClick)
        ),
        text = stringResource(R.string.proposal_checkout_shipping_label_error_button),
        style = LocalTypography.current.button,
        fontWeight = FontWeight.SemiBold,
        color = localColors.current.link
    )
