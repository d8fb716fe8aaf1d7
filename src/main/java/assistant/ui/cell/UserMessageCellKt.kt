/*
 * Lays out a user-side chat row as one column that aligns its content to the end, matching the
 * assistant cell but with no avatar slot.
 */
package assistant.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions

@Composable
fun UserMessageCell(
    content: @Composable () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.Bottom,
    ) {
        // weight(1f) makes the column fill the row, so End alignment pushes the content to the
        // trailing edge.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End

        ) {
            content()
        }
    }
}
