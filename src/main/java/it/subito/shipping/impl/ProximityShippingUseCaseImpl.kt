/*
 * Loads the shipping options and, when the seller qualifies, the carriers for one advertisement
 * concurrently, then combines them into one output. Each fetch runs inside an Arrow Raise context,
 * so a repository error from either branch short-circuits the whole computation.
 * catchShippingError then turns that repository error into the public ShippingFailure: a network
 * error becomes missing connectivity and a service error becomes service unavailable.
 */
package it.subito.shipping.impl

import app.core.Either
import app.core.toArrow
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import kotlinx.coroutines.Dispatchers
import shipping.proximity.ProximityShipping
import shipping.proximity.ProximityShipping.ProximityShippingUseCaseOutput
import shipping.proximity.ProximityShipping.ShippingFailure
import it.subito.shipping.api.ShippingCarrier
import it.subito.shipping.api.ShippingOption
import proximity.ShippingRepositoryError
import shipping.proximity2.ProximityShippingMatcher

internal class ProximityShippingUseCaseImpl(
    private val proximityShippingAllowedForSellerUseCase: ProximityShippingMatcher,
    private val shippingCarriersRepository: ShippingCarriersRepositoryImpl,
    private val shippingOptionsRepository: ShippingOptionsRepositoryImpl
) : ProximityShipping {

    override suspend fun process(input: String): Either<ShippingFailure, ProximityShippingUseCaseOutput> =
        catchShippingError {
            // Options and carriers are loaded in parallel
            parZip(
                Dispatchers.Default,
                { fetchShippingOptions(input) },
                { fetchCarriers(input) }
            ) { options, carriers ->
                ProximityShippingUseCaseOutput(options, carriers)
            }
        }

    private suspend fun Raise<ShippingRepositoryError>.fetchShippingOptions(advertisementId: String): List<ShippingOption> =
        shippingOptionsRepository.getShipmentOptions(advertisementId).toArrow().bind()

    // Carriers are only requested when the seller may ship by proximity
    private suspend fun Raise<ShippingRepositoryError>.fetchCarriers(advertisementId: String): List<ShippingCarrier> =
        if (proximityShippingAllowedForSellerUseCase.transform(advertisementId)) {
            // bind turns a Left into a raise in the enclosing context, which aborts the parallel
            // pair.
            shippingCarriersRepository.getCarriers(advertisementId).toArrow().bind()
        } else {
            // A seller who is not allowed gets no carriers rather than a failure, so the options
            // still load.
            emptyList()
        }

    private inline fun catchShippingError(
        block: Raise<ShippingRepositoryError>.() -> ProximityShippingUseCaseOutput
    ): Either<ShippingFailure, ProximityShippingUseCaseOutput> =
        either<ShippingRepositoryError, ProximityShippingUseCaseOutput>(block).fold({ Either.Left(it) }, { Either.Right(it) }).mapLeft {
            when (it) {
                ShippingRepositoryError.NetworkError -> ShippingFailure.MissingConnectivity
                ShippingRepositoryError.ServiceError -> ShippingFailure.ServiceUnavailable
            }
        }
}
