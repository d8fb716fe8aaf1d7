/*
 * Keeps a real-time XMPP connection open while the user is logged in and the app is in the
 * foreground, and closes it when the app goes to the background. onLogin starts a flow that
 * fetches credentials for the current user, drops them when isDelay is set or there are no
 * conversations, and connects, retrying with delays from RetryPolicy. Success and failure are
 * posted to the message bus and reset the retry counter. Connections closed on error go through
 * reconnect, which falls back to the full connect flow. All connect and disconnect work runs as
 * children of one scope, so cancelChildren stops every pending attempt.
 */
package com.fenlelia.messaging.core.rtm

import timber.log.Timber
import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.rtm.model.ErrorMessage
import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmConnectedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmReconnectingMessage
import com.fenlelia.messaging.core.rtm.repository.XmppCredentialsRepository
import com.fenlelia.messaging.core.rtm.source.XmppConnection
import com.fenlelia.messaging.core.rtm.source.XmppConnectionListener
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import com.fenlelia.messaging.core.rtm.utils.RetryPolicy
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import logging.Logger2

@Mockable
open class XmppConnectionAgent(
    internal val retryPolicy: RetryPolicy = RetryPolicy(),
    private val xmppEventBus: RtmMessageBus,
    private val credentialsRepository: XmppCredentialsRepository,
    private val isAppInForegroundFlow: StateFlow<Boolean>,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val registerToRtmEvents: RegisterToRtmEvents,
    coroutineContext: CoroutineContext,
    connection: XmppConnection? = null
) : XmppConnectionListener,
    RtmAgent,
    CloseSession {

    /**
     * Set by onLogin and cleared by onLogout; onForeground reconnects only while it is true.
     */
    private var loggedIn = false
    /**
     * Set on the first successful connect and never cleared here; it makes onForeground choose
     * reconnect(false) over a fresh onLogin.
     */
    private var wasConnected = false
    private val scope = CoroutineScope(coroutineContext)

    /**
     * The running connect or reconnect collection; reconnect checks it through isConnecting so
     * attempts do not overlap.
     */
    private var connectJob: Job? = null

    /**
     * The default connection gets this agent as its listener, so callbacks such as processPacket
     * and connectionClosedOnError arrive here.
     */
    internal var xmppConnection: XmppConnection = connection ?: XmppConnection(this)

    private val onConnectSucceed: () -> Unit = {
        Timber.tag("MESSAGING_TAG")
        Timber.v("RTM Connected")
        wasConnected = true
        xmppEventBus.post(RtmConnectedInMessage())
        retryPolicy.cleanCounter()
    }

    private val onConnectFailed: (Throwable) -> Unit = { throwable ->
        Timber.tag("MESSAGING_TAG")
        Timber.e(throwable, "RTM onError")
        xmppEventBus.post(ErrorMessage(throwable))
        retryPolicy.cleanCounter()
    }

    init {
        // Collected in its own scope, so cancelChildren on scope never stops foreground tracking;
        // being a StateFlow, its current value arrives at once and runs onForeground or
        // onBackground right after construction.
        isAppInForegroundFlow.onEach {
            if (it) onForeground() else onBackground()
        }.launchIn(CoroutineScope(coroutineContext))
    }

    /**
     * The inner retryWhen repeats only the connect call with the same credentials, while the outer
     * one reruns the whole chain, fetching credentials again. Both return true, so retries end
     * only when the collecting job is cancelled.
     */
    private fun connect() = flow { emit(credentials()) }
        .filter { credentialsDto -> !credentialsDto.isDelay && credentialsDto.hasConversations }
        .flatMapLatest { credentialsDto ->
            flow {
                xmppConnection.connect(credentialsDto)
                emit(Unit)
            }.retryWhen { cause, _ ->
                delay(retryPolicy.getXmppRetryPolicyDelay(cause))
                true
            }
        }.retryWhen { cause, _ ->
            delay(retryPolicy.getMcRetryPolicyDelay(cause))
            true
        }

    private suspend fun credentials() =
        credentialsRepository.getCredentials(getUserIdUseCase())

    private fun disconnect() {
        // Pending connect and reconnect attempts are cancelled first so a retry loop cannot
        // reconnect right after the disconnect.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            try {
                xmppConnection.disconnect()
                Timber.tag("MESSAGING_TAG")
                Timber.v("Disconnected")
            } catch (e: CancellationException) {
                // Rethrown so cancellation still ends the coroutine instead of being logged as a
                // disconnect error.
                throw e
            } catch (t: Throwable) {
                Timber.tag("MESSAGING_TAG")
                Timber.e(t, "Error disconnecting")
            }
        }
    }

    private fun isConnecting() = connectJob?.isActive == true

    private fun onBackground() {
        Timber.tag("MESSAGING_TAG")
        Timber.v("App in background...")
        Timber.tag("MESSAGING_TAG")
        Timber.v("Disconnecting...")
        disconnect()
    }

    private fun onForeground() {
        Timber.tag("MESSAGING_TAG")
        Timber.v("App in foreground...")
        // A connection is restored only after a login and only if it is currently down.
        if (loggedIn && !xmppConnection.isConnected) {
            Timber.tag("MESSAGING_TAG")
            Timber.v("Reconnecting...")
            retryPolicy.cleanCounter()
            if (wasConnected)
                reconnect(false)
            else
                onLogin()
        }
    }

    override suspend fun sendTyping(conversationId: String, userId: String, isComposing: Boolean) {
        xmppConnection.sendComposing(conversationId, userId, isComposing)
    }

    override fun closeSession() {
        // Stops connection work only; loggedIn and the foreground collector are left as they are.
        scope.coroutineContext.cancelChildren()
    }

    override fun connectionClosedOnError(e: Exception) {
        // Passing true posts RtmReconnectingMessage before the attempt.
        reconnect(true)
    }

    @Synchronized
    override fun onLogin() {
        loggedIn = true
        // When the app is in the background nothing starts, but loggedIn is already true, so the
        // next onForeground picks it up.
        if (!xmppConnection.isAuthenticated && isAppInForegroundFlow.value) {
            // Any earlier attempt is cancelled so only one connect flow runs at a time.
            connectJob?.cancel()
            registerToRtmEvents.execute()
            retryPolicy.cleanCounter()
            connectJob = connect().onEach {
                onConnectSucceed()
            }.catch {
                onConnectFailed(it)
            }.launchIn(scope)
        }
    }

    override fun onLogout() {
        disconnect()
        loggedIn = false
        credentialsRepository.clear()
    }

    override fun processPacket(message: RtmMessage) {
        xmppEventBus.post(message)
    }

    @Synchronized
    internal fun reconnect(displayNetworkChanges: Boolean) {
        // Repeated error callbacks during an active attempt are ignored rather than stacking jobs.
        if (isConnecting()) return
        if (displayNetworkChanges) xmppEventBus.post(RtmReconnectingMessage())
        connectJob = retryPolicy.reconnect(
            displayNetworkChanges,
            flow {
                xmppConnection.reconnect()
                emit(Unit)
            }
        ).catch {
            // If the reconnect flow fails, the full connect flow runs after the RetryPolicy delay;
            // an error escaping that fallback reaches the next catch and is posted as
            // ErrorMessage.
            emitAll(retryPolicy.executeAfterDelay(connect()))
        }.catch {
            onConnectFailed(it)
        }.onEach {
            onConnectSucceed()
        }.launchIn(scope)
    }
}
