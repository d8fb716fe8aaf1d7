/*
 * Shows the ad banner at full width when one is present and renders nothing when it is null.
 */
package app.wellanix

import ads.source.AdView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.AdvWidget

@Composable
fun HomeWellaNix(
    banner: AdView?,
    modifier: Modifier = Modifier
) {
    banner?.let {
        AdvWidget(it, modifier.fillMaxWidth())
    }
}
