package shipment.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function3
import it.subito.transactions.impl.actions.shipment.AddressFieldMode
import it.subito.transactions.impl.actions.shipment.AddressFormField
import app.ui.theme.Dimensions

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
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        var changed = (p3 as Number).toInt()
        // When bits 1 and 2 are clear, the padding's change state is unknown, so it is compared
        // here. The result records 4 for changed or 2 for same.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // If the padding is the same, it gives 2, and adding bit 4 makes 18, so the call may skip.
        // A changed padding gives 4, the mask yields 16, and the body runs.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1415012628, changed, -1,
                    "it.subito.transactions.impl.actions.shipment.composable.ShipmentAddressColumn.<anonymous> (ShipmentAddressColumn.kt:88)"
                )
            }
            // Outer content padding plus the medium spacing on every side
            val bottomPadding = paddingValues.calculateBottomPadding()
            // With a medium spacing of 16dp and an outer bottom of 24dp, bottom comes to 40dp.
            val bottom = Dimensions.getSpacingMd(composer) + bottomPadding
            // Start and end are resolved left to right, so start takes the left inset.
            val direction = LayoutDirection.Ltr
            val endPadding = paddingValues.calculateEndPadding(direction)
            val end = Dimensions.getSpacingMd(composer) + endPadding
            val startPadding = paddingValues.calculateStartPadding(direction)
            val start = Dimensions.getSpacingMd(composer) + startPadding
            val topPadding = paddingValues.calculateTopPadding()
            val padding = PaddingValues(start, Dimensions.getSpacingMd(composer) + topPadding, end, bottom)
            val arrangement = Arrangement.spacedBy(Dimensions.getSpacingLg(composer))
            composer.startReplaceGroup(566950676)
            // This uses or rather than || so that every changed() call runs each time. Skipping
            // one would shift the slots that the later calls read.
            val invalid = composer.changed(enabled) or composer.changed(address) or
                composer.changed(otherAddress) or composer.changed(billingAddress) or
                composer.changed(shippingAddress) or composer.changed(contactAddress) or
                composer.changed(returnAddress) or composer.changed(pickupAddress) or
                composer.changed(showLabel) or composer.changed(state) or
                composer.changed(summaryAddress) or composer.changed(onEdit) or composer.changed(onConfirm)
            var content = composer.rememberedValue()
            // The content is built on first composition or when any captured value changed.
            // Otherwise the remembered instance is reused, so LazyColumn receives the same content
            // object.
            if (invalid || content === Composer.Empty) {
                content = AddressColumnContent(
                    enabled,
                    address,
                    otherAddress,
                    billingAddress,
                    shippingAddress,
                    contactAddress,
                    returnAddress,
                    pickupAddress,
                    showLabel,
                    state,
                    summaryAddress,
                    onEdit,
                    onConfirm
                )
                composer.updateRememberedValue(content)
            }
            @Suppress("UNCHECKED_CAST")
            val listContent = content as (LazyListScope) -> Unit
            // The replace group closes before LazyColumn, which keeps its remembered slot apart
            // from the list's own slots.
            composer.endReplaceGroup()
            LazyColumn(null, null, padding, false, arrangement, null, null, false, listContent, composer, 0, 235)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
