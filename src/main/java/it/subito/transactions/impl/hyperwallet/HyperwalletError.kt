/*
 * A closed set of Hyperwallet failures returned on the left of Either results; transfer-method
 * field errors are grouped separately, and the IBAN and BIC/SWIFT ones carry a message.
 */
package it.subito.transactions.impl.hyperwallet

sealed class HyperwalletError : Exception() {

    data object GenericError : HyperwalletError()

    data object ResponseNull : HyperwalletError()

    sealed class TransferMethodField : HyperwalletError() {

        data object WrongPaypalAccount : TransferMethodField()

        data class WrongIban(val errorMessage: String) : TransferMethodField()

        data class WrongBicSwift(val errorMessage: String) : TransferMethodField()
    }
}
