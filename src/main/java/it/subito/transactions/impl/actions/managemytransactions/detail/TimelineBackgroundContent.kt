/*
 * Draws the transaction history timeline from the widget's steps on the theme background colour,
 * with the widget title, rendered by TimelineTextContent, as the graph's header.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalColors
import timeline.TimeLineGraph

internal class TimelineBackgroundContent(private val state: DetailWidget.TransactionHistoryWidget) {
    @Composable
    operator fun invoke() {
        TimeLineGraph(
            modifier = Modifier.background(color = LocalColors.current.backgroundColor),
            steps = state.steps,
            header = { TimelineTextContent(state)() },
        )
    }
}
