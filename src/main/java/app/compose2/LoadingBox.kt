/*
 * Shows an indeterminate progress spinner in the accent color, centered in a box whose size and
 * placement come entirely from the caller's modifier.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.LocalColors

@Composable
fun LoadingBox(modifier: Modifier) {
    Box(modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = LocalColors.current.corporateAccent
        )
    }
}
