package it.subito.transactions.impl.hyperwallet

import com.hyperwallet.android.HyperwalletAuthenticationTokenListener
import it.subito.thread.api.DispatcherProvider
import app.core.Either
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import transactions.PayoutService

class HyperwalletTokenProviderImpl(
    private val contextProvider: DispatcherProvider,
    private val paymentRepository: PayoutService
) : HyperwalletSessionManager, CoroutineScope {

    /**
     * The context is read on every launch, so new coroutines join the job created by the latest
     * start().
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    /**
     * start() must run first, because stop() or retrieveAuthenticationToken() on an uninitialized
     * lateinit job throws.
     */
    private lateinit var job: CompletableJob

    override fun start() {
        // A SupervisorJob stops one failed token request from cancelling the other requests.
        job = SupervisorJob()
    }

    override fun stop() {
        job.cancel()
    }

    override fun retrieveAuthenticationToken(authenticationTokenListener: HyperwalletAuthenticationTokenListener) {
        launch {
            when (val response = paymentRepository.getPayoutUsers()) {
                is Either.Right -> authenticationTokenListener.onSuccess(response.value)
                is Either.Left -> authenticationTokenListener.onFailure(UUID.randomUUID(), response.value.message)
            }
        }
    }
}
