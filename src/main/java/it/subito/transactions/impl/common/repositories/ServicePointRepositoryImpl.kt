/*
 * Wraps a proximity network API so that callers get Either results whose failure side is a
 * TransactionException. One method looks up service points near a coordinate and turns each
 * network model into a domain ServicePoint. Two others record a checkout's chosen destination,
 * either a delivery point type or a specific service point, tagged with the flow's tag name and
 * the transaction id. Each method passes an API Left through the shared error mapper, and no state
 * is kept between calls.
 */
package it.subito.transactions.impl.common.repositories

import app.transactions.model.CheckoutFlow
import app.transactions.domain.DeliveryPointType
import app.core.Either
import app.core.Either.Left
import app.core.Either.Right
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.api.common.exceptions.TransactionException
import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toTagName
import app.transactions.dto.DestinationServicePointNetworkModel
import app.transactions.dto.DestinationTypeNetworkModel
import app.transactions.dto.ProximityApi
import app.transactions.mapping2.toServicePoint
import shipping.carrierrate.CarrierRate
import transactions.ItemSearchService

class ServicePointRepositoryImpl(
    private val proximityService: ProximityApi,
    private val errorMapper: ErrorMapper
) : ItemSearchService {

    /**
     * Only the coordinate and type reach the API, as the carriers filter; velocityUnit and
     * velocityAcceleration are handed to toServicePoint for each result as carrierRates and
     * optionId.
     */
    override suspend fun searchItems(
        latitude: Double,
        longitude: Double,
        type: String,
        velocityUnit: List<CarrierRate>?,
        velocityAcceleration: String?
    ): Either<TransactionException, List<ServicePoint>> {

        val response = proximityService.getServicePoints(
            lat = latitude,
            lng = longitude,
            carriers = type
        )

        // An empty success list yields an empty Right, not an error.
        return when(response) {
            is Right -> Right(
                response.value.map { networkModel ->
                    networkModel.toServicePoint(
                        carrierRates = velocityUnit,
                        optionId = velocityAcceleration
                    )
                }
            )
            is Left -> Left(errorMapper.toTransactionException(response.value))
        }
    }

    /**
     * Only point.value is sent, wrapped in DestinationTypeNetworkModel.
     */
    suspend fun sendPayload(
        type: CheckoutFlow,
        transactionId: String,
        point: DeliveryPointType
    ): Either<TransactionException, Unit> {
        return when (
            val response = proximityService.updateDestinationType(
                transactionType = type.toTagName(),
                transactionId = transactionId,
                destinationType = DestinationTypeNetworkModel(
                    destinationType = point.value
                )
            )
        ) {
            is Right -> {
                // Rewrapped so the result's Left side is typed as TransactionException instead of
                // the API's error type.
                Right(response.value)
            }

            is Left -> {
                Left(errorMapper.toTransactionException(response.value))
            }
        }
    }

    /**
     * Of the ServicePoint, only carrierId, countryCode and id are sent.
     */
    suspend fun sendServicePoint(
        type: CheckoutFlow,
        transactionId: String,
        point: ServicePoint
    ): Either<TransactionException, Unit> {
        return when (
            val response = proximityService.updateDestinationServicePoint(
                transactionType = type.toTagName(),
                transactionId = transactionId,
                destinationServicePoint = DestinationServicePointNetworkModel(
                    carrierId = point.carrierId,
                    countryCode = point.countryCode,
                    id = point.id
                )
            )
        ) {
            is Right -> {
                Right(response.value)
            }

            is Left -> {
                // Failures go through the same error mapper as the other two calls.
                Left(errorMapper.toTransactionException(response.value))
            }
        }
    }
}
