package app.transactions.mapping

import it.subito.transactions.api.common.exceptions.TransactionException
import network.NetworkError

/**
 * Turns a failed call of the transactions services into the [TransactionException] the flows show.
 */
interface ErrorMapper {
    fun toTransactionException(error: NetworkError): TransactionException
}
