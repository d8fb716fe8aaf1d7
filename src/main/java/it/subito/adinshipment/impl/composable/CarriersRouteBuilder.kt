/*
 * Records the picked option as a TuttoSubito shipping in the shared reference, then builds a
 * query-string route to the carriers destination and navigates there. The reference is written
 * before navigating so the shared state already holds the option.
 */
package it.subito.adinshipment.impl.composable

import androidx.navigation.NavHostController
import shipping.input.joinPipes
import it.subito.adinshipment.impl.domain.Shipping
import it.subito.shipping.api.ShippingOption
import kotlin.jvm.internal.Ref

internal class CarriersRouteBuilder(
    private val shippingRef: Ref.ObjectRef<Shipping?>,
    private val navController: NavHostController,
    private val carrierIds: List<String>?
) : (ShippingOption, List<String>) -> Unit {
    override fun invoke(option: ShippingOption, carriers: List<String>) {
        shippingRef.element = Shipping.TuttoSubito(option.id)
        val route = buildString {
            append("shipmentComposableCarriers?optionId=${option.id}")
            // A null carrierIds list still adds the parameter, with an empty value.
            append("&carrierIds=${carrierIds?.joinPipes() ?: ""}")
            // Each carrier becomes its own availableCarriers parameter, e.g. [a, b] adds
            // "&availableCarriers=a&availableCarriers=b". An empty list adds nothing.
            if (carriers.isNotEmpty()) {
                append(
                    '&'.toString() + carriers.joinToString("&") { carrier ->
                        "availableCarriers=$carrier"
                    }
                )
            }
        }
        navController.navigate(route)
    }
}
