package shipment.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3
import it.subito.transactions.impl.actions.shipment.AddressFormField

internal class ShipmentAddressSectionLambda(val address: AddressFormField) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The body is skipped only when bit 0 of changed is clear, bit 4 is set and the composer
        // allows skipping. A skip keeps the phone field already emitted.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    275287228, changed, -1,
                    "it.subito.transactions.impl.actions.shipment.composable.ShipmentAddressColumn.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShipmentAddressColumn.kt:119)"
                )
            }
            // Passing 0 as the changed flags leaves the field to compare its own inputs.
            phoneTextField(address, null, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
