package it.subito.common.ui.compose.composables.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.CorporateTheme

/**
 * A Compose-based snackbar host.
 *
 * Instead of the default M2 snackbar composable, each snackbar is shown in the Cactus style,
 * with an optional icon next to the content.
 *
 * @param snackbarHostState The [SnackbarHostState] to read the snackbar data from.
 * @param modifier The modifier applied to this Snackbar composable.
 * @param icon An optional drawable resource for an additional icon.
 * @param snackbarSize The size of this snackbar.
 * @param snackbarTone The tone for this snackbar.
 *
 */
@Composable
fun CactusSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int?,
    snackbarSize: SnackbarSize,
    snackbarTone: SnackbarTone
) = SnackbarHost(
    hostState = snackbarHostState,
    modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight(Alignment.Bottom),
    snackbar = { data ->
        CorporateTheme {
            // CorporateTheme wraps each snackbar so its content reads theme values; size, tone and
            // icon are fixed per host, so every message shares them.
            CactusSnackbarContent(data, snackbarSize, snackbarTone, modifier, icon).invoke(currentComposer, 0)
        }
    }
)
