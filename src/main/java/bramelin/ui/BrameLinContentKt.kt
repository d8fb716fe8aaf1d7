/*
 * Vertically scrollable column for the screen body: a centred illustration, then the title and
 * paragraphs through BrameLinInformativeContent, then a footer built from the full footer text and
 * its spans. Children are spaced by spacingMd, and the caller must pass a modifier since none is
 * defaulted.
 */
@file:JvmName("BrameLinContentKt")

package bramelin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.Dimensions
import app.ui3.TextItem
import kotlinx.collections.immutable.ImmutableList

@Composable
fun BrameLinContent(
    title: String,
    paragraphs: ImmutableList<String>,
    footerFullText: String,
    footerSpans: ImmutableList<TextItem>,
    modifier: Modifier,
) {
    // Scrolling is added after the caller's modifier, and rememberScrollState keeps the scroll
    // position across recompositions.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start
    ) {
        // With no content description, screen readers skip the image. Padding comes before size,
        // so the top padding is added above the image rather than taken out of its height.
        Image(
            painter = painterResource(R.drawable.design_system_bramelin_illustration),
            contentDescription = null,
            modifier = Modifier
                .testTag("image")
                .align(Alignment.CenterHorizontally)
                .padding(top = Dimensions.spacingXl2)
                .size(
                    width = Dp(Dimensions.imageSize.width),
                    height = Dp(Dimensions.imageSize.height),
                ),
        )

        BrameLinInformativeContent(
            title = title,
            paragraphs = paragraphs,
            modifier = Modifier.padding(top = Dimensions.spacingXs2)
        )

        BrameLinFooter(
            footerFullText = footerFullText,
            footerSpans = footerSpans,
            modifier = Modifier.testTag("footer")
        )
    }
}
