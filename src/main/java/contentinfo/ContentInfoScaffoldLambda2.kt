/*
 * Draws a vertically scrolling column for an info screen from the values given at construction,
 * laid out when the object is invoked with the surrounding content padding. The subtitle is first
 * turned into plain text plus a list of highlight strings. The column then stacks an optional
 * image, an optional title note, the title, the optional subtitle, the caller's content and the
 * action buttons, in that order. Each optional element is skipped when its value is null. The
 * buttons are skipped when the list is empty or hiding is requested.
 */
package contentinfo

import kotlinx.collections.immutable.toImmutableList
import app.ui.action.MenuAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Text
import it.subito.common.ui.compose.composables.CactusSpanText
import app.ui3.TextItem
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui.theme.TypographyStyles

/**
 * Scrollable body of the content info scaffold: image, title note, title, subtitle,
 * custom content and the action buttons.
 */
internal class ContentInfoScaffoldBody(
    private val scrollState: ScrollState,
    private val imageRes: Int?,
    private val titleNote: String?,
    private val title: String,
    private val textAlign: TextAlign,
    private val subtitle: ContentInfoScaffoldSubtitle?,
    private val content: (@Composable ColumnScope.() -> Unit)?,
    private val items: List<MenuAction>,
    private val hideItems: Boolean,
    private val imagePadding: PaddingValues,
    private val imageSize: Size,
    private val subtitleAlign: TextAlign,
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
            // Turns the sealed subtitle into a (text, highlights) pair so the drawing code below
            // needs no type check; a null text later suppresses the whole subtitle block.
            val (subtitleText, highlights) = when (subtitle) {
                is ContentInfoScaffoldSubtitle.ContentInfoScaffoldSubtitleRes -> {
                    // The label id and each highlight id are resolved through string resources,
                    // keeping the highlight order.
                    stringResource(id = subtitle.labelId) to subtitle.highlightIds.map {
                        stringResource(it)
                    }
                }

                is ContentInfoScaffoldSubtitle.ContentInfoScaffoldSubtitleString -> {
                    subtitle.label to subtitle.highlights
                }

                // An empty immutable list keeps the pair's type the same in all three branches.
                null -> null to emptyList<String>().toImmutableList()
            }

            // Only the top and bottom of contentPadding are used, while the sides get a fixed
            // spacingMd. Padding comes before verticalScroll, so the padding stays in place and
            // only the inner content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimensions.spacingMd,
                        top = contentPadding.calculateTopPadding(),
                        end = Dimensions.spacingMd,
                        bottom = contentPadding.calculateBottomPadding(),
                    )
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
                horizontalAlignment = Alignment.Start,
            ) {
                if (imageRes != null) {
                    // Centred on its own, overriding the column's Start alignment. Size floats map
                    // straight to Dp, so Size(120f, 80f) becomes 120.dp by 80.dp. A null
                    // contentDescription marks it as decorative.
                    Image(
                        modifier = Modifier
                            .padding(imagePadding)
                            .align(Alignment.CenterHorizontally)
                            .size(width = Dp(imageSize.width), height = Dp(imageSize.height))
                            .testTag("infoScaffoldImageTestTag"),
                        painter = painterResource(id = imageRes),
                        contentDescription = null,
                    )
                }
                if (titleNote != null) {
                    // Uses the bold caption style with the weight reset to Normal, so only the
                    // caption's size and other attributes carry over.
                    Text(
                        modifier = Modifier
                            .testTag("infoScaffoldTitleNoteTestTag")
                            .fillMaxWidth(),
                        text = titleNote,
                        color = LocalColors.current.textColor,
                        style = TypographyStyles.captionBoldStyle.copy(
                            fontWeight = FontWeight.Normal
                        ),
                        textAlign = textAlign,
                    )
                }

                // The title is the only text element that is always drawn.
                Text(
                    modifier = Modifier
                        .testTag("infoScaffoldTitleTestTag")
                        .fillMaxWidth(),
                    text = title,
                    color = LocalColors.current.textColor,
                    style = LocalTypography.current.h5,
                    textAlign = textAlign,
                )

                if (subtitleText != null) {
                    // Each highlight becomes a TextItem.BoldText spread into the vararg, so
                    // highlights ["a", "b"] pass two bold items after the text.
                    CactusSpanText(
                        subtitleText,
                        *highlights.map {
                            TextItem.BoldText(0, it)
                        }.toTypedArray(),
                        modifier = Modifier.testTag("infoScaffoldSubtitleTestTag"),
                        style = LocalTypography.current.body1,
                        textColor = LocalColors.current.textColor,
                        textAlign = subtitleAlign,
                    )
                }

                // Runs the caller's content with this column as receiver, so it can use
                // ColumnScope modifiers, between the subtitle and the buttons.
                content?.invoke(this)

                // Buttons appear only when at least one action exists and hideItems is false.
                if (items.isNotEmpty() && !hideItems) {
                    buttonsColumnContent(items)
                }
            }
    }
}
