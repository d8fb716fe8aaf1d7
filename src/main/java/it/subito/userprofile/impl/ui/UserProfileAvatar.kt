/*
 * Draws a 60 dp circular user avatar: the remote profile picture when the picture state is enabled
 * and has a URL, otherwise a circle with the user's initial. UserProfileAvatar only chooses
 * between the two branches. UserProfilePicture loads the image through Coil and stacks the initial
 * beneath it while the load is in progress. UserProfileInitial draws nothing at all for an empty
 * username.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import app.ui.theme.CactusThemeValues
import it.subito.userprofile.impl.ProfilePictureState
import kotlinx.coroutines.Dispatchers

/**
 * The picture and the initial circle share this size, so they line up exactly when stacked during
 * loading.
 */
private val AvatarSize = DpSize(60.dp, 60.dp)

@Composable
internal fun UserProfileAvatar(
    username: String,
    pictureState: ProfilePictureState,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Any state other than ProfilePictureEnabled becomes null here, so it falls through to the
        // initial.
        val pictureUrl = (pictureState as? ProfilePictureState.ProfilePictureEnabled)?.pictureUrl

        if (pictureUrl != null) {
            UserProfilePicture(username, pictureUrl)
        } else {
            UserProfileInitial(username)
        }
    }
}

@Composable
private fun UserProfilePicture(username: String, pictureUrl: String) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Fetches on the IO dispatcher and crossfades in; INEXACT precision lets Coil return an
        // image that does not exactly match the target size.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(pictureUrl)
            .dispatcher(Dispatchers.IO)
            .crossfade(true)
            .precision(Precision.INEXACT)
            .build()
        val painter = rememberAsyncImagePainter(request)

        // The initial is shown underneath while the picture is still loading
        if (painter.state is AsyncImagePainter.State.Loading) {
            UserProfileInitial(username)
        }

        // This comes after the initial in the Box, so it draws on top and covers the initial once
        // loaded; it is sized, centred, then clipped to a circle.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(AvatarSize)
                .align(Alignment.Center)
                .testTag("userProfilePicture")
                .clip(CircleShape)
        )
    }
}

@Composable
private fun UserProfileInitial(username: String) {
    // With an empty username nothing is drawn, so an avatar without a picture stays blank.
    if (username.isNotEmpty()) {
        val colors = CactusThemeValues.colors

        Surface(
            modifier = Modifier
                .size(AvatarSize)
                .testTag("userProfileInitialSurface"),
            shape = CircleShape,
            color = colors.circleBackground,
        ) {
            UserProfileInitialContent(username)
        }
    }
}
