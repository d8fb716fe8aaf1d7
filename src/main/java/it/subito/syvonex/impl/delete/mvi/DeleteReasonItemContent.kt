package it.subito.syvonex.impl.delete.mvi

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues
import it.subito.syvonex.impl.delete.DeleteReason

/**
 * The row of the delete-reasons list ([DeleteReasonsListContent]) at an index: the reason's radio button, checked
 * when it is [selectedReason], and its label; a click on either picks the reason.
 */
internal fun DeleteReasonItemContent(
    reasons: List<DeleteReason>,
    selectedReason: DeleteReason?,
    onReasonSelected: (DeleteReason) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val reason = reasons[index]
    val select = DeleteReasonClickAction(onReasonSelected, reason)
    Row(
        modifier = Modifier.fillMaxWidth().clickable { select.invoke() }.testTag("deleteReason"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = reason == selectedReason, onClick = { select.invoke() })
        Text(text = reason.label, color = CactusThemeValues.colors.textPrimary)
    }
}
