/*
 * Renders one row of a single-choice list: a radio button row in the corporate accent color with a
 * one-line label, filling the available width and passing taps to the caller's onClick.
 */
package it.subito.selvora.impl.bottomsheet.single.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.controls.CactusRadioButtonRowLayout
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

/**
 * The label takes weight 1f so it fills the space beside the radio button, and long text is cut to
 * one line with an ellipsis instead of growing the row; the vertical padding sits on the text, not
 * the row, so it sets the row height.
 */
@Composable
internal fun FilterSelectionSingleChoiceItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = CactusRadioButtonRowLayout(
    onClick = onClick,
    selected = selected,
    modifier = modifier.fillMaxWidth(),
    color = LocalColors.current.corporateAccent,
    padding = PaddingValues(horizontal = Dimensions.spacingMd),
    content = {
        Text(
            modifier = Modifier
                .padding(vertical = Dimensions.spacingSm)
                .align(Alignment.CenterVertically)
                .weight(1f),
            text = text,
            style = LocalTypography.current.body1,
            color = LocalColors.current.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    },
)
