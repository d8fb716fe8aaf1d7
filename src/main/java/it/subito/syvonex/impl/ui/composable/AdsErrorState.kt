/*
 * Shows the shared layout with no image, the generic error title and message, and a centred
 * arrangement, passes the button callback through unchanged, and gives the root its own test tag.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import it.subito.syvonex.impl.R

@Composable
internal fun AdsErrorState(
    buttonCallback: () -> Unit,
    modifier: Modifier
) {

    AdsCustomLayout(
        image = null,
        title = stringResource(R.string.error_title),
        description = stringResource(R.string.error_message),
        button = stringResource(R.string.ads_error_button),
        buttonCallback = buttonCallback,
        modifier = modifier.testTag("adsLayoutRoot")
    )
}
