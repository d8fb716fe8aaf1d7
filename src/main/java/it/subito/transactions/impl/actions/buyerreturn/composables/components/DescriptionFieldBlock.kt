/*
 * Renders the description input as a titled multi-line text area with an optional caption
 * underneath. The caller owns the text: value is displayed as given and every edit is passed to
 * onFieldChanged. The field only changes on screen when the caller feeds the new value back in. A
 * non-null caption does three things: it turns the title to the secondary text colour, it turns
 * the border from the outline colour to the secondary text colour, and it shows the caption text
 * below the field.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import app.ui.theme.localTypography
import it.subito.transactions.impl.R
import app.ui.compose.FieldSize
import app.ui.compose.TextLabel
import app.ui.compose.cactusTextField

@Composable
internal fun DescriptionFieldBlock(
    value: String,
    caption: String?,
    onFieldChanged: (String) -> Unit,
) {
    Column {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimensions.spacingLg, bottom = Dimensions.spacingXs
                ),
            text = stringResource(id = R.string.field_description_title),
            color = if (caption != null) CactusThemeValues.colors.textSecondary else CactusThemeValues.colors.textPrimary,
            style = localTypography.current.subtitle2,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis
        )
        // The height is fixed at 96 dp, while up to 8 lines and 1000 characters are allowed. The
        // length and line limits are handed to cactusTextField, and this block does no trimming of
        // the value itself.
        cactusTextField(
            text = value,
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp)
                .border(
                    width = Dimensions.hairlineWidth,
                    color = if (caption != null) localColors.current.textSecondary else localColors.current.outline,
                    shape = RoundedCornerShape(Dimensions.cornerMd)
                ),
            label = TextLabel(stringResource(id = R.string.field_description_hint)),
            textFieldSize = FieldSize.Area,
            maxLines = 8,
            maxLength = 1000,
            onValueChange = onFieldChanged
        )
        // The caption is composed only when it is non-null. Its test tag lets UI tests check
        // whether the caption is present.
        if (caption != null) {
            Text(
                modifier = Modifier
                    .testTag("FIELD_DESCRIPTION_CAPTION_TEST_TAG")
                    .fillMaxWidth()
                    .padding(top = Dimensions.spacingXs),
                text = caption,
                color = localColors.current.textSecondary,
                style = localTypography.current.caption,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
