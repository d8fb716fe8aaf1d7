/*
 * Shows a user notification as a snackbar anchored to the bottom of the available space, with a
 * themed row holding an icon, the message and, for recoverable errors, a clickable action. The
 * calls run in a chain: AssistantNotification hosts the snackbar, SnackBarWithoutModifier passes
 * the default modifier to SnackBar, SnackBar applies CorporateTheme, and AssistantNotificationBody
 * draws the row. The host state decides only when the snackbar appears. The text, icon and action
 * always come from the userNotification parameter.
 */
package app.assistant.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import app.ui.theme.Dimensions
import app.ui.theme.localColors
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

    // SnackbarHost draws its content only while the host state holds a current snackbar. The
    // SnackbarData it hands to the lambda is ignored here, so any message given to showSnackbar
    // never appears.
    SnackbarHost(
        hostState = notificationHostState,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
    ) {
        // The caller's modifier stays on the host. The body receives only the default Modifier
        // through this path.
        SnackBarWithoutModifier(
            onAction = onAction,
            userNotification = userNotification
        )
    }

}

/**
 * The body is wrapped in CorporateTheme, so its lookups of localColors and typography resolve
 * inside that theme.
 */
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
 * This public entry point always uses the default modifier, which fixes the snackbar body's layout
 * to what AssistantNotificationBody sets itself.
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

/** The notification's body: its picture and message, and for an error that a retry can mend, the action. */
@Composable
fun AssistantNotificationBody(
    userNotification: UserNotification,
    modifier: Modifier,
    onAction: () -> Unit,
) {
    // The row spans the full width on the theme's background with medium padding. Its children sit
    // small spacing apart and are centred vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(localColors.current.background)
            .padding(Dimensions.spacingMd),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a drawable resource id drawn as a spacingLg square. It has no content
        // description, so accessibility services skip it.
        Image(painterResource(userNotification.icon), contentDescription = null, modifier = Modifier.size(Dimensions.spacingLg))
        // A weight of 1 gives the message all the width left over, which keeps the action text
        // pinned at the end of the row.
        Text(text = userNotification.message, modifier = Modifier.weight(1f))
        // Only a RecoverableError gets the action, so onAction can fire only for that kind. Every
        // other notification shows just the icon and the message.
        if (userNotification is UserNotification.RecoverableError) {
            NotificationActionText(modifier = Modifier, onClick = onAction)
        }
    }
}
