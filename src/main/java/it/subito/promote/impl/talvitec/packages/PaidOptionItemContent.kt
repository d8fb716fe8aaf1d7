/*
 * Adds one selectable row per paid option to a lazy list, showing its formatted price. When the
 * option is discounted, the row also shows the original price and a discount label. Selection is
 * not stored here: a row is checked when it equals selectedPaidOption, and clicks go to a
 * remembered SelectOptionAction built with onSelectionChange.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.R
import app.text.PriceFormatter
import app.ui.theme.Dimensions

internal fun LazyListScope.paidOptionItems(
    items: List<PaidOption>,
    selectedPaidOption: PaidOption?,
    onSelectionChange: (PaidOption) -> Unit
) {
    items(items) { paidOption ->
        val hasOriginalPrice = paidOption.price != paidOption.originalPrice
        // Any difference between price and originalPrice counts as a discount. With price 5 and
        // originalPrice 10, both the original price and the label are passed. With 10 and 10, both
        // stay null and are omitted.
        val originalPrice = if (hasOriginalPrice) paidOption.originalPrice else null
        val discountPercent =
            if (hasOriginalPrice) PriceFormatter.discountPercent(paidOption.price, paidOption.originalPrice) else null
        SelectionRow(
            name = paidOption.title,
            price = PriceFormatter.formatPrice(paidOption.price, "GRATIS"),
            onClick = remember(selectedPaidOption, paidOption, onSelectionChange) {
                // Keyed on these three values, so the action is rebuilt only when the selection,
                // the option or the callback changes.
                SelectOptionAction(
                    currentOption = selectedPaidOption,
                    clickedOption = paidOption,
                    onSelected = onSelectionChange
                )
            },
            selected = paidOption == selectedPaidOption,
            modifier = Modifier
                .padding(top = Dimensions.spacingMd)
                .testTag(paidOption.name),
            originalPrice = originalPrice?.let { PriceFormatter.formatPrice(it, "GRATIS") },
            discountLabel = discountPercent?.let { stringResource(id = R.string.item_purchase_out_of_discount, it) }
        )
    }
}
