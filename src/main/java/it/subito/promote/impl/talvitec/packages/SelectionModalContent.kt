/*
 * Fills a lazy list for the option-selection modal with a header animation, then a description
 * text, then one row per paid option. The header plays the Lottie composition in an endless loop
 * once it has loaded. Until then, or if loading fails and the value stays null, the placeholder
 * image is shown instead. The current selection and the selection callback pass straight through
 * to the option rows, and those rows decide how selection is displayed and when the callback
 * fires.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import it.subito.promote.api.model.PaidOption
import app.ui2.parseBoldTags
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

internal class SelectionModalContent(
    private val talviTec: List<PaidOption>,
    private val placeholderPainter: Painter,
    private val lottieSpec: LottieCompositionResult,
    private val description: String,
    private val selectedOption: PaidOption?,
    private val onOptionSelected: (PaidOption) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(
        lazyListScope: LazyListScope,
    ) = with(lazyListScope) {
        // Both header branches use the same modifier, so the placeholder and the animation get the
        // same background, full width and 200 dp height cap.
        item(
            content = {
                val colors = LocalColors.current
                val animationModifier = Modifier
                    .background(colors.headerBackground)
                    .fillMaxWidth()
                    .heightIn(max = 200.dp)
                    .testTag("lottieAnimation")
                lottieSpec.value?.let {
                    LottieAnimation(
                        modifier = animationModifier,
                        composition = it,
                        iterations = Int.MAX_VALUE,
                    )
                } ?: Image(
                    painter = placeholderPainter,
                    contentDescription = null,
                    modifier = animationModifier,
                )
            }
        )
        item {
            val typography = LocalTypography.current
            val colors = LocalColors.current
            // The description sits directly under the header with only a small top gap, filling
            // the width and using the primary content color.
            Text(
                modifier = Modifier
                    .padding(top = Dimensions.spacingXs)
                    .fillMaxWidth()
                    .testTag("descriptionText"),
                text = description.parseBoldTags(),
                style = typography.body1,
                color = colors.primaryContent,
            )
        }
        // One selection row per paid option, in the list's order.
        paidOptionItems(
            items = talviTec,
            selectedPaidOption = selectedOption,
            onSelectionChange = onOptionSelected,
        )
    }
}
