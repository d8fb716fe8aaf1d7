/*
 * Wraps a service point and a click callback as a LazyItemContent. It draws
 * ChooseServicePointColumn with top padding only while the isLoading argument is true, and draws
 * nothing when it is false.
 */
package cyvirel.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.functions.LazyItemContent
import app.ui.theme.ThemeProvider
import it.subito.transactions.api.common.domain.ServicePoint

internal class ServicePointShippingLambda(
    private val servicePoint: ServicePoint,
    private val onClick: () -> Unit,
) : LazyItemContent {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        isLoading: Boolean,
    ) {
        if (isLoading) {
            val modifier = Modifier.padding(top = ThemeProvider.Dimensions.spacingSm)

            // The point here is never null, so the column always shows the divider and details,
            // and the button reads as change.
            ChooseServicePointColumn(servicePoint, onClick, modifier)
        }
    }
}
