/*
 * Adapts a nullable bank list for BottomSheet by treating null as an empty list, and passes the
 * dismiss and selection callbacks on unchanged.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import it.subito.transactions.api.common.payment.Bank

@Composable
fun ColumnScope.BottomSheetLayoutContent(
        banks: List<Bank>?,
        onDismiss: () -> Unit,
        onBankSelected: (String) -> Unit
)  {
        BottomSheet(banks = banks ?: emptyList(), onDismissBottomSheet = onDismiss, onRowClick = onBankSelected)
}
