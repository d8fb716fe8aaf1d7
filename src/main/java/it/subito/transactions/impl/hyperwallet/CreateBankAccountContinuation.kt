package it.subito.transactions.impl.hyperwallet

import app.core.Either
import com.hyperwallet.android.model.transfermethod.BankAccount
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the Hyperwallet callback resumes the continuation through the listener
suspend fun HyperwalletProxyImpl.createBankAccountContinuation(account: BankAccount): Either<HyperwalletError, BankAccount> =
    suspendCancellableCoroutine {
        // The coroutine stays suspended until the listener from createListener resumes it.
        hyperwallet.createBankAccount(account, createListener(it))
    }
