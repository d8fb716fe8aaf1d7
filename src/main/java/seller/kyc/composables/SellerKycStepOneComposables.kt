/*
 * Renders the error, retry and loading states of a screen using the app's theme values and spacing
 * constants. The error content and its retry bar are separate composables, so a caller can place
 * the message in the body and the button in a bottom bar. The retry button forwards its click to
 * the caller and keeps no state. Each root carries a test tag so UI tests can find which state is
 * shown.
 */
package seller.kyc.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

/**
 * Only the top and bottom of contentPadding are used. The start and end insets are replaced by a
 * fixed spacingMd. For example, a top inset of 56dp becomes 56dp plus spacingXl.
 */
@Composable
internal fun SellerKYCStepOneError(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The Column aligns its children to the start, but the image overrides this with its own
    // centered alignment.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Dimensions.spacingMd,
                top = contentPadding.calculateTopPadding() + Dimensions.spacingXl,
                end = Dimensions.spacingMd,
                bottom = contentPadding.calculateBottomPadding(),
            )
            .testTag("errorRootTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and the texts below carry the meaning.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(
                    width = Dimensions.imageSize.width.dp,
                    height = Dimensions.imageSize.height.dp,
                ),
            painter = painterResource(id = R.drawable.img_error),
            contentDescription = null,
        )
        // fillMaxWidth with TextAlign.Start lets long titles wrap across the full width while
        // staying start-aligned.
        Text(
            text = stringResource(id = R.string.seller_profile_error_title),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h5,
        )
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.seller_kyc_step_one_message_error),
            textAlign = TextAlign.Start,
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body1,
        )
    }
}

/**
 * Holds no state: onRetryButtonClick is handed straight to the button, so the caller decides what
 * a retry reloads.
 */
@Composable
internal fun SellerKYCStepOneBottomBarError(
    onRetryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy only matters if more children are added, since the column holds a single button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimensions.spacingMd)
            .testTag("errorBottomRootTestTag"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        horizontalAlignment = Alignment.Start,
    ) {
        // The label comes from app.R, not from this module's R like the other strings here.
        cactusButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(app.R.string.profile_retry_button),
            size = ComponentSize.Large,
            onClick = onRetryButtonClick,
        )
    }
}

/**
 * Fills all available space so the spinner sits in the middle of the whole area rather than its
 * own wrapped size.
 */
@Composable
internal fun SellerKYCStepOneLoading(
    modifier: Modifier = Modifier,
) {
    // contentAlignment TopStart only applies to children that set no alignment of their own.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTag("loadingRootTestTag"),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(Center) on the indicator overrides the Box's TopStart, so it is centered.
        CircularProgressIndicator(
            modifier = Modifier
                .align(alignment = Alignment.Center),
            color = CactusThemeValues.colors.primary,
        )
    }
}
