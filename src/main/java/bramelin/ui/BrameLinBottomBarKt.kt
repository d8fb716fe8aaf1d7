/*
 * Bottom bar composable that puts a thin divider above a full-width, large outlined button; the
 * button shows a string-resource label and calls onBackButtonClick when pressed. The column spaces
 * the divider and button by spacingMd.
 */
package bramelin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
fun BrameLinBottomBar(
    onBackButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        BrameLinDivider()
        // The caller's modifier goes to the column only. The button starts from a fresh Modifier,
        // tagged bottomBarButton for UI tests, and its padding leaves spacingMd at both sides and
        // the bottom but none on top, where the column spacing already applies.
        cactusButton(
            text = stringResource(R.string.bramelin_bramelin_hub_back_to_the_offer_button),
            variant = ButtonVariant.Outline,
            size = ComponentSize.Large,
            onClick = onBackButtonClick,
            modifier = Modifier
                .testTag("bottomBarButton")
                .fillMaxWidth()
                .padding(
                    start = Dimensions.spacingMd,
                    end = Dimensions.spacingMd,
                    bottom = Dimensions.spacingMd,
                ),
        )
    }
}
