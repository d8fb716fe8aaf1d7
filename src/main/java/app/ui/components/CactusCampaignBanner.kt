/*
 * Renders a tinted campaign card with a round icon chip, a title, an optional subtitle and an
 * optional countdown. campaignBanner picks the icon tint and passes its content to
 * campaignBannerContainer, which paints the card background, border and a DrawBehindCircle layer.
 * Both functions call shapeColor, so the chip border and the colour handed to DrawBehindCircle
 * always come from the same ThemeColor.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import app.ui.theme.CactusThemeValues
import app.ui.theme.Colors
import app.ui.theme.Dimensions
import app.ui2.parseBoldTags
import common.icon.Icon2
import common.icon.iconPainter

/**
 * Campaign banner card: a circular icon chip tinted by [themeColor], a title, an optional
 * description and an optional countdown.
 */
@Composable
fun campaignBanner(
    title: String,
    modifier: Modifier = Modifier,
    actionModifier: Modifier = Modifier,
    subtitle: String?,
    countdown: CountdownTimer? = null,
    icon: Icon2,
    themeColor: ThemeColor,
) {
    // This is the same colour the container passes to DrawBehindCircle, so the chip outline
    // matches that layer.
    val circleBorderColor = shapeColor(themeColor)
    // Only FOLLOW_THEME reads a theme-provided colour; every other case uses a fixed Colors.Light
    // D1 shade, whatever the active theme.
    val iconColor: Color = when (themeColor) {
        ThemeColor.FOLLOW_THEME -> CactusThemeValues.colors.followThemeIcon
        ThemeColor.RED -> Colors.Light.redCorporateD1
        ThemeColor.YELLOW -> Colors.Light.yellowMarketD1
        ThemeColor.BLUE -> Colors.Light.blueMotorsD1
        ThemeColor.PURPLE -> Colors.Light.purpleRealEstateD1
        ThemeColor.GREEN -> Colors.Light.greenJobsD1
    }

    // The test tag is chained onto the caller's modifier, so both the caller's modifiers and the
    // tag apply to the outer card.
    campaignBannerContainer(themeColor, modifier.testTag("campaignBannerContainerTestTag")) {
        // actionModifier goes on this Row, inside the container's clip, and comes before the
        // padding, so whatever the caller attaches spans the padded row, not the card border.
        Row(
            actionModifier
                .padding(Dimensions.spacingSm),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
            verticalAlignment = Alignment.Top,
        ) {
            // Icon chip
            Box(
                modifier = Modifier
                    .background(CactusThemeValues.colors.iconBackground, CircleShape)
                    .border(Dimensions.hairlineWidth, circleBorderColor, CircleShape)
                    .padding(Dimensions.spacingSm)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = iconPainter(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimensions.iconLg)
                        .testTag("campaignBannerIconTestTag"),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            }

            // Title + body block
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs2),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title.parseBoldTags(),
                    modifier = Modifier.testTag("campaignBannerTitleTestTag"),
                    color = CactusThemeValues.colors.textPrimary,
                    style = CactusThemeValues.typography.subtitle2,
                )
                // A null subtitle drops the row entirely, while an empty string still adds a Text
                // and an extra spacedBy gap.
                if (subtitle != null) {
                    Text(
                        text = subtitle.parseBoldTags(),
                        modifier = Modifier.testTag("campaignBannerDescriptionTestTag"),
                        color = CactusThemeValues.colors.textPrimary,
                        style = CactusThemeValues.typography.body2,
                    )
                }
                // The Spacer sits between two spacedBy gaps, so the countdown ends up spacingXs
                // plus two spacingXs2 below the text above it.
                if (countdown != null) {
                    Spacer(Modifier.height(Dimensions.spacingXs))
                    CountdownRow(countdown, Modifier.testTag("campaignBannerCountdownTestTag"))
                }
            }
        }
    }
}

/**
 * Wraps content in a rounded card whose background and border colours are both chosen from
 * themeColor.
 */
@Composable
private fun campaignBannerContainer(
    themeColor: ThemeColor,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val backgroundColor: Color = when (themeColor) {
        ThemeColor.FOLLOW_THEME -> CactusThemeValues.colors.followThemeBackground
        ThemeColor.RED -> CactusThemeValues.colors.redBackground
        ThemeColor.YELLOW -> CactusThemeValues.colors.yellowBackground
        ThemeColor.BLUE -> CactusThemeValues.colors.blueBackground
        ThemeColor.PURPLE -> CactusThemeValues.colors.purpleBackground
        ThemeColor.GREEN -> CactusThemeValues.colors.greenBackground
    }
    val borderColor: Color = when (themeColor) {
        ThemeColor.FOLLOW_THEME -> CactusThemeValues.colors.followThemeBorder
        ThemeColor.RED -> CactusThemeValues.colors.redBorder
        ThemeColor.YELLOW -> CactusThemeValues.colors.yellowBorder
        ThemeColor.BLUE -> CactusThemeValues.colors.blueBorder
        ThemeColor.PURPLE -> CactusThemeValues.colors.purpleBorder
        ThemeColor.GREEN -> CactusThemeValues.colors.greenBorder
    }

    // radiusOffset equals half the chip's width, which is its padding plus half the icon. With
    // 8.dp spacing and a 24.dp icon, that gives 8 + 12 = 20.dp.
    val radius = Dimensions.iconLg / 2
    val radiusOffset = Dimensions.spacingSm + radius
    val shape = RoundedCornerShape(Dimensions.cornerLg)
    val shapeColor = shapeColor(themeColor)

    // Modifier order matters here. Background and border are drawn first, and the clip then
    // applies to the later drawBehind layer and the content, keeping both inside the rounded
    // corners.
    Box(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(Dimensions.hairlineWidth, borderColor, shape)
            .clip(shape)
            .drawBehind(remember(radiusOffset, shapeColor) { DrawBehindCircle(radiusOffset, shapeColor) }),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's Row is the only child and is placed at TopStart.
        content()
    }
}

/**
 * FOLLOW_THEME reuses the theme's border colour, and the other cases use fixed Colors.Light L2
 * shades.
 */
@Composable
private fun shapeColor(themeColor: ThemeColor): Color = when (themeColor) {
    ThemeColor.FOLLOW_THEME -> CactusThemeValues.colors.followThemeBorder
    ThemeColor.RED -> Colors.Light.redCorporateL2
    ThemeColor.YELLOW -> Colors.Light.yellowMarketL2
    ThemeColor.BLUE -> Colors.Light.blueMotorsL2
    ThemeColor.PURPLE -> Colors.Light.purpleRealEstateL2
    ThemeColor.GREEN -> Colors.Light.greenJobsL2
}
