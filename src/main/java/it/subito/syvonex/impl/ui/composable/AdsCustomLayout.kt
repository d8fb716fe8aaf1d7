/*
 * Draws a centred, vertically scrollable block on the theme background with an optional
 * illustration, a title, a description and one large solid call-to-action button. The empty-list
 * and error screens both use it. Callers choose the vertical arrangement. The image gets extra top
 * padding only when the content is pushed to the top.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.syvonex.impl.R
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues

@Composable
internal fun AdsCustomLayout(
    @DrawableRes image: Int?,
    title: String,
    description: String,
    button: String,
    buttonCallback: () -> Unit,
    modifier: Modifier,
    vertical: Arrangement.Vertical = Arrangement.Center
) {

    // verticalScroll comes before background and padding, so the background and the md padding are
    // part of the scrolled content and move with it.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .background(CactusThemeValues.colors.background)
            .padding(Dimensions.spacingMd),
        verticalArrangement = vertical,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null image skips both the illustration and the large spacer after it, so the title
        // becomes the first child. The error state relies on this.
        if (image != null) {
            Image(
                modifier = Modifier
                    .padding(
                        top = if (vertical == Arrangement.Top) {
                            Dimensions.spacingXl3
                        } else {
                            0.dp
                        }
                    )
                    .testTag("layoutImage"),
                painter = painterResource(id = image),
                contentDescription = null
            )

            Spacer(modifier = Modifier.size(Dimensions.spacingLg))
        }

        Text(
            modifier = Modifier.testTag("layoutTitle"),
            text = title,
            color = CactusThemeValues.colors.textColor,
            textAlign = TextAlign.Center,
            style = CactusThemeValues.typography.h6
        )

        Spacer(modifier = Modifier.size(Dimensions.spacingXs))

        Text(
            modifier = Modifier.testTag("layoutDesc"),
            text = description,
            color = CactusThemeValues.colors.textColor,
            textAlign = TextAlign.Center,
            style = CactusThemeValues.typography.body1
        )

        Spacer(modifier = Modifier.size(Dimensions.spacingLg))

        // The minimum width from cta_min_width keeps a short label from producing a narrow button,
        // while a longer label still widens it. Each child carries a test tag so UI tests can
        // locate it.
        cactusButton(
            modifier = Modifier
                .testTag("layoutCta")
                .defaultMinSize(minWidth = dimensionResource(id = R.dimen.cta_min_width)),
            text = button,
            size = ComponentSize.Large,
            variant = ButtonVariant.Solid,
            onClick = buttonCallback
        )
    }
}
