/*
 * Renders the thank-you content of a bottom sheet. A header shows the caller's group title with a
 * close action, and a centered column below it holds an image, a title, a description and a
 * full-width large button. Only the group title comes from the caller; all other text and the
 * image come from app resources. The caller supplies both callbacks and the outer modifier.
 */
package ui.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions.spacingMd
import app.ui.theme.Dimensions.spacingSm
import app.ui.theme.Dimensions.spacingXl
import app.ui.theme.Dimensions.spacingXs
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetContainer
import it.subito.common.ui.compose.composables.bottomsheet.BottomSheetHeader
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.R

object FakeDoorThankYou {

    @Composable
    fun showThankYouContent(
        groupTitle: String,
        onButtonClick: () -> Unit,
        onCloseClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) = BottomSheetContainer(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied only to the outer container, while the header and the
        // column each start from a fresh Modifier. Changing a passed modifier therefore never
        // affects the inner layout.
        BottomSheetHeader(
            modifier = Modifier.fillMaxWidth(),
            title = groupTitle,
            onClose = onCloseClick
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = spacingSm,
                    vertical = spacingMd
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.fake_door_thank_you),
                contentDescription = null,
            )

            Text(
                modifier = Modifier.testTag("titleText"),
                text = stringResource(R.string.action_menu_fake_door_thank_you_title),
                textAlign = TextAlign.Center,
                style = CactusThemeValues.typography.h5,
                color = CactusThemeValues.colors.textPrimary,
            )

            Text(
                modifier = Modifier
                    .padding(top = spacingXs)
                    .testTag("descriptionText"),
                text = stringResource(R.string.action_menu_fake_door_thank_you_description),
                textAlign = TextAlign.Center,
                style = CactusThemeValues.typography.body1,
                color = CactusThemeValues.colors.textPrimary,
            )

            // onButtonClick is wired only to this button, while closing through the header calls
            // onCloseClick instead. The two callbacks are never invoked together.
            cactusButton(
                modifier = Modifier
                    .padding(top = spacingXl)
                    .fillMaxWidth()
                    .testTag("okButton"),
                text = stringResource(R.string.action_menu_fake_door_thank_you_cta_text),
                size = ComponentSize.Large,
                onClick = onButtonClick,
            )
        }
    }
}
