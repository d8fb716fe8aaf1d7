/*
 * Compose content for the cancel screen. It draws the scaffold with click handlers that send
 * intents to the fragment's model, and it overlays a loading dialog while the observed state
 * reports loading.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.actions.rememberInputAction
import it.subito.common.ui.compose.composables.CactusLoadingDialog

class SelmeRexCancelLambda(
    private val fragment: SelmeRexCancelFragment,
    private val uiState: State<SelmeRexCancelViewState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SelmeRexCancelScaffold(
            onButtonClick = rememberInputAction(fragment, fragment.model, SelmeRexCancelViewIntent.OnButtonClick),
            onToolbarButtonClick = rememberInputAction(fragment, fragment.model, SelmeRexCancelViewIntent.OnToolbarButtonClick),
        )

        // Reading uiState.value here makes this block recompose when loading changes, which shows
        // or removes the loader tagged for tests.
        if (uiState.value.loading) {
            CactusLoadingDialog(Modifier.testTag("loader"))
        }
    }
}
