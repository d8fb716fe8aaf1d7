/*
 * Draws one album row for an image picker: a cropped, rounded thumbnail loaded asynchronously from
 * filePath, the album title with an item count, and a camera icon at the trailing edge. The whole
 * row is a single click target that runs onClick with a themed ripple. Colors, type and spacing
 * come from the theme objects and dimension resources. Coil loads the thumbnail with a crossfade.
 */
@file:JvmName("ImagePickerFolderButtonKt")

package app.imagepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.runtime.remember
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * Keeps no state of its own beyond the interaction source; the caller supplies all content and
 * handles the click.
 */
@Composable
internal fun ImagePickerFolderButton(
    albumTitle: String,
    count: Int,
    filePath: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition; a new source on each pass would lose
    // the pressed state that drives the ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Background is set before clickable so the ripple draws on top of it. Padding comes after
    // clickable so the vertical padding is part of the touch area.
    Row(
        modifier =
            Modifier
                .background(
                    color =
                        CactusThemeValues.colors.background,
                ).clickable(
                    interactionSource = interactionSource,
                    indication =
                        ripple(
                            color = CactusThemeValues.colors.rippleColor,
                        ),
                    onClick = onClick,
                ).padding(vertical = Dimensions.spacingXs3)
                .wrapContentHeight()
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.size(Dimensions.spacingMd))

        val context = LocalContext.current
        // The request is not remembered, so it is rebuilt on each recomposition.
        // rememberAsyncImagePainter loads the file path from it, and crossfade fades the image in
        // once it arrives.
        val model =
            ImageRequest
                .Builder(context)
                .data(filePath)
                .crossfade(true)
                .apply {
                    // Rounds the loaded bitmap's corners, using the raw number inside cornerSm as
                    // the radius, so the bitmap follows the clip shape applied below.
                    transformations(
                        RoundedCornersTransformation(Dimensions.cornerSm.value),
                    )
                }.build()

        Image(
            painter = rememberAsyncImagePainter(model),
            contentDescription = stringResource(id = R.string.media_picker_album_title),
            modifier =
                Modifier
                    .border(Dimensions.hairlineWidth, CactusThemeValues.colors.border)
                    .size(dimensionResource(id = R.dimen.dimens_image_picker_file_icon))
                    .fillMaxSize()
                    .clip(RoundedCornerShape(Dimensions.cornerSm))
                    .background(CactusThemeValues.colors.placeholderColor),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.size(Dimensions.spacingMd))

        // weight(1f) gives the text column all the width left after the thumbnail, spacers and
        // icon, which keeps the camera icon pinned at the row's end.
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = albumTitle,
                color = CactusThemeValues.colors.contentColor,
                style =
                    CactusThemeValues.typography.subtitle2,
            )

            // count is passed as a format argument to the description string resource, so the
            // displayed text changes with the album's item count.
            Text(
                text = stringResource(id = R.string.media_picker_album_desc, count),
                color = CactusThemeValues.colors.contentColor,
                style = CactusThemeValues.typography.body2,
            )
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_image_picker_camera),
            contentDescription = stringResource(id = R.string.camera_icon_text),
            modifier =
                Modifier.size(
                    width = dimensionResource(id = R.dimen.dimens_image_picker_camera_icon_width),
                    height = dimensionResource(id = R.dimen.dimens_image_picker_camera_icon_height),
                ),
            tint = CactusThemeValues.colors.contentColor,
        )

        // Matches the leading spacer, so the icon sits as far from the end as the thumbnail sits
        // from the start.
        Spacer(modifier = Modifier.size(Dimensions.spacingMd))
    }
}
