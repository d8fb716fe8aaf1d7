/*
 * Draws a square, clickable tile that opens the camera, with a camera shutter icon above a centred
 * label, all taken from theme values and resources. The outer Surface gives padding, rounded
 * corners and the background colour. The inner Column holds the click handling, and it is also
 * what makes the tile square. The caller's modifier sets where the tile goes and how big it is,
 * and onClick runs on every tap.
 */
@file:JvmName("ImagePickerCameraButtonKt")

package app.imagepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun ImagePickerCameraButton(modifier: Modifier, onClick: () -> Unit) {
    // The padding goes on the caller's modifier first, so the tile is drawn inset by that spacing
    // inside whatever space the caller gives it.
    Surface(
        modifier = modifier.padding(Dimensions.spacingXs3),
        shape = RoundedCornerShape(Dimensions.cornerSm),
        color = CactusThemeValues.colors.background
    ) {
        // The interaction source is remembered so that the same instance lasts across
        // recompositions. This lets the ripple keep its press state while the tile is pressed.
        val interactionSource = remember { MutableInteractionSource() }
        // aspectRatio(1f) makes the column as tall as it is wide. The click and bounded ripple are
        // set on this column, so the touch area and ripple match the square tile.
        Column(
            modifier = Modifier
                .background(
                    color = CactusThemeValues.colors.background,
                )
                .aspectRatio(1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true, color = CactusThemeValues.colors.ripple),
                    onClick = onClick,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxSize(0.6f) takes 60% of the column's width and height, and the top padding
            // comes after it. So the padding shrinks the drawn glyph inside that box instead of
            // moving the box down.
            Icon(
                painter = painterResource(id = R.drawable.ic_camera_shutter_line),
                contentDescription = stringResource(id = R.string.open_camera),
                modifier = Modifier
                    .fillMaxSize(0.6f)
                    .padding(top = Dimensions.spacingLg),
                tint = CactusThemeValues.colors.icon
            )
            // The label sits under the icon in the column, with a small top gap, and its text is
            // centred when it wraps.
            Text(
                text = stringResource(id = R.string.open_camera_label),
                modifier = Modifier
                    .padding(top = Dimensions.spacingXs),
                color = CactusThemeValues.colors.text,
                textAlign = TextAlign.Center,
                style = CactusThemeValues.typography.subtitle2
            )
        }
    }
}
