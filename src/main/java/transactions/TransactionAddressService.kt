package transactions

import app.core.Either
import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.exceptions.TransactionException

/**
 * Every method suspends and returns the gateway's answer or its error as a [TransactionException].
 */
interface TransactionAddressService {
    /**
     * addAddress patches the user's address of the given id, updateAddress posts a new address of the
     * user, removeAddress reads the user's first address (as ShipmentRepositoryImpl does).
     */
    suspend fun addAddress(transactionId: String, userId: String, address: UserAddress): Either<TransactionException, Unit>
    suspend fun findTransaction(checkoutFlow: CheckoutFlow, transactionId: String): Either<TransactionException, Unit>
    suspend fun setDefaultAddress(transactionId: String, userId: String): Either<TransactionException, Unit>
    suspend fun updateAddress(originId: String, address: UserAddress): Either<TransactionException, Unit>
    suspend fun getAddress(transactionId: String): Either<TransactionException, PickupInfo>
    suspend fun removeAddress(address: String): Either<TransactionException, UserAddress>
    suspend fun getAddresses(transactionId: String): Either<TransactionException, Unit>
}
