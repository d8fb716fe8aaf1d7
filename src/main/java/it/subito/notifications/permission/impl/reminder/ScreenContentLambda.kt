/*
 * A composable function object taking PaddingValues. It draws the title and subtitle body inside a
 * box that fills the space left after the given padding. Storing the strings as fields lets it be
 * passed wherever a padding-taking composable lambda is expected.
 */
package it.subito.notifications.permission.impl.reminder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ScreenContentLambda(
    private val title: String,
    private val subtitle: String
) : @Composable (contentPadding: PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        Box(modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart) {
            // align(Center) overrides the box's TopStart alignment for this child only.
            showBodyColumn(title, subtitle,
                Modifier
                    .align(Alignment.Center))
        }
    }
}
