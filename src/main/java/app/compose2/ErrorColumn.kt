/*
 * Shows an error message centred above a reset button, in a column padded on the start, end and
 * top but not the bottom, with a medium gap between the two.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun showError(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Theme colours and typography come from composition locals, so the text follows whatever
    // theme the caller provides.
    val colors = LocalColors.current
    val typography = LocalTypography.current

    Column(
        modifier
            .padding(
                start = Dimensions.spacingMd,
                end = Dimensions.spacingMd,
                top = Dimensions.spacingMd,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text,
            color = colors.textColor,
            style = typography.body1,
            textAlign = TextAlign.Center,
        )
        // Passing visible = false leaves out the Footer's gradient strip, so only the
        // always-enabled button is drawn, and onClick runs when it is pressed.
        Footer(
            text = stringResource(R.string.reset),
            onClick = onClick,
            enabled = true,
            visible = false,
        )
    }
}
