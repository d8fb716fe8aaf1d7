/*
 * Builds the picker screen by passing its parameters into a Material Scaffold. The title, the
 * action-icon flag and both callbacks go to the top bar. The action text resource and selection
 * count go to the bottom bar, and the body lambda is passed through unchanged. It holds no state
 * of its own, because scaffoldState comes from the caller.
 */
package app.imagepicker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [Scaffold] to display toolbar, bottom bar, and [content] body.
 */
@Composable
fun ImagePickerScaffold(
    modifier: Modifier = Modifier,
    title: String,
    actionTextResource: Int,
    selectedFlags: Int,
    scaffoldState: ScaffoldState,
    content: @Composable (PaddingValues) -> Unit,
    showActionIcon: Boolean,
    getSelectedImages: () -> Unit,
    onClose: () -> Unit
) {
    // getSelectedImages reaches the top bar as onClick and onClose as onGoBack. The same modifier
    // goes to both bars.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ImagePickerTopBarContent(
                modifier = modifier,
                title = title,
                onGoBack = onClose,
                showActionIcon = showActionIcon,
                onClick = getSelectedImages
            )
        },
        bottomBar = {
            ImagePickerBottomBarContent(
                modifier = modifier,
                actionTextResource = actionTextResource,
                selectedFlags = selectedFlags
            )
        },
        content = content
    )
}
