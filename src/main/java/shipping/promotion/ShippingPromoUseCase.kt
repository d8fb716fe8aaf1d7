/*
 * Declares a suspending transform from an ad and a promotion UI source to shipping prices for two
 * delivery kinds, service point and user address. Each kind has optional original and final costs
 * and its carrier rates. Output merges the carriers, flags an active promotion and derives the
 * cheapest final cost.
 */
package shipping.promotion

import ads2.Ad
import app.event.SuspendTransformer
import app.promotion2.PromotionUiSource
import kotlin.math.min
import shipping.carrierrate.CarrierRate

interface ShippingPromoUseCase : SuspendTransformer<ShippingPromoUseCase.Input, ShippingPromoUseCase.Output> {

    data class Input(
        val ad: Ad,
        val promotionUiSource: PromotionUiSource,
    )

    /**
     * A null cost means this delivery kind has no price.
     */
    data class ShippingType(
        val originalCost: Int?,
        val finalCost: Int?,
        val carriers: List<CarrierRate>
    )

    data class Output(
        val servicePoint: ShippingType,
        val userAddress: ShippingType,
        val isPromoActive: Boolean
    ) {

        /**
         * Service-point carriers come first, then user-address ones, and duplicates are kept.
         */
        val shippingOptions = (servicePoint.carriers + userAddress.carriers).toList()

        /**
         * Only true when the service point has no final cost but the user address does.
         */
        fun isUserAddressOnlyPriced(): Boolean {
            return servicePoint.finalCost == null &&
                userAddress.finalCost != null
        }

        /**
         * Returns the smallest non-null final cost. For example, 500 and 350 give 350, 500 and
         * null give 500, and both null give null.
         */
        fun getLowestCost(): Int? {
            return when {
                servicePoint.finalCost != null && userAddress.finalCost != null -> {
                    min(servicePoint.finalCost, userAddress.finalCost)
                }
                servicePoint.finalCost != null && userAddress.finalCost == null -> {
                    servicePoint.finalCost
                }
                servicePoint.finalCost == null && userAddress.finalCost != null -> {
                    userAddress.finalCost
                }
                // There isn't a final cost for neither, but lets keep for clarity
                servicePoint.finalCost == null && userAddress.finalCost == null -> {
                    null
                }
                else -> null
            }
        }
    }
}
