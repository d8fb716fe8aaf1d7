/*
 * Composable that shows an ad banner's Android view only while the banner's observed state is a
 * successful load or a click event, and forwards click events to onClick.
 */
package app.ui

import ads.source.AdView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ads.banner.ClickEvent
import app.ads.banner.LoadingSuccessfulState
import views.ViewStateUtils

@Composable
public fun AdvWidget(
    banner: AdView,
    modifier: Modifier,
    onClick: () -> Unit = {}
) {
    // The state starts as null until the banner's flow emits, so nothing is drawn before the first
    // state arrives.
    val state = banner.observeStates().collectAsStateWithLifecycle(initialValue = null)

    if (state.value is LoadingSuccessfulState || state.value is ClickEvent) {

        val current = state.value
        // Keyed on the state value, so onClick runs again only when the value changes, not on
        // every recomposition.
        LaunchedEffect(current) {
            if (current is ClickEvent)
                onClick()
        }

        val modifier = modifier.testTag("adv_view")
        AndroidView(
            modifier = modifier,
            factory = { banner.getView().apply { ViewStateUtils.prepareView(this) } },
        )
    }
}
