/*
 * Renders the transaction history widget's title as bold body1 text in the theme's text colour,
 * and TimelineBackgroundContent uses it as the timeline header.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

internal class TimelineTextContent(private val state: DetailWidget.TransactionHistoryWidget) {
    @Composable
    operator fun invoke() {
        Text(
            text = state.widgetTitle,
            style = LocalTypography.current.body1.copy(fontWeight = FontWeight.Bold),
            color = LocalColors.current.textColor,
        )
    }
}
