/*
 * Builds the screen's top app bar with a title read from string resources, a close icon button as
 * navigation icon that forwards taps to onToolbarButtonClick, and the theme's background color.
 */
package app.dalnedor

import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.localColors

@Composable
fun NewBrameLinTopBar(
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Using localColors.current.background here, as the scaffold body does, gives bar and content
    // the same surface color.
    TopAppBar(
        modifier = modifier,
        title = { Text(stringResource(R.string.buyer_protection_modal_title)) },
        navigationIcon = { TopBarButtonLambda(onClick = onToolbarButtonClick) },
        backgroundColor = localColors.current.background,
    )
}

/** The top bar's close button (the Kotlin form of the compiled `TopBarButtonLambda.java`). */
@Composable
private fun TopBarButtonLambda(onClick: () -> Unit) =
    IconButton(onClick, Modifier.testTag("topBarButton")) { Icon(painterResource(R.drawable.ic_close), contentDescription = null) }
