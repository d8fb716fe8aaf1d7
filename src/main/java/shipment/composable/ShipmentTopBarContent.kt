package shipment.composable

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.theme.LocalColors

/**
 * The address form's top bar: the title slot and the back navigation slot on the theme's top bar
 * background.
 */
internal class ShipmentTopBarContent(private val titleResId: Int, private val onBackClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { TopBarTitle(titleResId)() },
            navigationIcon = { TopBarNavigationIcon(onBackClick)() },
            backgroundColor = LocalColors.current.topBarBackground,
        )
    }
}
