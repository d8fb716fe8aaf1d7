/*
 * Lays out the user profile screen body inside a scaffold. invoke receives the scaffold's padding,
 * shows a snackbar when the view state holds a message, and stacks the scrollable profile content
 * and a bottom-aligned snackbar in a Box. All user actions pass unchanged to
 * ScrollableContentPreview. The effect and the host use the same SnackbarHostState taken from the
 * scaffold state, so a message the effect posts appears in that host.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ads2.ListingAd
import app.functions.ComposableFunction3
import it.subito.common.ui.compose.composables.snackbar.Snackbar2
import it.subito.userprofile.impl.UserProfileViewState

/* Body of the user profile scaffold: the content plus its snackbar. */
private class UserProfileScaffoldContent(
    private val scaffoldState: ScaffoldState,
    private val viewState: UserProfileViewState,
    private val onAdClick: (ListingAd) -> Unit,
    private val onBackClick: () -> Unit,
    private val onFavouriteClick: (ListingAd) -> Unit,
    private val onRetryClick: () -> Unit,
    private val onEditClick: () -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onDeleteClick: () -> Unit
) : ComposableFunction3<PaddingValues> {

    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Read once here so that the effect and the bottom snackbar work on the same host.
        val snackbarHostState = scaffoldState.snackbarHostState

        Snackbar2.ShowSnackbarEffect(
            snackbarHostState = snackbarHostState,
            snackbarText = viewState.snackbarMessage?.let { stringResource(it) },
        )

        Box(modifier = Modifier) {
            ScrollableContentPreview(
                viewState = viewState,
                onAdClick = onAdClick,
                onBackClick = onBackClick,
                onFavouriteClick = onFavouriteClick,
                onRetryClick = onRetryClick,
                onEditClick = onEditClick,
                onLogoutClick = onLogoutClick,
                onSettingsClick = onSettingsClick,
                onDeleteClick = onDeleteClick,
                modifier = Modifier.padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding(),
                ),
            )
            // Declared after the content so that it draws above it in the Box; this passes the
            // BoxScope so the snackbar can align itself to the bottom.
            Snackbar2.BottomAlignedSnackbar(
                this,
                snackbarHostState = snackbarHostState,
                modifier = null
            )
        }
    }
}
