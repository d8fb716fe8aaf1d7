package app.style

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/**
 * Shows text or icon inside colored box. Good to mark things or represent status of the item.
 * Can display icon only, text only or icon and text.
 *
 * @param variant background and text color combination.
 * @param typographyStyle used typography for text
 * @param size size affects padding, text and icon size. Just visually the larger the size, the
 * more you may emphasise the importance of the Badge.
 * @param backgroundColor if set, this will override background color, set using [variant]
 * @param contentColor if set, this will override text/icon color, set using [variant]
 *
 * Both [text] and [icon] can't be null at the same time.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String? = null,
    @DrawableRes icon: Int? = null,
    variant: SurfaceVariant = SurfaceVariant.Neutral,
    typographyStyle: TypographyStyle = TypographyStyle.Overline,
    size: ComponentSize = ComponentSize.Small,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    iconContentDescription: String? = null,
) {
    // Throws IllegalArgumentException during composition when both are null. A Small badge with
    // only an icon still passes, but renders as an empty padded box because Small hides the icon.
    require(!(text == null && icon == null)) { "Either text or icon must be defined" }

    val bg = when (variant) {
        SurfaceVariant.Neutral -> backgroundColor ?: LocalColors.current.neutral()
        SurfaceVariant.Solid -> backgroundColor ?: LocalColors.current.solid()
        SurfaceVariant.SolidLite -> backgroundColor ?: LocalColors.current.solidLite()
    }

    val content = when (variant) {
        SurfaceVariant.Neutral -> contentColor ?: LocalColors.current.neutralContent()
        SurfaceVariant.Solid -> contentColor ?: LocalColors.current.solidContent()
        // SolidLite draws its content in the solid color, so it matches the background of a Solid
        // badge.
        SurfaceVariant.SolidLite -> contentColor ?: LocalColors.current.solid()
    }

    val padding = when (size) {
        ComponentSize.Small -> PaddingValues(
            horizontal = Dimensions.spacingXs2,
            vertical = Dimensions.spacingXs3
        )
        ComponentSize.Medium -> PaddingValues(
            horizontal = Dimensions.spacingXs,
            vertical = Dimensions.spacingXs2
        )
        ComponentSize.Large -> PaddingValues(
            horizontal = Dimensions.spacingSm,
            vertical = if (icon == null) Dimensions.spacingXs else Dimensions.spacingXs2
        )
    }

    // hide icon on small badges
    val checkedIcon = if (size == ComponentSize.Small) null else icon

    val mergedModifier = modifier
        .background(bg, RoundedCornerShape(Dimensions.cornerSm))
        .padding(padding)
        .semantics {
            // Joins the text (empty if null), the shown icon id (0 when hidden) and the packed
            // background color with ";". For example, a Small badge with text "New" gives "New;0;"
            // followed by the bg.value number.
            contentDescription = (text ?: "") + ";" + (checkedIcon
                ?: 0) + ";" + (bg.value)
        }
        .testTag("badgeRoot")

    Row(
        modifier = mergedModifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top
    ) {
        if (checkedIcon != null) {
            // Falls back to the badge text when no icon description is given.
            val cd = iconContentDescription ?: text
            val iconSize = when (size) {
                // Never used, because checkedIcon is always null for Small. It only makes the when
                // exhaustive.
                ComponentSize.Small -> 0.dp
                ComponentSize.Medium -> Dimensions.iconSm
                ComponentSize.Large -> Dimensions.iconMd
            }

            val mergedIconModifier = Modifier
                .size(iconSize)
                .semantics {
                    // Holds the resource id and the tint's packed value, so the icon node can be
                    // matched by both.
                    contentDescription = "${checkedIcon};${content.value}"
                }
                .testTag("badgeIcon")

            Icon(
                painter = painterResource(id = checkedIcon),
                contentDescription = cd,
                modifier = mergedIconModifier,
                tint = content
            )
        }

        text?.let { t ->

            val typography = LocalTypography.current.run {
                when (typographyStyle) {
                    TypographyStyle.Overline -> overline
                    TypographyStyle.Caption -> caption
                }
            }.let {
                val textSize = when (size) {
                    ComponentSize.Small -> textSizeSmall
                    ComponentSize.Medium -> textSizeMedium
                    ComponentSize.Large -> textSizeLarge
                }

                // The size picks the font size, which replaces the style's own size. The style
                // keeps its other attributes.
                it.copy(fontSize = textSize)
            }

            val mergedTextModifier = Modifier
                .semantics {
                    contentDescription = content.value.toString()
                }
                .testTag("badgeText")

            // Text is kept to one line. Anything longer is cut at the badge edge, not ellipsized.
            Text(
                t.let {
                    if (typographyStyle == TypographyStyle.Overline)
                        it.uppercase()
                    else it
                },
                modifier = mergedTextModifier,
                color = content,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = typography,
            )
        }
    }
}

// The badge's colours in the theme's palette: neutral on the secondary background, solid in the
// primary colour with inverse text, solid-lite on the informative background.
private fun app.ui.theme.CactusColors.neutral() = backgroundSecondary
private fun app.ui.theme.CactusColors.neutralContent() = textPrimary
private fun app.ui.theme.CactusColors.solid() = primary
private fun app.ui.theme.CactusColors.solidContent() = textInverse
private fun app.ui.theme.CactusColors.solidLite() = backgroundInformative

// The badge's text size for each component size.
private val textSizeSmall = 10.sp
private val textSizeMedium = 12.sp
private val textSizeLarge = 14.sp
