package it.subito.transactions.impl.hyperwallet

import app.core.Either
import com.hyperwallet.android.model.transfermethod.BankAccount
import com.hyperwallet.android.model.transfermethod.PayPalAccount

/**
 * Account operations report failures as HyperwalletError in Either instead of throwing.
 */
interface HyperwalletProxy {

    suspend fun prepareUser(): Any?

    suspend fun createPayPalAccount2(payPalAccount: PayPalAccount): Either<HyperwalletError, PayPalAccount>

    suspend fun createBankAccount(account: BankAccount): Either<HyperwalletError, BankAccount>

    suspend fun updatePayPalAccount2(payPalAccount: PayPalAccount): Either<HyperwalletError, PayPalAccount>

    fun start()

    fun stop()
}
