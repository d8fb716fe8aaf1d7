/*
 * Turns the callback-based Hyperwallet SDK calls into suspend functions that return Either, with
 * HyperwalletError on the left. Each call switches to the IO dispatcher and suspends on a
 * cancellable continuation. It hands the SDK a listener from createListener, which resumes that
 * continuation with Right on success or Left on failure. start and stop pass straight through to
 * the session manager.
 */
package it.subito.transactions.impl.hyperwallet

import app.core.Either
import com.hyperwallet.android.Hyperwallet
import com.hyperwallet.android.listener.HyperwalletListener
import com.hyperwallet.android.model.paging.PageList
import com.hyperwallet.android.model.transfermethod.BankAccount
import com.hyperwallet.android.model.transfermethod.PayPalAccount
import com.hyperwallet.android.model.transfermethod.TransferMethod
import com.hyperwallet.android.model.transfermethod.TransferMethodQueryParam
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class HyperwalletProxyImpl(
    private val tokenProvider: HyperwalletSessionManager,
    private val listenerBuilder: HyperwalletCreator,
    internal val hyperwallet: Hyperwallet,
    private val contextProvider: DispatcherProvider
) : HyperwalletProxy {

    /**
     * Requests only ACTIVATED transfer methods, sorted newest first. It then maps a successful
     * page to its dataList, while a Left from the first step is passed on unchanged.
     */
    override suspend fun retrieveAllActiveTransferMethods(): Either<HyperwalletError, List<TransferMethod>> {
        val result = withContext(contextProvider.ioDispatcher) {
            // The coroutine stays suspended until the SDK invokes the listener, or until the
            // caller cancels.
            suspendCancellableCoroutine { continuation: CancellableContinuation<Either<HyperwalletError, PageList<TransferMethod>>> ->
                hyperwallet.listTransferMethods(
                    TransferMethodQueryParam.Builder()
                        .sortByCreatedOnDesc()
                        .status("ACTIVATED")
                        .build(),
                    createListener(continuation)
                )
            }
        }
        // Unwraps the returned page into its list of transfer methods
        return withContext(contextProvider.ioDispatcher) {
            // The continuation is resumed inside the block itself, so this step returns at once
            // without waiting on any callback.
            suspendCancellableCoroutine { continuation: CancellableContinuation<Either<HyperwalletError, List<TransferMethod>>> ->
                when (result) {
                    is Either.Right -> continuation.resume(Either.Right(result.value.dataList))
                    is Either.Left -> continuation.resume(Either.Left(result.value))
                }
            }
        }
    }

    /**
     * Gives back the PayPalAccount that the SDK passes to the listener on success, not the
     * argument object.
     */
    override suspend fun updatePayPalAccount(account: PayPalAccount): Either<HyperwalletError, PayPalAccount> =
        withContext(contextProvider.ioDispatcher) {
            suspendCancellableCoroutine { continuation: CancellableContinuation<Either<HyperwalletError, PayPalAccount>> ->
                hyperwallet.updatePayPalAccount(
                    account,
                    createListener(continuation)
                )
            }
        }

    /**
     * Suspends until the SDK's listener reports the created bank account or an error.
     */
    override suspend fun createBankAccount(account: BankAccount): Either<HyperwalletError, BankAccount> =
        withContext(contextProvider.ioDispatcher) {
            suspendCancellableCoroutine { continuation: CancellableContinuation<Either<HyperwalletError, BankAccount>> ->
                hyperwallet.createBankAccount(
                    account,
                    createListener(continuation)
                )
            }
        }

    override suspend fun createPayPalAccount(account: PayPalAccount): Either<HyperwalletError, PayPalAccount> =
        withContext(contextProvider.ioDispatcher) {
            suspendCancellableCoroutine { continuation: CancellableContinuation<Either<HyperwalletError, PayPalAccount>> ->
                hyperwallet.createPayPalAccount(
                    account,
                    createListener(continuation)
                )
            }
        }

    /**
     * Delegates to the session manager, which this class never calls by itself.
     */
    override fun start() {
        tokenProvider.start()
    }

    override fun stop() {
        tokenProvider.stop()
    }

    /**
     * Shared bridge for every SDK call above. The success lambda resumes with Right and the error
     * lambda with Left. Each listener must fire only once, since a second resume on the same
     * continuation throws IllegalStateException.
     */
    internal fun <T> createListener(
        continuation: CancellableContinuation<Either<HyperwalletError, T>>
    ): HyperwalletListener<T> {
        return listenerBuilder.create<T>(
            { account ->
                continuation.resume(Either.Right(account))
            },
            { error ->
                continuation.resume(Either.Left(error))
            }
        )
    }
}
