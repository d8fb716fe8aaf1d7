package contentinfo

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.theme.LocalColors

/**
 * Top bar slot of the content info scaffold. It renders nothing for a null title.
 */
internal class ContentInfoTopBar(private val title: String?, private val onNavigationClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        // The top bar is only shown when a title is present
        if (title != null) {
            TopAppBar(
                title = { ContentInfoTitle(title)() },
                navigationIcon = { ContentInfoNavIcon(onNavigationClick)() },
                backgroundColor = LocalColors.current.topBarBackground,
            )
        }
    }
}
