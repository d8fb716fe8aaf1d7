/*
 * Shows the expand-search row only while expanded is true, and AnimatedContent animates each
 * change between the row and an empty slot.
 */
package it.subito.selvora.impl.filtersactivity.composable

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimensions

@Composable
fun AnimatedExpandSearchRow(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    expanded: Boolean
) {
    AnimatedContent(
        targetState = expanded,
        modifier = modifier,
        content = { exp ->
            if (exp) {
                // The caller's modifier goes to the AnimatedContent wrapper, so the row itself
                // only gets this fixed bottom spacing.
                ExpandSearchRow(
                    modifier = Modifier.padding(
                        bottom = Dimensions.spacingMd
                    ),
                    onClick = onClick
                )
            }
        }
    )
}
