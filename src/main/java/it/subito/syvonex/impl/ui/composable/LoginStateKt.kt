/*
 * Shows the login prompt: an illustration with a title, a message and a login button, stacked from
 * the top. Pressing the button calls buttonCallback, and the root is tagged loginRoot for UI
 * tests.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.syvonex.impl.R

@Composable
fun LoginState(buttonCallback: () -> Unit, modifier: Modifier) {
    AdsCustomLayout(
        R.drawable.ic_errore_lega_account,
        stringResource(id = R.string.manage_ads_login_title),
        stringResource(id = R.string.manage_ads_login_message),
        stringResource(id = R.string.manage_ads_button_login),
        buttonCallback,
        modifier.testTag("loginRoot"),
        Arrangement.Top,
    )
}
