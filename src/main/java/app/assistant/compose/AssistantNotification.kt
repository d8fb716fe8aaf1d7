package app.assistant.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import it.subito.assistant.impl.UserNotification
import app.ui.theme.CorporateTheme

@Composable
fun AssistantNotification(
    notificationHostState: SnackbarHostState,
    userNotification: UserNotification,
    modifier: Modifier,
    onAction: () -> Unit,
) {

    // Fills the width and pins the snackbar to the bottom of the height it gets.
    SnackbarHost(
        hostState = notificationHostState,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
    ) {
        // The host's snackbar data is ignored; the given notification is always shown, so the host
        // state only decides visibility.
        SnackBarWithoutModifier(
            onAction = onAction,
            userNotification = userNotification
        )
    }

}

@Composable
private fun SnackBar(
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    userNotification: UserNotification,
) {
    CorporateTheme{
        AssistantNotificationBody(
            userNotification = userNotification,
            modifier = modifier,
            onAction = onAction
        )
    }
}

/**
 * Always uses SnackBar's default Modifier.
 */
@Composable
fun SnackBarWithoutModifier(
    onAction: () -> Unit,
    userNotification: UserNotification,
) {
    SnackBar(
        userNotification = userNotification,
        onAction = onAction
    )
}
