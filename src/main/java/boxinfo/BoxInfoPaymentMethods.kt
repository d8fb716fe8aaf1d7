/*
 * Draws a horizontal row of payment-method logos, spaced evenly and centred vertically. Each logo
 * has a localized content description and a test tag. The order is fixed, and only the third logo
 * depends on showPayPal; the other three always draw.
 */
package boxinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Arrangement.spacedBy inserts this gap only between neighbouring items. Three logos therefore get
 * two gaps, and four logos get three.
 */
private val iconSpacing = 10.dp

/**
 * The default Modifier lets BoxInfo call this without one.
 */
@Composable
fun BoxInfoPaymentMethods(
    modifier: Modifier = Modifier,
    showPayPal: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(iconSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Mastercard - always visible
        Image(
            painter = painterResource(id = R.drawable.logo_mastercard),
            contentDescription = stringResource(R.string.payment_method_mastercard_description),
            modifier = Modifier.testTag("mastercardIcon"),
        )

        // Visa - always visible
        Image(
            painter = painterResource(id = R.drawable.logo_visa),
            contentDescription = stringResource(R.string.payment_method_visa_description),
            modifier = Modifier.testTag("visaIcon"),
        )

        // PayPal - only when enabled
        if (showPayPal) {
            // When this logo is skipped, no space is reserved for it. spacedBy counts only the
            // children that are emitted, so the last logo sits directly after the second.
            Image(
                painter = painterResource(id = R.drawable.logo_paypal),
                contentDescription = stringResource(R.string.payment_method_paypal_description),
                modifier = Modifier.testTag("payPalIcon"),
            )
        }

        // Google Pay - always visible
        Image(
            painter = painterResource(id = R.drawable.logo_google_pay),
            contentDescription = stringResource(R.string.payment_method_google_pay_description),
            modifier = Modifier.testTag("googlePayIcon"),
        )
    }
}
