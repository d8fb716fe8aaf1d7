/*
 * Renders the paid option chooser as a lazy column whose content comes from SelectionModalContent,
 * and defines SelectionRow, the radio row used for each option. SelectionModal first turns the
 * animation into a Lottie spec and a fallback painter, then loads the composition. It passes these
 * down with the description, options, current selection and callback. The selection itself is held
 * by the caller and changed only through onSelectionChange.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.ui.controls.CactusRadioButtonRowLayout
import app.ui.controls.Edge
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.infobottomsheet.Animation
import kotlinx.coroutines.Dispatchers
import app.compose.widgets.SummaryRowContent

@Composable
fun SelectionModal(
    description: String,
    animation: Animation,
    talviTec: List<PaidOption>,
    selectedOption: PaidOption?,
    onSelectionChange: (PaidOption?) -> Unit,
    modifier: Modifier
) {
    // Local animations use raw and drawable resources. Remote ones use URLs, with the fallback
    // image loaded on the IO dispatcher, crossfaded and at inexact precision. The when has no else
    // branch, so any new Animation subtype must be handled here.
    val (lottieSpec, painter) = when (animation) {
        is Animation.Local -> Pair(
            LottieCompositionSpec.RawRes(animation.lottieResId),
            painterResource(id = animation.fallbackResId)
        )
        is Animation.Remote -> Pair(
            LottieCompositionSpec.Url(animation.lottieAnimationUrl),
            rememberAsyncImagePainter(model = ImageRequest.Builder(LocalContext.current)
                .data(animation.fallbackUrl)
                .dispatcher(Dispatchers.IO)
                .crossfade(true)
                .precision(Precision.INEXACT)
                .build())
        )
    }

    val composition = rememberLottieComposition(spec = lottieSpec)

    LazyColumn(
        modifier = modifier.testTag("columnContainer"),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = remember(composition, painter, description, talviTec, selectedOption, onSelectionChange) {
            // The content lambda is remembered on all six inputs, so the column keeps the same
            // content until one of them changes.
            SelectionModalContent(
                talviTec = talviTec,
                placeholderPainter = painter,
                lottieSpec = composition,
                description = description,
                selectedOption = selectedOption,
                onOptionSelected = onSelectionChange
            )
        }
    )
}

@VisibleForTesting
@Composable
fun SelectionRow(
    name: String,
    price: String,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
    originalPrice: String?,
    discountLabel: String?
) {
    // The caller's modifier, which carries the per-option test tag, goes on the outer row. The
    // inner summary always gets the same summaryRowContent tag.
    CactusRadioButtonRowLayout(
        content = {
            SummaryRowContent(
                name = name,
                price = price,
                modifier = Modifier.testTag("summaryRowContent"),
                originalPrice = originalPrice,
                discount = discountLabel
            )
        },
        onClick = onClick,
        selected = selected,
        modifier = modifier,
        edge = Edge.START
    )
}
