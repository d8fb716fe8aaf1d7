/*
 * Draws a bottom-sheet header: a centered title above a full-width divider, with an optional close
 * icon button in the top-start corner. The resource-id overload resolves the string and hands
 * everything to the String overload, which does all the layout. The title and the button share one
 * Box, so the button overlays the title rather than pushing it aside.
 */
package it.subito.common.ui.compose.composables.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * Unlike the String overload, modifier has no default here, so callers passing a resource id must
 * supply one.
 */
@Composable
fun BottomSheetHeader(
    @StringRes titleRes: Int,
    modifier: Modifier,
    onClose: (() -> Unit)? = null,
    vertical: Arrangement.Vertical = Arrangement.Top,
) {
    BottomSheetHeader(
        title = stringResource(id = titleRes),
        modifier = modifier,
        onClose = onClose,
        vertical = vertical
    )
}

@Composable
fun BottomSheetHeader(
    title: String,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)? = null,
    vertical: Arrangement.Vertical = Arrangement.Top,
) {
    Column(
        modifier = modifier,
        verticalArrangement = vertical,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // With a null onClose no close button is drawn at all, so the header offers no way to
            // dismiss the sheet.
            if (onClose != null) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.testTag("BottomSheetHeaderCloseButton")
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_nav_close),
                        contentDescription = stringResource(R.string.content_description_iconbuttons_close),
                        tint = CactusThemeValues.colors.iconColor,
                    )
                }
            }

            // Declared after the button, so the Box draws it on top. fillMaxWidth with
            // TextAlign.Center keeps the text centered across the whole width instead of beside
            // the button.
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = Dimensions.spacingSm)
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .testTag("BottomSheetHeaderTitle"),
                style = CactusThemeValues.typography.h6,
                color = CactusThemeValues.colors.titleColor,
                textAlign = TextAlign.Center,
            )
        }

        // Sits below the Box in the Column and separates the header from the sheet content.
        HorizontalDivider(
            color = CactusThemeValues.colors.dividerColor
        )
    }
}
