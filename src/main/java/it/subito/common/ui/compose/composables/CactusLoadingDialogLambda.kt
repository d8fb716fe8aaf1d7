/*
 * Shows a circular progress indicator centered in a box, as a composable function object whose
 * modifier and color are fixed when it is built.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

class CactusLoadingDialogLambda(
    private val modifier: Modifier,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Center alignment on the child overrides the box's top-start default, and the tag
            // lets UI tests locate the spinner.
            CircularProgressIndicator(
                modifier = Modifier
                    .testTag("progressIndicator")
                    .align(alignment = Alignment.Center),
                color = color,
            )
        }
    }
}
