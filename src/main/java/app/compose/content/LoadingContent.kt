/*
 * Shows a full-width, fixed-height loading indicator. It plays a looping Lottie animation from a
 * raw resource and shows a themed circular spinner while that composition is still null.
 */
package app.compose.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import app.ui.theme.Dimensions
import it.subito.R
import app.ui.theme.localColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import ui.dimens.Dimens

@Composable
fun LoadingContent(
    modifier: Modifier = Modifier,
) {
    // The test tag lets UI tests find the loader, and the height from Dimens.smallSize gives the
    // spinner and the animation the same box.
    Box(
        modifier = modifier
            .testTag("loader")
            .fillMaxWidth()
            .height(Dimens.smallSize),
        contentAlignment = Alignment.CenterStart,
    ) {

        // The composition is loaded asynchronously and remembered across recompositions; because
        // this block reads composition.value, it recomposes once loading finishes.
        val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.thinking_dots))

        // Show the animation once loaded, a spinner until then
        if (composition.value != null) {
            LottieAnimation(
                composition = composition.value,
                iterations = LottieConstants.IterateForever,
                enableMergePaths = true,
                modifier = Modifier
                    .scale(1.25f)
                    .padding(horizontal = Dimensions.spacingXs2)
            )
        } else {
            val colors = localColors.current
            // The spinner is centred, overriding the box's CenterStart alignment, which the
            // animation keeps.
            CircularProgressIndicator(
                color = colors.primary,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
