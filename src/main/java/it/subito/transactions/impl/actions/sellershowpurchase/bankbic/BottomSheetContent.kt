/*
 * Fills a bottom sheet's column with a header, whose close action calls onDismiss, followed by the
 * bank BIC list. Tapping a bank row calls onBankSelected with that bank's BIC.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.transactions.api.common.payment.Bank
import it.subito.transactions.impl.R
import app.ui.theme.Dimensions

@Composable
fun ColumnScope.BottomSheetContent(
    onDismiss: () -> Unit,
    banks: List<Bank>,
    onBankSelected: (String) -> Unit
) {
    // The ColumnScope receiver stacks the header above the list inside the caller's Column.
    BottomSheetHeader(
        titleRes = R.string.seller_instructions_user_bank_detail,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.spacingMd)
            .testTag("bottomSheetHeaderTag"),
        onClose = onDismiss
    )
    // onBankSelected is passed through unchanged, so it receives the BIC string.
    BankBicScreen(
        banks = banks,
        onRowClick = onBankSelected,
    )
}
