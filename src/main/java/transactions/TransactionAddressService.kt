package transactions

import app.transactions.model.CheckoutFlow
import it.subito.transactions.api.common.domain.UserAddress

/**
 * Every method suspends and returns Result<Unit>, so a success carries no payload.
 */
interface TransactionAddressService {
    /**
     * Adding needs the country and aptSuiteId. Update, read and remove go by addressId alone.
     */
    suspend fun addAddress(country: String, aptSuiteId: String, address: UserAddress): Result<Unit>
    suspend fun findTransaction(checkoutFlow: CheckoutFlow, transactionId: String): Result<Unit>
    suspend fun setDefaultAddress(aptSuiteId: String, addressId: String): Result<Unit>
    suspend fun updateAddress(addressId: String, address: UserAddress): Result<Unit>
    suspend fun getAddress(addressId: String): Result<Unit>
    suspend fun removeAddress(addressId: String): Result<Unit>
    suspend fun getAddresses(country: String): Result<Unit>
}
