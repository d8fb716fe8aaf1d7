/*
 * Animates content in and out as the expanded flag changes: it fades in while growing vertically
 * and fades out while shrinking vertically.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Collapsible(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // On collapse the content stays composed until the exit animation finishes, and only then
    // leaves composition.
    AnimatedVisibility(
        visible = expanded,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        content()
    }
}
