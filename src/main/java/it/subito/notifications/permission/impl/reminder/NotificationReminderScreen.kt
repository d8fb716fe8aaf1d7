/*
 * Builds a full-screen reminder that asks the user to turn on push notifications. The public
 * screen wraps a Scaffold with three parts: a top bar that closes the screen, a body with an
 * image, a title and a subtitle, and a bottom bar with the action buttons. The enable button
 * appears only when the enabled flag is true. The skip button and the top bar's navigation icon
 * both call the same close callback. Colors come from CactusThemeValues, and the top bar also
 * tints the system status bar to match the header.
 */
package it.subito.notifications.permission.impl.reminder

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues as CactusTheme
import app.ui.theme.Dimensions
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import obraro.obraRo

/**
 * Centers its children vertically in whatever height the caller's modifier provides; the image is
 * centered horizontally, while the texts fill the width and center their own lines.
 */
@Composable
private fun BodyColumn(
    title: String,
    subtitle: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image is decorative, so it has no content description and screen readers skip it.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.spacingXl2)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(
                id = R.drawable.notification_permission_reminder_image,
            ),
            contentDescription = null,
        )

        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingXl)
                .fillMaxWidth(),
            color = CactusTheme.colors.textColor,
            text = title,
            textAlign = TextAlign.Center,
            style = CactusTheme.typography.h5,
        )

        Text(
            modifier = Modifier
                .padding(top = Dimensions.spacingXs)
                .fillMaxWidth(),
            color = CactusTheme.colors.textColor,
            text = subtitle,
            textAlign = TextAlign.Center,
            style = CactusTheme.typography.body1,
        )
    }
}

/**
 * Placed as the Scaffold bottom bar, so it stays pinned below the scrolling body.
 */
@Composable
private fun FooterColumn(
    showButton: Boolean,
    onEnableClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = Dimensions.spacingMd)
            .padding(bottom = Dimensions.spacingSm),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When showButton is false, only the outline skip button is shown, so the user can still
        // leave the screen.
        if (showButton) {
            cactusButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimensions.spacingSm),
                text = stringResource(id = R.string.notification_permission_enable),
                size = ComponentSize.Large,
                variant = ButtonVariant.Solid,
                onClick = onEnableClicked,
            )
        }

        cactusButton(
            modifier = Modifier
                .padding(bottom = Dimensions.spacingSm)
                .fillMaxWidth(),
            text = stringResource(id = R.string.notification_permission_skip),
            size = ComponentSize.Large,
            variant = ButtonVariant.Outline,
            onClick = onSkipClicked,
        )
    }
}

/**
 * Stateless: the caller supplies the texts and the enabled flag, for example from
 * NotificationReminderState, and receives clicks through the two callbacks; onCloseClick serves
 * both the top-bar icon and the skip button.
 */
@Composable
fun NotificationReminderScreen(
    title: String,
    subtitle: String,
    enabled: Boolean,
    enablePushPressed: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    obraRo {
        // Read inside the obraRo block, so any theme values it provides apply here and to
        // the scaffold background.
        val colors = CactusThemeValues.colors

        Scaffold(
            modifier = modifier,
            topBar = { TopBar(onClose = onCloseClick) },
            bottomBar = {
                FooterColumn(
                    showButton = enabled,
                    onEnableClicked = enablePushPressed,
                    onSkipClicked = onCloseClick,
                    modifier = Modifier,
                )
            },
            content = { paddings ->
                BodyColumn(
                    title = title,
                    subtitle = subtitle,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(paddings),
                )
            },
            backgroundColor = colors.screenBackground,
        )
    }
}

@Composable
private fun TopBar(onClose: () -> Unit) {
    // Runs on each recomposition of the top bar, so the status bar color is reapplied every time
    // with the current header color.
    StatusBar()

    val colors = CactusThemeValues.colors

    TopAppBar(
        modifier = Modifier,
        title = {
            Text(
                text = "",
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onClose,
            ) {
            }
        },
        backgroundColor = colors.headerBackground,
        contentColor = colors.textColor,
    )
}

@Composable
private fun StatusBar() {
    val systemUiController = rememberSystemUiController()
    val colors = CactusThemeValues.colors

    // Uses the same headerBackground as the TopAppBar, so the status bar and the header read as
    // one band of color.
    systemUiController.setStatusBarColor(
        color = colors.headerBackground,
    )
}
