/*
 * Builds the onboarding screen inside a Material Scaffold, pairing the close-button top bar with a
 * Content body that receives the item list and the discover callback.
 */
package app.dalnedor

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.transactions.wiring.BrameLinOnboardingItem
import app.ui.theme.localColors

@Composable
fun NewBrameLinScaffold(
    items: ImmutableList<BrameLinOnboardingItem>,
    onToolbarButtonClick: () -> Unit,
    onDiscoverTuttoSubito: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val topBar = @Composable {
        NewBrameLinTopBar(
            onToolbarButtonClick = onToolbarButtonClick,
        )
    }

    // Only the Scaffold's top and bottom insets are applied, so the top bar does not cover the
    // body; background comes before padding, so the padded strip is painted too.
    val content = @Composable { contentPadding: PaddingValues ->
        Content(
            items = items,
            onDiscoverTuttoSubito = onDiscoverTuttoSubito,
            modifier = Modifier
                .background(color = localColors.current.background)
                .padding(top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding())
                .fillMaxSize(),
        )
    }

    Scaffold(
        topBar = topBar,
        modifier = modifier,
        content = content,
    )
}
