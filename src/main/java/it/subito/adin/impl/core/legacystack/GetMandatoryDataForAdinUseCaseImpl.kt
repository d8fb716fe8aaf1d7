/*
 * Builds the mandatory data for an ad insertion by running a proximity shipping lookup and a
 * more-photos fee lookup in parallel on the default dispatcher, then joining their results into
 * one output. A shipping failure is mapped to the use case's own error type and ends the request,
 * while a fee failure only leaves the fee empty. The Arrow result is folded back into the app's
 * Either at the end.
 */
package it.subito.adin.impl.core.legacystack

import adin.GetMandatoryDataForAdinUseCase
import app.core.Either
import app.core.toArrow
import arrow.core.raise.either
import arrow.core.recover
import arrow.fx.coroutines.parZip
import it.subito.adin.api.fees.AdInFeeUseCase
import it.subito.adin.impl.core.morephotos.GetMorePhotosAdInFeeUseCaseImpl
import it.subito.shipping.impl.ProximityShippingUseCaseImpl
import kotlinx.coroutines.Dispatchers
import shipping.proximity.ProximityShipping.ShippingFailure
import adin.model.AdInInput
import adin.model.AdInOutput
import adin.model.MandatoryDataError

internal class GetMandatoryDataForAdinUseCaseImpl(
    private val proximityShippingUseCase: ProximityShippingUseCaseImpl,
    private val getMorePhotosFeeUseCase: GetMorePhotosAdInFeeUseCaseImpl,
) : GetMandatoryDataForAdinUseCase {

    /**
     * Only shipping failures can produce Left. The closing fold rewraps Arrow's Either as
     * app.core.Either.
     */
    override suspend fun execute(input: AdInInput): Either<MandatoryDataError, AdInOutput> {
        return either {
            parZip(
                Dispatchers.Default,
                {
                    // Each shipping failure maps to one MandatoryDataError. bind raises it, and
                    // parZip then cancels the fee lookup.
                    proximityShippingUseCase.process(input.categoryId).mapLeft { failure ->
                        when (failure) {
                            ShippingFailure.MissingConnectivity -> MandatoryDataError.MissingConnectivity
                            ShippingFailure.ServiceUnavailable -> MandatoryDataError.ServiceUnavailable
                        }
                    }.toArrow().bind()
                },
                {
                    // A null adId stays null rather than becoming a string.
                    getMorePhotosFeeUseCase.process(
                        AdInFeeUseCase.Input(
                            categoryId = input.categoryId,
                            adId = input.adId?.toString()
                        )
                    ).toArrow().recover {
                        // A failed fee lookup yields no fee instead of failing the whole request
                        null
                    }.bind()
                },
            ) { proximityShippingOutput, morePhotosFee ->
                AdInOutput(
                    proximityShippingOutput.shippingOptions,
                    proximityShippingOutput.carriers,
                    morePhotosFee,
                )
            }
        }.fold({ Either.Left(it) }, { Either.Right(it) })
    }
}
