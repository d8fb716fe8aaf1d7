/*
 * Renders a top app bar with the given label as its title and a back-arrow button in the
 * navigation slot that calls the supplied click callback. The title style, text color and bar
 * background are read from the LocalTypography and LocalColors composition locals at composition
 * time.
 */
package bramelin.ui

import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography

@Composable
fun BrameLinTopBar(
    topBarLabel: String,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalColors.current
    // The caller's modifier applies to the whole bar, while the button gets its own Modifier
    // carrying the test tag.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = topBarLabel,
                style = LocalTypography.current.h6,
                color = LocalColors.current.textColor,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onToolbarButtonClick,
                modifier = Modifier.testTag("topBarButton")
            ) {
                // The auto-mirrored arrow flips direction in right-to-left layouts, and
                // accessibility services read the content description for the button.
                Icon(
                    Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = "Bottone indietro"
                )
            }
        },
        backgroundColor = colors.backgroundColor
    )
}
