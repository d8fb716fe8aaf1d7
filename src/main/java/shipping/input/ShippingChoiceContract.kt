/*
 * Defines the input for a contract whose result is a nullable ShippingChoice. Subclasses supply
 * the intent creation and result parsing.
 */
package shipping.input

import androidx.activity.result.contract.ActivityResultContract
import it.subito.adinshipment.api.ShippingChoice
import it.subito.shipping.api.configuration.ShippingConfiguration
import shipping.proximity.AccountType

public abstract class ShippingChoiceContract : ActivityResultContract<ShippingChoiceContract.ShippingInput, ShippingChoice?>() {

    /**
     * Only categoryId and configuration are required, and the other fields default to null.
     */
    public data class ShippingInput(
        val categoryId: String,
        val configuration: ShippingConfiguration,
        val shippingType: AccountType? = null,
        val packageSizeId: String? = null,
        val shippingCarriersSelected: List<String>? = null,
        val shipmentCost: String? = null,
    )

}
