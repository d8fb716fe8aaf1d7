/*
 * Lays out an address form in a LazyColumn from the thirteen values the class holds. Invoking it
 * with the caller's padding adds medium spacing on each side and spaces items by the large
 * spacing. LazyColumn gets a content object built from those values, which is reused across
 * recompositions while none of them change.
 */
package shipment.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import it.subito.transactions.impl.actions.shipment.AddressFieldMode
import it.subito.transactions.impl.actions.shipment.AddressFormField
import app.ui.theme.Dimensions


/**
 * Keeps the thirteen values as plain properties so that the remember keys in invoke compare
 * exactly the values that build the content.
 */
internal class ShipmentAddressColumnLambda(
    val enabled: Boolean,
    val address: AddressFormField,
    val otherAddress: AddressFormField,
    val billingAddress: AddressFormField,
    val shippingAddress: AddressFormField,
    val contactAddress: AddressFormField,
    val returnAddress: AddressFormField,
    val pickupAddress: AddressFormField,
    val showLabel: Boolean,
    val state: AddressFieldMode,
    val summaryAddress: AddressFormField,
    val onEdit: () -> Unit,
    val onConfirm: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Outer content padding plus the medium spacing on every side; start and end are resolved
        // in the current layout direction.
        val direction: LayoutDirection = LocalLayoutDirection.current
        // For example, an incoming top of 24.dp gives a top padding of spacingMd plus 24.dp, so
        // the caller's padding is enlarged on each side, never replaced.
        val padding = PaddingValues(
            start = Dimensions.spacingMd + paddingValues.calculateStartPadding(direction),
            top = Dimensions.spacingMd + paddingValues.calculateTopPadding(),
            end = Dimensions.spacingMd + paddingValues.calculateEndPadding(direction),
            bottom = Dimensions.spacingMd + paddingValues.calculateBottomPadding(),
        )
        // The content is built on first composition or when any captured value changed, so
        // LazyColumn otherwise receives the same content object.
        val content = remember(
            enabled, address, otherAddress, billingAddress, shippingAddress, contactAddress, returnAddress,
            pickupAddress, showLabel, state, summaryAddress, onEdit, onConfirm,
        ) {
            // Receives the values in the same order as the constructor and the remember keys; a
            // value left out of the keys would leave stale content after it changed.
            AddressColumnContent(
                enabled, address, otherAddress, billingAddress, shippingAddress, contactAddress, returnAddress,
                pickupAddress, showLabel, state, summaryAddress, onEdit, onConfirm,
            )
        }
        // contentPadding applies inside the scrollable area, and spacedBy puts the large gap only
        // between items, not before the first or after the last.
        LazyColumn(contentPadding = padding, verticalArrangement = Arrangement.spacedBy(Dimensions.spacingLg), content = content)
    }
}
