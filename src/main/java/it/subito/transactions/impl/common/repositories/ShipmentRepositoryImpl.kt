/*
 * Adapts a shipping-address API client to the TransactionAddressService contract by forwarding
 * each call with its arguments renamed and domain addresses converted to DTOs. Every result is an
 * Either. Most failures go through the ErrorMapper to become a TransactionException, but the two
 * lookups turn any failure into a fixed not-found exception. The only state is the two injected
 * collaborators, so calls need no particular order.
 */
package it.subito.transactions.impl.common.repositories

import app.shipping.address.toDto
import app.shipping.address.toUserAddress
import app.transactions.dto2.ShippingAddressApi
import app.transactions.mapping.ErrorMapper
import app.transactions.mapping.toPickupInfo
import app.transactions.mapping.toTagName
import app.transactions.model.CheckoutFlow
import app.core.Either
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException
import transactions.TransactionAddressService

internal class ShipmentRepositoryImpl(
    private val shipmentService: ShippingAddressApi,
    private val errorMapper: ErrorMapper,
) : TransactionAddressService {

    /**
     * Sends the address info of the user for the given transaction.
     */
    override suspend fun addAddress(
        transactionId: String,
        userId: String,
        address: UserAddress,
    ): Either<TransactionException, Unit> {
        return shipmentService.updateUserAddress(
            userId = userId,
            addressId = transactionId,
            address = address.toDto(),
        ).mapLeft {
            errorMapper.toTransactionException(it)
        }
    }

    override suspend fun findTransaction(
        checkoutFlow: CheckoutFlow,
        transactionId: String,
    ): Either<TransactionException, Unit> {
        // The checkout flow is sent as its tag name, and only success or a mapped error comes
        // back.
        return shipmentService.confirmAvailability(
            transactionType = checkoutFlow.toTagName(),
            transactionId = transactionId,
        ).mapLeft { errorMapper.toTransactionException(it) }
    }

    override suspend fun setDefaultAddress(
        transactionId: String,
        userId: String,
    ): Either<TransactionException, Unit> {
        // The userId parameter is sent as the addressId of setOriginAddress.
        return shipmentService.setOriginAddress(
            transactionId = transactionId,
            addressId = userId,
        ).mapLeft {
            errorMapper.toTransactionException(it)
        }
    }

    override suspend fun updateAddress(
        originId: String,
        address: UserAddress,
    ): Either<TransactionException, Unit> {
        // The originId is sent as the userId of createUserAddress, so the address is created for
        // that origin.
        return shipmentService.createUserAddress(
            userId = originId,
            address = address.toDto(),
        ).mapLeft { errorMapper.toTransactionException(it) }
    }

    override suspend fun getAddress(
        transactionId: String,
    ): Either<TransactionException, PickupInfo> {
        return shipmentService.getPickupInfo(transactionId)
            .map {
                // A bare return inside this lambda leaves getAddress itself. So a successful
                // response whose toPickupInfo gives null yields Left(PickupInfoNotFound) directly
                // and never reaches the mapLeft below.
                it.toPickupInfo() ?: return Either.Left(TransactionException.PickupInfoNotFound)
            }.mapLeft {
                // Any API error, whatever its cause, becomes PickupInfoNotFound without going
                // through errorMapper.
                TransactionException.PickupInfoNotFound
            }
    }

    /**
     * Sets the transaction's destination address, passing the flow's tag name, the transaction id
     * and the user id by position. It is not part of the overridden contract.
     */
    suspend fun getTransactionStatus(
        checkoutFlow: CheckoutFlow,
        transactionId: String,
        userId: String,
    ): Either<TransactionException, Unit> {
        return shipmentService.setDestinationAddress(checkoutFlow.toTagName(), transactionId, userId)
            .mapLeft { errorMapper.toTransactionException(it) }
    }

    override suspend fun removeAddress(address: String): Either<TransactionException, UserAddress> {
        // Only the first address in the returned list is used. An empty list returns
        // ShippingAddressNotFound through the bare return, and any API failure maps to that same
        // exception.
        return shipmentService.getUserAddresses(address)
            .map { it.addresses.firstOrNull()?.toUserAddress() ?: return Either.Left(TransactionException.ShippingAddressNotFound) }
            .mapLeft { TransactionException.ShippingAddressNotFound }
    }

    override suspend fun getAddresses(transactionId: String): Either<TransactionException, Unit> {
        // The shipping-label check gives no value, so only success or a mapped error is reported.
        return shipmentService.checkShippingLabel(transactionId)
            .mapLeft { errorMapper.toTransactionException(it) }
    }

    /** Sets the buyer's delivery address of the transaction (the payment page sends it before paying). */
    suspend fun sendUserAddress(checkoutFlow: CheckoutFlow, transactionId: String, addressId: String): Either<TransactionException, Unit> =
        shipmentService.setDestinationAddress(checkoutFlow.toTagName(), transactionId, addressId)
            .mapLeft { errorMapper.toTransactionException(it) }
}
