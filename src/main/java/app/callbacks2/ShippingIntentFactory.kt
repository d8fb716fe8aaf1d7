/*
 * Implements an activity-result contract for choosing shipping. createIntent asks the router for a
 * launch intent built from category and configuration, then attaches a Shipping value and possibly
 * carriers, depending on the account type. parseResult accepts only RESULT_OK results and rebuilds
 * a ShippingChoice from type, size, carriers or cost extras. The extras it reads use different
 * keys from the ones createIntent writes.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import it.subito.adinshipment.api.ShippingChoice
import it.subito.adinshipment.impl.ShipmentRouterImpl
import it.subito.adinshipment.impl.domain.Shipping
import shipping.input.ShippingChoiceContract
import shipping.input.splitPipes
import shipping.proximity.AccountType

class ShippingIntentFactory(
    private val router: ShipmentRouterImpl,
) : ShippingChoiceContract() {

    override fun createIntent(context: Context, input: ShippingChoiceContract.ShippingInput): Intent {
        val shippingInput = input
        // Only TUTTO_SUBITO and PRIVATE get extras, and every other account type receives the
        // router's intent as built.
        return when (shippingInput.shippingType) {
            AccountType.TUTTO_SUBITO -> {
                router.buildIntent(
                    shippingInput.categoryId,
                    shippingInput.configuration,
                ).apply {
                    // A missing package size id is sent as the string "-1" inside
                    // Shipping.TuttoSubito.
                    putExtra(
                        "EXTRA_SHIPPING",
                        Shipping.TuttoSubito(
                            shippingInput.packageSizeId ?: "-1",
                        ),
                    )
                    // A null carrier list becomes an empty ArrayList, so the extra is always
                    // present for this type.
                    putStringArrayListExtra(
                        "EXTRA_SHIPPING_CARRIERS_SELECTED",
                        ArrayList(shippingInput.shippingCarriersSelected.orEmpty()),
                    )
                }
            }
            AccountType.PRIVATE -> {
                router.buildIntent(
                    shippingInput.categoryId,
                    shippingInput.configuration,
                ).apply {
                    // A missing shipment cost is sent as the string "-1" inside Shipping.Private.
                    putExtra(
                        "EXTRA_SHIPPING",
                        Shipping.Private(
                            shippingInput.shipmentCost
                                ?: "-1",
                        ),
                    )
                }
            }
            else -> {
                router.buildIntent(
                    shippingInput.categoryId,
                    shippingInput.configuration,
                )
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ShippingChoice? {
        // Any result code other than RESULT_OK, or a null intent, makes the whole method return
        // null.
        val data = if (resultCode == Activity.RESULT_OK) intent else null
        return data?.run {
            // A missing type defaults to -1, and any type matching neither account value returns
            // null.
            val shippingType = getIntExtra(
                "EXTRA_SHIPPING_TYPE",
                -1,
            )
            when (shippingType) {
                AccountType.TUTTO_SUBITO.value -> {
                    // A missing size gives -1, while a present but non-numeric string makes toInt
                    // throw NumberFormatException.
                    val packageSizeId: Int = getStringExtra("EXTRA_SHIPPING_PACKAGE_SIZE")?.toInt() ?: -1
                    // A missing carriers extra is replaced by an empty string before the pipe
                    // split.
                    val carriers: List<String> = (getStringExtra("EXTRA_SHIPPING_CARRIERS") ?: "").splitPipes()
                    ShippingChoice.FullShipping(packageSizeId, carriers)
                }
                AccountType.PRIVATE.value -> {
                    // A missing cost gives -1, and a non-numeric cost string throws
                    // NumberFormatException.
                    val cost: Int = getStringExtra("EXTRA_SHIPPING_COST")?.toInt() ?: -1
                    ShippingChoice.LiteShipping(cost)
                }
                else -> null
            }
        }
    }
}
