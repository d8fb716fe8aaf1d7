/*
 * Declares the Hyperwallet operations used here: listing active transfer methods, creating bank or
 * PayPal accounts and updating PayPal accounts. Each suspends and returns either a
 * HyperwalletError or the resulting object, alongside start and stop calls.
 */
package it.subito.transactions.impl.hyperwallet

import app.core.Either
import com.hyperwallet.android.model.transfermethod.BankAccount
import com.hyperwallet.android.model.transfermethod.PayPalAccount
import com.hyperwallet.android.model.transfermethod.TransferMethod

interface HyperwalletProxy {

    suspend fun retrieveAllActiveTransferMethods(): Either<HyperwalletError, List<TransferMethod>>

    suspend fun createPayPalAccount(payPalAccount: PayPalAccount): Either<HyperwalletError, PayPalAccount>

    suspend fun createBankAccount(account: BankAccount): Either<HyperwalletError, BankAccount>

    suspend fun updatePayPalAccount(payPalAccount: PayPalAccount): Either<HyperwalletError, PayPalAccount>

    fun start()

    fun stop()
}
