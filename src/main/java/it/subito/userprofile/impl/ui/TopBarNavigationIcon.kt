/*
 * Draws a share icon button that runs the injected callback on click; invoke takes a RowScope but
 * does not use it.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import it.subito.userprofile.impl.R

/* Action slot of the user profile top app bar. */
internal class TopBarNavigationIcon(
    private val onNavigationClick: () -> Unit

) {
    @Composable
    fun invoke(scope: RowScope) {
        IconButton(onClick = onNavigationClick) {
            // The content description comes from a string resource, so accessibility services
            // announce the share action.
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = stringResource(R.string.topAppBar_shareProfile_icon)
            )
        }
    }
}
