/*
 * Renders one square picture tile with rounded corners, loading the file at filePath
 * asynchronously through Coil. A numbered selection badge is laid over the image only after it has
 * loaded. Tapping reports the path and the inverted selection state to onClick, so the caller owns
 * selected and must pass the new value back in. A spinner is shown while loading, and the empty
 * and error states leave only the placeholder background.
 */
package app.imagepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest

@Composable
internal fun ImagePickerPictureButton(
    filePath: String,
    modifier: Modifier,
    number: Int,
    selected: Boolean,
    onClick: (String, Boolean) -> Unit,
) {
    val cornerSize = Dimensions.cornerSm
    val shape = remember { RoundedCornerShape(CornerSize(cornerSize)) }

    // Padding before clip leaves a gap around each tile, and clipping before the background rounds
    // the placeholder colour to the same corners. The click lambda is remembered on path,
    // selection and callback, so it is rebuilt whenever any of them changes. Because indication is
    // null, no press effect is drawn.
    Box(
        modifier = modifier
            .padding(Dimensions.spacingXs3)
            .clip(shape)
            .background(CactusThemeValues.colors.placeholderBackground)
            .fillMaxSize()
            .aspectRatio(1f)
            .testTag("picture button")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(filePath, selected, onClick) {
                    { onClick(filePath, !selected) }
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        val smallest = Dimensions.spacingXs

        // SubcomposeAsyncImage lets the content lambda branch on the painter state at each load
        // step, and the request crossfades over 200 ms.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(filePath)
                .crossfade(200)
                .build(),
            contentDescription = stringResource(id = R.string.imagepicker_preview_description),
            content = {
                when (painter.state) {
                    // Empty and Error draw nothing, so the tile keeps showing its placeholder
                    // background.
                    AsyncImagePainter.State.Empty -> {}
                    is AsyncImagePainter.State.Error -> {}
                    is AsyncImagePainter.State.Loading -> Column(
                        modifier = modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The column centres the spinner vertically, and the image's own alignment
                        // centres it horizontally.
                        Image(
                            painter = painterResource(id = R.drawable.ic_spinner),
                            contentDescription = stringResource(id = R.string.imagepicker_loading_description),
                            modifier = modifier.align(Alignment.CenterHorizontally).wrapContentHeight(),
                        )
                    }
                    is AsyncImagePainter.State.Success -> {
                        // Crop fills the square tile, trimming the excess of a non-square picture.
                        SubcomposeAsyncImageContent(
                            modifier = modifier
                                .fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )

                        // The badge is added only in the success branch, so no number appears over
                        // a loading or failed image. It sits at the top-end corner, inset by
                        // spacingXs.
                        CircleComposable(
                            modifier = modifier
                                .padding(smallest)
                                .align(Alignment.TopEnd),
                            number = number,
                            selected = selected,
                        )
                    }
                }
            },
        )
    }
}
