/*
 * Draws a clickable icon button at the small icon size, taking its icon content from the shared
 * lambda in InfoButtonComposables.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions

@Composable
fun InfoButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        modifier = modifier.size(Dimensions.iconSm),
        onClick = onClick,
        content = InfoButtonComposables.iconLambda
    )
}
