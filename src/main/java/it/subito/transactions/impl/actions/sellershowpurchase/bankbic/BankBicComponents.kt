/*
 * Shows a scrollable list of banks as a bank selection screen, where tapping a row passes that
 * bank's BIC to the caller. BankBicScreen puts a fixed first item ahead of one BankInfoRow per
 * bank. It turns each row's argument-less click into onRowClick(bank.bic), so BankInfoRow never
 * needs to know about the Bank type.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import it.subito.transactions.api.common.payment.Bank
import it.subito.transactions.impl.R
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun BankBicScreen(
    banks: List<Bank>,
    onRowClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The start, end, top and bottom padding applies to the whole list, so the first item and
    // every row share the same side insets.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Dimensions.spacingMd,
                top = Dimensions.spacingXl,
                end = Dimensions.spacingMd,
                bottom = Dimensions.spacingLg,
            )
    ) {
        // This item comes first, so it sits above the bank rows and scrolls away with them.
        item(content = BankBicComposableSingletons.descriptionItem)
        // With no key given, rows are identified by their position in banks; an empty list leaves
        // only the first item.
        items(
            items = banks,
        ) { bank ->
            BankInfoRow(
                name = bank.name,
                bic = bank.bic,
                onClick = { onRowClick(bank.bic) },
                modifier = Modifier.testTag("bottomSheetRowTag"),
            )
        }
    }
}

/**
 * Emits a row and then a divider into the caller's item scope, so a divider follows every row,
 * including the last.
 */
@Composable
private fun BankInfoRow(
    name: String,
    bic: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // indication = null makes the whole row clickable but shows no ripple; the interaction source
    // is remembered so it survives recomposition.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Icon has a fixed size and is measured first; the two Texts split the remaining width
        // 0.8 to 1, so the name gets about 44% and the BIC about 56%.
        Text(
            modifier = Modifier
                .weight(0.8f)
                .padding(vertical = Dimensions.spacingXs)
                .testTag("bankNameTag"),
            text = name,
            color = CactusThemeValues.colors.textColor,
            style = CactusThemeValues.typography.body1,
        )
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = Dimensions.spacingXs)
                .testTag("bicTextTag"),
            text = bic,
            color = CactusThemeValues.colors.textColor,
            style = CactusThemeValues.typography.body1,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = stringResource(id = R.string.cd_copy_bic),
            tint = CactusThemeValues.colors.iconColor,
            modifier = Modifier
                .size(Dimensions.iconMd)
                .testTag("copyCtaTag"),
        )
    }
    HorizontalDivider(
        color = CactusThemeValues.colors.dividerColor,
    )
}
