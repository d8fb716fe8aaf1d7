package shipping.proximity

import ads2.Ad
import shipping.carrierrate.CarrierRate

/** The shipping rates that the carriers ask for an ad, by destination type (service point, user address), cheapest first. */
interface GetCarrierRatesUseCase {
    suspend fun execute(input: Ad): Map<String, List<CarrierRate>>
}
