/*
 * Draws a fixed-size ribbon badge: a tinted mask image stretched to fill a box, with one centered
 * line of text on top. The public composable sizes the Box from size tokens chosen by RibbonSize,
 * then layers the background and the text inside it. The text's top padding, font size and casing
 * depend on the size and fontStyle arguments. Colors and typography are read from the localColors
 * and localTypography composition locals.
 */
package app.style

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import app.ui.theme.localTypography

@Composable
fun CactusRibbon(
    fontStyle: RibbonTextStyle,
    size: RibbonSize,
    variant: TextOnly,
    modifier: Modifier = Modifier,
) {
    // Width and height are chosen separately. Medium pairs the medium size token as width with the
    // small spacing token as height. Large pairs the large size token with the large spacing
    // token.
    val boxWidth = when (size) {
        RibbonSize.Medium -> SizeTokens.getSizeMedium().dp
        RibbonSize.Large -> SizeTokens.getSizeLarge().dp
    }
    val boxHeight = when (size) {
        RibbonSize.Medium -> SpacingTokens.getSpacingSmall().dp
        RibbonSize.Large -> SpacingTokens.getSpacingLarge().dp
    }
    // Only this Box has an explicit size. The background's fillMaxSize stretches to exactly these
    // bounds, and the text's fillMaxWidth spans the same width.
    Box(
        modifier = modifier
            .width(boxWidth)
            .height(boxHeight)
            .testTag("ribbonRoot"),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is emitted before the text in the same Box, so it draws underneath it.
        RibbonBackground(
            variant = variant,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // Top padding pushes the text down from the ribbon's top edge: spacingXs3 for Medium and
        // spacingXs for Large.
        val topPadding = when (size) {
            RibbonSize.Medium -> Dimensions.spacingXs3
            RibbonSize.Large -> Dimensions.spacingXs
        }
        RibbonText(text = variant.text, topPadding = topPadding, fontStyle = fontStyle, size = size)
    }
}

@Composable
private fun RibbonBackground(variant: TextOnly, modifier: Modifier = Modifier) {
    val colors = localColors.current
    // FillBounds scales the mask non-uniformly to the box's exact size, and the tint recolors it
    // with the theme's primary color.
    Image(
        painter = painterResource(R.drawable.ic_cactus_ribbon_mask),
        contentDescription = null,
        modifier = modifier
            .fillMaxSize()
            .testTag("ribbonBackground"),
        colorFilter = ColorFilter.tint(colors.primary),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun RibbonIcon(topPadding: Dp, modifier: Modifier = Modifier) {
    val colors = localColors.current
    Icon(
        painter = painterResource(id = 0),
        contentDescription = null,
        modifier = modifier
            .testTag("ribbonIcon")
            .width(Dimensions.iconSm)
            .padding(top = topPadding),
        tint = colors.textColor
    )
}

@Composable
private fun RibbonText(
    text: String,
    topPadding: Dp,
    fontStyle: RibbonTextStyle,
    size: RibbonSize,
    modifier: Modifier = Modifier,
) {
    val typography = localTypography.current
    val baseTextStyle = when (fontStyle) {
        RibbonTextStyle.Overline -> typography.overline
        RibbonTextStyle.Caption -> typography.caption
    }

    // Only fontSize is overridden, with 10.sp for Medium and 12.sp for Large; every other property
    // comes from the chosen typography style.
    val textStyle = baseTextStyle.copy(
        fontSize = when (size) {
            RibbonSize.Medium -> 10.sp
            RibbonSize.Large -> 12.sp
        }
    )
    val textColor = localColors.current.textColor
    // Overline text is uppercased for display, so "new" becomes "NEW"; Caption keeps the caller's
    // casing.
    val displayText = if (fontStyle == RibbonTextStyle.Overline) text.uppercase() else text
    // The label is kept to one line and clipped at the box width rather than ellipsized, so long
    // labels are cut off at the edges.
    Text(
        text = displayText,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding)
            .testTag("ribbonText"),
        color = textColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        maxLines = 1,
        style = textStyle
    )
}
