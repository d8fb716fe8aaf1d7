/*
 * Draws the top bar's back button: a tap calls onBackClick, and
 * ShipmentAddressColumnLambdas.iconLambda supplies the icon.
 */
package shipment.composable

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class TopBarNavigationIcon(private val onBackClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = onBackClick, content = ShipmentAddressColumnLambdas.iconLambda)
    }
}
