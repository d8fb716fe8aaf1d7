/*
 * Draws a selectable shipping option card. BaseShippingOptionColumn lays out the title, price and
 * optional subtitle inside a full-width rounded box. The box's border colour animates between the
 * theme's selected and unselected colours whenever selected changes. The whole box is clickable,
 * and the current animated colour is also written to semantics so it can be read back.
 */
package cyvirel.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

// Exposes the animated border colour through semantics.
private val BorderColorKey = SemanticsPropertyKey<Color>("BorderColor")

@Composable
fun UserAddressShippingOptionColumn(
    title: String,
    price: String,
    subtitle: String?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current
    // Holds the animated border colour; when selected flips, the colour moves toward the new theme
    // colour over the animation instead of jumping.
    val loadingBorderColor by animateColorAsState(
        targetValue = if (selected) {
            colors.selectedBorder
        } else {
            colors.unselectedBorder
        },
    )

    // The order of the modifiers matters. The border is drawn on the rounded outline. Clip before
    // clickable keeps the click indication inside the rounded shape. Padding comes last, so it
    // insets only the content and leaves the border and the click area full size.
    val optionModifier = modifier
        .fillMaxWidth()
        .border(
            width = Dimensions.spacingXs3Half,
            color = loadingBorderColor,
            shape = RoundedCornerShape(Dimensions.cornerLg),
        )
        .clip(RoundedCornerShape(Dimensions.cornerLg))
        .clickable(onClick = onClick)
        .padding(Dimensions.spacingMd)
        .semantics { this[BorderColorKey] = loadingBorderColor }

    // The caller's modifier is already folded into optionModifier, so it reaches
    // BaseShippingOptionColumn along with the styling.
    BaseShippingOptionColumn(title, price, optionModifier, subtitle)
}
