/*
 * Draws a tappable rounded card for the service-point shipping option, whose border colour
 * animates between the theme's selected and unselected colours as enabled changes. The card stacks
 * a sustainability row, the title and price block, and, only while enabled, the chosen service
 * point with its button. Taps anywhere on the card go to onClick, and the inner button reports to
 * onButtonClick.
 */
package cyvirel.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions.cornerLg
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingSm
import app.ui.theme.Dimensions.spacingXs3Half
import it.subito.transactions.api.common.domain.ServicePoint

/**
 * hint is passed on as the strike-through price, and a null servicePoint is handed unchanged to
 * the chooser column.
 */
@Composable
fun ServicePointShippingOptionColumn(
    title: String,
    price: String,
    hint: String?,
    servicePoint: ServicePoint?,
    enabled: Boolean,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Moves toward the new target from whichever colour is currently shown instead of jumping.
    val color by animateColorAsState(
        targetValue = if (enabled) CactusThemeValues.colors.selectedBorder else CactusThemeValues.colors.unselectedBorder,
    )

    // Order matters here: clip comes before clickable, so the ripple stays inside the rounded
    // shape. Padding comes after clickable, so the tap area also covers the padding. The state
    // description carries the animated colour's string, exposing selection through semantics.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = spacingXs3Half,
                color = color,
                shape = RoundedCornerShape(cornerLg),
            )
            .clip(shape = RoundedCornerShape(cornerLg))
            .clickable(onClick = onClick)
            .padding(spacingMd)
            .semantics { stateDescription = color.toString() }
            .testTag(tag = "lockerRoot"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SustainableOptionRow()
        BaseShippingOptionColumn(
            modifier = Modifier.padding(top = spacingSm),
            title = title,
            price = price,
            strikeThroughPrice = hint,
        )
        // Keyed on enabled, so content swaps only when that flag flips, fading in and out together
        // over 150 ms each.
        AnimatedContent(
            targetState = enabled,
            transitionSpec = { fadeIn(tween(150)) togetherWith fadeOut(tween(150)) },
        ) { isEnabled ->
            // The chosen point and its button show only while the option is the chosen one.
            if (isEnabled) {
                // Top padding separates the chooser from the price block above it.
                ChooseServicePointColumn(servicePoint, onButtonClick, Modifier.padding(top = spacingSm))
            }
        }
    }
}
