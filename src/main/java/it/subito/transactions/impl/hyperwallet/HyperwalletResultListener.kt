/*
 * Adapts the SDK's success and failure callbacks to the two lambdas, mapping exceptions and null
 * results to HyperwalletError values.
 */
package it.subito.transactions.impl.hyperwallet

import android.os.Handler
import app.logging.Logs
import com.hyperwallet.android.exception.HyperwalletException
import com.hyperwallet.android.listener.HyperwalletListener

class HyperwalletResultListener<T>(
    private val success: (result: T) -> Unit,
    private val error: (result: HyperwalletError) -> Unit
) : HyperwalletListener<T> {
    override fun getHandler(): Handler? {
        return null
    }

    override fun onFailure(exception: HyperwalletException) {
        exception.printStackTrace()
        Logs.forest.logTrace(exception)

        // Only the first error in the list is inspected. An empty list yields GenericError and
        // skips the field mapping and debug log.
        val (code, field, message) = exception.errors.errors.firstOrNull()
            ?.let { Triple(it.code, it.fieldName, it.message) }
            ?: return error(HyperwalletError.GenericError)

        // For example, field "bankAccountId" with some message becomes WrongIban carrying that
        // message. Unknown fields become GenericError.
        val result = when (field) {
            "bankId" -> HyperwalletError.TransferMethodField.WrongBicSwift(message)
            "bankAccountId" -> HyperwalletError.TransferMethodField.WrongIban(message)
            "email" -> HyperwalletError.TransferMethodField.WrongPaypalAccount
            else -> HyperwalletError.GenericError
        }
        Logs.forest.logDebug("Hyperwallet: SDK returned $code: $message: $result")
        error(result)
    }

    /**
     * A null success payload is reported through the error callback as ResponseNull.
     */
    override fun onSuccess(result: T?) {
        if (result != null) {
            success(result)
        } else {
            error(HyperwalletError.ResponseNull)
        }
    }
}
