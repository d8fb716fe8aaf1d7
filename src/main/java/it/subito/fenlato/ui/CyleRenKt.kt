/*
 * Draws a toggle button with three states, off, on and loading, by stacking an outlined button, a
 * solid-lite button and, while loading, a spinner overlay in one Box. The state picks a height and
 * alpha for each labeled button, so both stay composed and only the chosen one is visible. The Box
 * takes its width from its children's maximum intrinsic width, so the control keeps one width
 * whichever label shows. Both buttons call the same onClick.
 */
package it.subito.fenlato.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
private fun FavoriteOff(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    cactusButton(
        modifier = modifier,
        text = text,
        size = ComponentSize.Medium,
        variant = ButtonVariant.Outline,
        onClick = onClick,
    )
}

@Composable
private fun FavoriteOn(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    cactusButton(
        modifier = modifier,
        text = text,
        size = ComponentSize.Medium,
        variant = ButtonVariant.SolidLite,
        onClick = onClick,
    )
}

@Composable
fun CyleRen(
    offString: String,
    onString: String,
    state: CyleRenButton.ButtonState,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Both buttons stay in the layout; the hidden one collapses to zero height and full transparency.
    val (offContentModifier, onContentModifier) =
        when (state) {
            CyleRenButton.ButtonState.ON ->
                Pair(
                    Modifier.height(0.dp),
                    Modifier.wrapContentHeight(),
                )

            CyleRenButton.ButtonState.OFF ->
                Pair(
                    Modifier.wrapContentHeight(),
                    Modifier.height(0.dp),
                )

            // Loading collapses both labeled buttons, so the overlay below alone gives the control
            // its height.
            CyleRenButton.ButtonState.LOADING ->
                Pair(
                    Modifier.height(0.dp),
                    Modifier.height(0.dp),
                )
        }

    // Alphas follow the same state table as the heights: for example, OFF yields 1 for the off
    // button and 0 for the on button.
    val (offContentAlpha, onContentAlpha) =
        when (state) {
            CyleRenButton.ButtonState.ON ->
                Pair(0f, 1f)

            CyleRenButton.ButtonState.OFF ->
                Pair(1f, 0f)

            CyleRenButton.ButtonState.LOADING ->
                Pair(0f, 0f)
        }

    // IntrinsicSize.Max sizes the Box to its widest child, and fixed heights and alpha do not
    // change a child's width, so a hidden button still counts toward that width; fillMaxWidth then
    // stretches each button to it.
    Box(
        modifier = modifier.width(IntrinsicSize.Max),
    ) {
        FavoriteOff(
            text = offString,
            onClick = onClick,
            modifier =
            offContentModifier
                .fillMaxWidth()
                .alpha(offContentAlpha)
                .testTag("favoriteOffTestTag"),
        )

        FavoriteOn(
            text = onString,
            onClick = onClick,
            modifier =
            onContentModifier
                .fillMaxWidth()
                .alpha(onContentAlpha)
                .testTag("favoriteOnTestTag"),
        )

        // Composed only while loading and placed last in the Box, so it draws on top of the two
        // collapsed buttons.
        if (state == CyleRenButton.ButtonState.LOADING) {
            Loading(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("loadingTestTag"),
            )
        }
    }
}

@Composable
private fun Loading(
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        // Text and click handler are left out, giving a blank outlined frame with the same size
        // and variant as the off button, so the loading state keeps its look.
        cactusButton(
            modifier = Modifier.fillMaxWidth(),
            size = ComponentSize.Medium,
            variant = ButtonVariant.Outline,
        )

        val color = CactusThemeValues.colors

        // Centered over the blank button, tinted with the theme's progress indicator color.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = color.progressIndicator,
        )
    }
}
