/*
 * Renders a full-screen error page with an icon, a title, a message and a retry button, centred on
 * the theme background. The retry callback from the caller goes straight to the button. The
 * JvmName annotation makes Java callers see this top-level function on a class named
 * ErrorContentKt, instead of one named after the file.
 */
@file:JvmName("ErrorContentKt")

package it.subito.promote.impl.talvitec

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.promote.impl.R
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit
) {
    // The caller's modifier comes first and the fixed sizing, background and padding are chained
    // after it. The "errorPage" test tag lets UI tests locate this screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CactusThemeValues.colors.background)
            .padding(Dimensions.spacingXs)
            .testTag("errorPage"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_sub_error),
            contentDescription = null
        )
        Text(
            stringResource(R.string.pa_error_title),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.h6
        )
        Text(
            stringResource(R.string.pa_error_message),
            color = CactusThemeValues.colors.text,
            style = CactusThemeValues.typography.body2
        )
        // Adds medium spacing between the message text and the retry button.
        Spacer(modifier = Modifier.size(Dimensions.spacingMd))
        // The composable holds no state of its own, so each tap simply invokes onRetryClick.
        cactusButton(text = stringResource(id = R.string.pa_retry_btn), onClick = onRetryClick)
    }
}
