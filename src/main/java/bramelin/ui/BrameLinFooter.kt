/*
 * Renders a footer block made of a divider followed by a full-width run of secondary-colored text.
 * The text is built from one full string plus a list of span items, and the two are stacked
 * left-aligned with medium spacing between them.
 */
package bramelin.ui

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeProvider
import app.ui.theme.localColors
import app.ui3.TextItem
import androidx.compose.material3.LocalTextStyle
import it.subito.common.ui.compose.composables.CactusSpanText

@Composable
internal fun BrameLinFooter(
    footerFullText: String,
    footerSpans: ImmutableList<TextItem>,
    modifier: Modifier = Modifier,
) {
    // The spacedBy gap sits between the divider and the text, so the text needs no top padding of
    // its own and only gets start, end and bottom insets.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingMd),
    ) {
        BrameLinDivider()

        // The spans are spread into vararg arguments through toTypedArray, which copies the
        // immutable list into a new array on each recomposition; an empty list passes only the
        // full text.
        CactusSpanText(
            footerFullText,
            *footerSpans.toTypedArray(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeProvider.Dimensions.spacingMd,
                    end = ThemeProvider.Dimensions.spacingMd,
                    bottom = ThemeProvider.Dimensions.spacingMd,
                ),
            color = localColors.current.textSecondary,
            fontStyle = LocalTextStyle.current.fontStyle,
        )
    }
}
