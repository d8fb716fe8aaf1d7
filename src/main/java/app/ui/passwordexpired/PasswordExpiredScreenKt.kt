/*
 * Builds a full-screen password-expired notice inside CactusTheme, stacking three pieces in a
 * top-aligned column. First comes a bar whose close icon invokes closePressed, then a horizontally
 * centred illustration, then a body with a title and a message that shows the given email in
 * semi-bold. The bar also recolours the system status bar whenever it composes. Nothing here keeps
 * state; the caller handles what happens after the close tap.
 */
@file:JvmName("PasswordExpiredScreenKt")

package app.ui.passwordexpired

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.theme.CactusTheme
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
internal fun PasswordExpiredScreen(
    email: String,
    closePressed: () -> Unit
) {
    CactusTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The call order fixes the vertical layout: bar, then illustration, then text.
            TopAppBar(closePressed)
            // Resolves to the private ColumnScope extension below, which needs this Column's scope
            // for its centring.
            Image()
            Body(email)
        }
    }
}

@Composable
private fun Body(email: String) {
    // The message contains a '$' placeholder where the email is shown in semi-bold
    val split = stringResource(id = R.string.pass_expired_message).split('$')

    Column(
        modifier = Modifier.padding(
            horizontal = Dimensions.spacingMd
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.pass_expired_title),
            color = CactusThemeValues.colors.onSurface,
            style = CactusThemeValues.typography.h5,
            modifier = Modifier.padding(
                top = Dimensions.spacingXl
            )
        )
        Text(
            text = buildAnnotatedString {
                // Text before the first '$'; for "Check $ now" this is "Check ".
                append(split[0])
                withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(email)
                }
                // Text after the first '$'; the resource needs at least one '$' or this index
                // throws, and anything after a second '$' is not shown.
                append(split[1])
            },
            color = CactusThemeValues.colors.onSurface,
            style = CactusThemeValues.typography.body1,
            modifier = Modifier.padding(
                top = Dimensions.spacingMd
            )
        )
    }
}

@Composable
private fun ColumnScope.Image() {
    // Named parameters select the foundation Image rather than this wrapper; a null
    // contentDescription marks the illustration as decorative for accessibility.
    Image(
        painter = painterResource(id = R.drawable.ic_illustration_password_reset),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = Dimensions.spacingXl2
            )
            .align(
                alignment = Alignment.CenterHorizontally
            )
    )
}

@Composable
private fun StatusBar() {
    // Runs on each composition of the bar, setting the status bar to the local theme's surface
    // colour.
    rememberSystemUiController().setStatusBarColor(
        color = LocalColors.current.surface
    )
}

@Composable
private fun TopAppBar(closePressed: () -> Unit) {
    StatusBar()
    // Named slots select the material TopAppBar rather than this wrapper; the empty title leaves
    // only the close icon.
    TopAppBar(
        title = {
            // no title
        },
        navigationIcon = {
            IconButton(
                onClick = closePressed
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                )
            }
        },
        backgroundColor = CactusThemeValues.colors.surface,
        contentColor = CactusThemeValues.colors.onSurface
    )
}
