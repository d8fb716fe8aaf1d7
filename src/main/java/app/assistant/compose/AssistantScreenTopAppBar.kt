/*
 * Draws a Material TopAppBar. Its background comes from the theme's local colors, and its
 * navigation slot holds a chevron icon button that calls the caller's callback.
 */
package app.assistant.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.localColors
import it.subito.R

/** The assistant's top bar: its title and the back button, which calls [onClick]. */
@Composable
fun AssistantScreenTopAppBar(onClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.assistant_title)) },
        navigationIcon = {
            IconButton(onClick = onClick) {
                // The icon has a null content description, so the button gets no spoken label from
                // the icon.
                Icon(painterResource(R.drawable.ic_chevron_left_24dp), contentDescription = null)
            }
        },
        backgroundColor = localColors.current.background,
    )
}
