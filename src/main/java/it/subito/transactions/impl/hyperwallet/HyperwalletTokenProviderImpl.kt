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
     * A screen restored by the system routes nothing, so nothing starts the provider there: it has a job from the
     * outset, and stop() on that screen's end does not throw.
     */
    private var job: CompletableJob = SupervisorJob()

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
