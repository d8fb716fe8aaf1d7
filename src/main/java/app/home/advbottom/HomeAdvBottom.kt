/*
 * Draws the banner at full width when one is given and emits nothing when banner is null. The
 * full-width modifier is appended to the caller's.
 */
package app.home.advbottom

import ads.source.AdView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.AdvWidget

@Composable
fun HomeAdvBottom(
    banner: AdView?,
    modifier: Modifier = Modifier
) {
    if (banner != null) {
        AdvWidget(
            banner = banner,
            modifier = modifier.fillMaxWidth()
        )
    }
}
