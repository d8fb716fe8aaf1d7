package it.subito.transactions.impl.actions.selleroffer.offer.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.LoadState
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.transactions.impl.R

/**
 * The offer's body: the item's current price [maxPrice] and the field for the new price. The field
 * takes whole euros and reports the price in cents, as the model compares it; an empty field
 * reports 0. [message] is the price's error, shown under the field.
 */
@Composable
fun SellerOfferContent(
    price: Int?,
    onPriceChanged: (Int) -> Unit,
    modifier: Modifier,
    message: String?,
    maxPrice: Int?,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd)) {
        if (maxPrice != null) {
            Text(
                text = stringResource(R.string.seller_offer_current_price, maxPrice),
                style = CactusThemeValues.typography.body1,
                color = CactusThemeValues.colors.text,
                modifier = Modifier.testTag("currentPrice"),
            )
        }
        var euros by remember { mutableStateOf(price?.let { (it / 100).toString() }.orEmpty()) }
        cactusTextField(
            text = euros,
            label = TextLabel(stringResource(R.string.seller_offer_price_label)),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            loadState = message?.let { LoadState.WithError(it) },
            maxLength = MAX_EURO_DIGITS,
            modifier = Modifier.fillMaxWidth().testTag("priceField"),
            onValueChange = { text ->
                euros = text.filter(Char::isDigit)
                onPriceChanged((euros.toIntOrNull() ?: 0) * 100)
            },
        )
    }
}

/** Seven digits of euros stay within an Int of cents. */
private const val MAX_EURO_DIGITS = 7
