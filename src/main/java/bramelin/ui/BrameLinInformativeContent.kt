/*
 * Shows a heading and its body text as a left-aligned column: the title is drawn in h5, then each
 * string in the paragraphs list becomes its own body2 Text. All of them use the primary text color
 * and the same horizontal insets.
 */
package bramelin.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeProvider
import app.ui.theme.localColors
import app.ui.theme.localTypography

@Composable
internal fun BrameLinInformativeContent(
    title: String,
    paragraphs: ImmutableList<String>,
    modifier: Modifier = Modifier,
) {
    // Read once here so the title and every paragraph share the same color lookup instead of
    // reading the composition local per Text.
    val colors = localColors.current

    // spacedBy puts one medium gap between each pair of children, including between the title and
    // the first paragraph.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingMd),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeProvider.Dimensions.spacingMd,
                    end = ThemeProvider.Dimensions.spacingMd,
                ),
            text = title,
            color = colors.textPrimary,
            style = localTypography.current.h5,
        )

        // Paragraphs render in list order; an empty list leaves the title alone, and duplicate
        // strings simply appear twice.
        paragraphs.forEach { paragraph ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ThemeProvider.Dimensions.spacingMd,
                        end = ThemeProvider.Dimensions.spacingMd,
                    ),
                text = paragraph,
                color = colors.textPrimary,
                style = localTypography.current.body2,
            )
        }
    }
}
