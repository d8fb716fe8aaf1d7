/*
 * Builds an ad's shipping promo output on the IO dispatcher. Carrier rates are fetched, split by
 * the "service_point" and "user_address" keys, reduced to final and strikethrough prices, and
 * compared to flag an active promotion. The proximity shipping toggle is read lazily, once per
 * instance, and gates service-point pricing.
 */
package it.subito.addetail.impl.usecase

import ads2.Ad
import shipping.carrierrate.CarrierRate
import it.subito.shipping.impl.GetCarrierRatesUseCaseImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.classifieds.isShippingTypeOneOrNone
import app.classifieds.isShippingTypeZero
import pricing.findItemByUri
import shipping.promotion.ShippingPromoUseCase
import shipping.promotion.ShippingPromoUseCase.Input
import shipping.promotion.ShippingPromoUseCase.Output
import shipping.promotion.ShippingPromoUseCase.ShippingType
import toggles.addetail.ProximityShippingToggle

class GetShippingCostsUseCaseImpl internal constructor(
    private val getCarrierRatesUseCase: GetCarrierRatesUseCaseImpl,
    private val isAdDetailProximityShippingEnabled: ProximityShippingToggle,
    private val contextProvider: DispatcherProvider
) : ShippingPromoUseCase {

    /**
     * Lazy, so the toggle is evaluated at most once per instance and later changes are not seen.
     */
    private val proximityShippingEnabled: Boolean by lazy { readProximityShippingEnabled() }

    override suspend fun process(input: Input): Output = withContext(contextProvider.getIoDispatcher()) {
        val ad = input.ad

        val ratesMap = getCarrierRatesUseCase.execute(ad)

        // A missing key gives an empty list; a value that is not a list makes the cast throw.
        @Suppress("UNCHECKED_CAST")
        val servicePointRates = ratesMap["service_point"] as List<CarrierRate>? ?: emptyList()

        @Suppress("UNCHECKED_CAST")
        val userAddressRates = ratesMap["user_address"] as List<CarrierRate>? ?: emptyList()

        // Service-point prices come only from rates, with no ad item fallback, and stay empty
        // unless the toggle is on and shipping type is zero.
        val spPriceRange = if (isProximityShippingEnabled() && ad.isShippingTypeZero) {
            computePriceRange(currentShippingCost = null, shippingCosts = servicePointRates)
        } else {
            PricePair()
        }
        val uaPriceRange = computeShippingPrices(ad, userAddressRates)

        val spPromoOutput = ShippingType(
            originalCost = spPriceRange.originalPrice,
            finalCost = spPriceRange.finalPriceOrOriginal,
            carriers = servicePointRates,
        )
        val uaPromoOutput = ShippingType(
            originalCost = uaPriceRange.originalPrice,
            finalCost = uaPriceRange.finalPriceOrOriginal,
            carriers = userAddressRates
        )

        // Active when either channel has a strikethrough price differing from its final cost, e.g.
        // original 690 against final 490; a null final falls back to original and so never counts.
        val isPromoActive = (uaPromoOutput.originalCost != null && (uaPromoOutput.originalCost != uaPromoOutput.finalCost)) ||
                (spPromoOutput.originalCost != null && (spPromoOutput.originalCost != spPromoOutput.finalCost))

        Output(
            servicePoint = spPromoOutput,
            userAddress = uaPromoOutput,
            isPromoActive = isPromoActive
        )

    }

    private fun computeShippingPrices(ad: Ad, shippingCosts: List<CarrierRate>): PricePair {
        val currentShippingCost = when {
            ad.isShippingTypeOneOrNone -> {
                // The item id holds whole units, so "5" becomes 500; a non-numeric id gives null.
                ad.findItemByUri("/item_shipping_cost")?.id?.toIntOrNull()?.times(100)
            }

            ad.isShippingTypeZero -> {
                // Non-digit characters are removed and the remaining digits are parsed without
                // scaling.
                ad.findItemByUri("/item_shipping_cost_tuttosubito")
                    ?.id
                    ?.filter { it.isDigit() }
                    ?.toIntOrNull()
            }

            else -> null
        }

        return computePriceRange(currentShippingCost, shippingCosts)

    }

    private fun computePriceRange(
        currentShippingCost: Int? = null,
        shippingCosts: List<CarrierRate>,
    ): PricePair {
        // The cheapest rate total wins; the ad's own cost is used only when there are no rates.
        val shippingPrice = shippingCosts.minOfOrNull { it.total } ?: currentShippingCost
        // Takes the first strikethrough in list order, not necessarily the one from the cheapest
        // rate.
        val originalPrice = shippingCosts.mapNotNull { it.strikethroughTotal }.firstOrNull()
        return PricePair(finalPrice = shippingPrice, originalPrice = originalPrice)
    }

    private fun isProximityShippingEnabled(): Boolean {
        return proximityShippingEnabled
    }

    private fun readProximityShippingEnabled(): Boolean {
        return isAdDetailProximityShippingEnabled.evaluate()
    }
}
