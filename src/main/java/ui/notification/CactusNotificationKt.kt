/*
 * Renders a tinted notification bar with rounded corners as one Compose row. The row holds an
 * optional leading icon, a text that fills the free width, optional caller content and an optional
 * close icon. CactusNotification maps its size, tone, alignment and placement enums to a height,
 * padding, text style, colors and elevation through when expressions, then lays out the row.
 * CactusNotificationText wraps a plain String in an AnnotatedString and forwards every other
 * argument unchanged, adding its own defaults such as fixedHeight = true and Size2.Medium.
 */
@file:JvmName("CactusNotificationKt")

package ui.notification

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import app.ui.theme.TypographyStyles

/**
 * Core composable, reading colors and typography from the LocalColors and LocalTypography
 * composition locals each time it composes.
 */
@Composable
public fun CactusNotification(
    text: AnnotatedString,
    modifier: Modifier,
    @DrawableRes icon: Int?,
    cancellable: Boolean = false,
    onCancelClick: (() -> Unit)? = null,
    fixedHeight: Boolean,
    size: Size2,
    tone: Tone,
    placement: Placement = Placement.InPlace,
    alignment: Alignment2 = Alignment2.Centered,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    style: TextStyle?,
    content: (@Composable () -> Unit)? = null
) {
    // Fails with IllegalArgumentException during composition when cancellable is true but
    // onCancelClick is null; any call with cancellable = false passes.
    require(!cancellable || (cancellable && onCancelClick != null)) { "if the CactusNotification is cancellable, onCancelClick must be set" }

    // Used only when fixedHeight is true; otherwise the row's height comes from its content plus
    // the vertical padding.
    val height = when (size) {
            Size2.Small -> dimensionResource(id = it.subito.R.dimen.cactus_notification_height_small)
            Size2.Medium -> dimensionResource(id = it.subito.R.dimen.cactus_notification_height_medium)
            Size2.Large -> dimensionResource(id = it.subito.R.dimen.cactus_notification_height_large)
    }

    // Padding grows with size (Small uses spacingXs, Large uses spacingMd) and is applied whether
    // or not the height is fixed.
    val verticalPadding = when (size) {
        Size2.Small -> Dimensions.spacingXs
        Size2.Medium -> Dimensions.spacingSm
        Size2.Large -> Dimensions.spacingMd
    }

    // An explicit style replaces the size-based default entirely; fontWeight and letterSpacing are
    // still passed to Text separately and override the matching values of whichever style is
    // chosen.
    val textStyle = style ?: when (size) {
        Size2.Small -> TypographyStyles.captionBoldStyle
        Size2.Medium -> LocalTypography.current.body1
        Size2.Large -> LocalTypography.current.h5
    }

    // Background and content colors are paired per tone; for example, Neutral gives
    // backgroundSecondary with textPrimary.
    val backgroundColor = when (tone) {
        Tone.Informative -> LocalColors.current.backgroundInformative
        Tone.Negative -> LocalColors.current.backgroundNegative
        Tone.Neutral -> LocalColors.current.backgroundSecondary
        Tone.Notice -> LocalColors.current.backgroundNotice
        Tone.Positive -> LocalColors.current.backgroundPositive
    }

    // This color tints the text, the leading icon and the close icon alike.
    val contentColor = when (tone) {
        Tone.Informative -> LocalColors.current.textInformative
        Tone.Negative -> LocalColors.current.textNegative
        Tone.Neutral -> LocalColors.current.textPrimary
        Tone.Notice -> LocalColors.current.textNotice
        Tone.Positive -> LocalColors.current.textPositive
    }

    // Only the horizontal position varies; all three choices center the text vertically inside its
    // box.
    val textAlignment = when (alignment) {
        Alignment2.Start -> Alignment.CenterStart
        Alignment2.Centered -> Alignment.Center
        Alignment2.End -> Alignment.CenterEnd
    }

    // Floating draws a shadow from the elevation resource, while InPlace takes its value from
    // SpacingDimens.getSpacing() read as dp.
    val elevation = when (placement) {
        Placement.Floating -> dimensionResource(id = it.subito.R.dimen.cactus_notification_elevation)
        Placement.InPlace -> SpacingDimens.getSpacing().dp
    }

    // The same shape is used for both the background and the clip, so the content is cut to the
    // rounded corners.
    val cornerRadius = dimensionResource(id = it.subito.R.dimen.cactus_notification_corner_radius)
    val shape = RoundedCornerShape(cornerRadius)
    // The caller's modifier runs first; the padding comes after background and clip, so the
    // colored area extends under the padding.
    Row(
        modifier = modifier
            .shadow(elevation)
            .fillMaxWidth()
            .then(if (fixedHeight) Modifier.height(height) else Modifier)
            .background(color = backgroundColor, shape = shape)
            .clip(shape)
            .padding(
                horizontal = Dimensions.spacingSm,
                vertical = verticalPadding
            )
            .testTag("rootTestTag"),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (contentDescription is null), and no slot is reserved when icon
        // is null.
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.testTag("infoIconTestTag"),
                tint = contentColor
            )
        }
        // weight(1f) gives the text box all the width the icon, the content and the close icon
        // leave free, so those keep their own sizes; long text is ellipsized.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .align(textAlignment)
                    .testTag("textTestTag"),
                color = contentColor,
                style = textStyle,
                fontWeight = fontWeight,
                letterSpacing = letterSpacing
            )
        }
        // Caller content sits between the text and the close icon.
        content?.invoke()
        // The repeated null check lets Kotlin smart-cast onCancelClick to a non-null lambda for
        // clickable. The close icon keeps a minimum touch-target width and has an accessible
        // description.
        if (cancellable && onCancelClick != null)
            Icon(
                painter = painterResource(id = it.subito.R.drawable.close),
                contentDescription = stringResource(id = it.subito.R.string.cactus_info_notification_cancel_content_description),
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = Dimensions.minimumTouchTargetSize
                    )
                    .clickable(onClick = onCancelClick)
                    .testTag("cancelIconTestTag"),
                tint = contentColor
            )
    }
}

@Composable
@JvmName("CactusNotificationText")
public fun CactusNotificationText(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    cancellable: Boolean = false,
    onCancelClick: (() -> Unit)? = null,
    fixedHeight: Boolean = true,
    size: Size2 = Size2.Medium,
    tone: Tone,
    placement: Placement = Placement.InPlace,
    alignment: Alignment2 = Alignment2.Centered,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    style: TextStyle? = null,
    content: (@Composable () -> Unit)? = null
) {
    // Builds an AnnotatedString with no spans, so the text renders in the single resolved style.
    val annotated = buildAnnotatedString {
        append(text)
    }

    // Passes every argument through unchanged; only text has been converted.
    CactusNotification(
        text = annotated,
        modifier = modifier,
        icon = icon,
        cancellable = cancellable,
        onCancelClick = onCancelClick,
        fixedHeight = fixedHeight,
        size = size,
        tone = tone,
        placement = placement,
        alignment = alignment,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        style = style,
        content = content
    )
}
