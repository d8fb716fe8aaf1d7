/*
 * Draws a favorite toggle as one of three icons picked from a FavoriteState: a tappable "on" icon,
 * a tappable "off" icon, or a non-clickable animated loader. The caller owns the state, and a tap
 * only invokes onClick, so the icon changes only when the caller passes a new state.
 * FavoriteButton remembers one MutableInteractionSource and hands it to both tappable variants.
 * Test tags mark the container and each variant for UI tests.
 */
package it.subito.favorites.ui

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors

@Composable
fun FavoriteButton(
    state: FavoriteState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This is remembered here rather than inside each icon, so switching between ON and OFF reuses
    // the same source instead of creating a new one each time a variant enters composition.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier.testTag("favoriteButton"),
        contentAlignment = Alignment.TopStart
    ) {
        // Each state maps to exactly one variant, so a new FavoriteState value needs its own
        // branch here.
        when (state) {
            FavoriteState.ON -> FavoriteOn(
                source = interactionSource,
                onClick = onClick
            )

            FavoriteState.OFF -> FavoriteOff(
                source = interactionSource,
                onClick = onClick
            )

            // No onClick is passed here, so the button cannot be tapped while loading.
            FavoriteState.LOADING -> FavoriteLoading()
        }
    }
}

@Composable
private fun FavoriteLoading(
    modifier: Modifier = Modifier
) {
    val animatedImageVector =
        AnimatedImageVector.animatedVectorResource(id = R.drawable.ic_loader)
    // atEnd starts false, so the painter first draws the animation's start frame. The
    // LaunchedEffect below then flips it to true, which makes the painter animate toward the end
    // state.
    var atEnd by remember { mutableStateOf(false) }
    // atEnd is remembered fresh each time the loader enters composition, so every switch into
    // LOADING replays the animation from its start.
    val animatedPainter = rememberAnimatedVectorPainter(animatedImageVector, atEnd)

    Image(
        painter = animatedPainter,
        contentDescription = stringResource(id = R.string.favorites_icon_loading_content_description),
        modifier = modifier
            .size(Dimensions.iconMd)
            .testTag("iconLoading")
    )

    // Starts the loader animation once the image is first composed.
    LaunchedEffect(Unit) { atEnd = true }
}

/**
 * Unlike FavoriteOn, this variant has a content description, so accessibility services announce
 * the off state.
 */
@Composable
private fun FavoriteOff(
    source: MutableInteractionSource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_favourite_off),
        contentDescription = stringResource(id = R.string.favorites_icon_off_content_description),
        modifier = modifier
            .size(Dimensions.iconMd)
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = false,
                    color = LocalColors.current.rippleColor
                ),
                onClick = onClick
            )
            .testTag("iconOff"),
        tint = LocalColors.current.favoriteOffTint
    )
}

@Composable
private fun FavoriteOn(
    source: MutableInteractionSource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_favourite_on),
        contentDescription = null,
        modifier = modifier
            .size(Dimensions.iconMd)
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = false,
                    color = LocalColors.current.rippleColor
                ),
                onClick = onClick
            )
            .testTag("iconOn"),
        tint = LocalColors.current.favoriteOnTint
    )
}
