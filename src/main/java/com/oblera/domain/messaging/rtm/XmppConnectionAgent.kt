/*
 * Keeps one XMPP real-time messaging connection in step with the user's login state and whether
 * the app is in the foreground. Login, foreground and connection-error callbacks lead either to a
 * full login or to a reconnect. A full login fetches credentials under the current session, keeps
 * only valid ones and logs the connection in. Both paths report through loginSucceed and
 * loginFailed, which post status messages on the event bus. loginSubscription holds the attempt in
 * flight: it is disposed before a new login and checked so reconnects do not overlap. Incoming
 * packets update the message and block repositories before being passed on to the bus.
 */
package com.oblera.domain.messaging.rtm

import com.oblera.domain.messaging.RtmAgent
import com.oblera.domain.messaging.action.ObservableExecutor
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.rtm.ErrorMessage
import com.oblera.domain.messaging.model.rtm.RtmMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmBlockedUserInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmConnectedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmPartnerReceivedInMessage
import com.oblera.domain.messaging.model.rtm.`in`.RtmReconnectingMessage
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO
import com.oblera.domain.messaging.repositories.repository.BlockRepository
import com.oblera.domain.messaging.repositories.repository.ConversationRepository
import com.oblera.domain.messaging.repositories.repository.MessagesRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus
import com.oblera.domain.messaging.rtm.repository.XmppCredentialsRepository
import com.oblera.domain.messaging.rtm.source.XmppConnection
import com.oblera.domain.messaging.rtm.source.XmppConnectionListener
import com.oblera.domain.messaging.rtm.utils.ForegroundChecker
import com.oblera.domain.messaging.rtm.utils.ForegroundListener
import com.oblera.domain.messaging.rtm.utils.RetryPolicy
import com.oblera.domain.messaging.usecases.CloseSession
import com.oblera.domain.messaging.usecases.RegisterToRtmEvents
import com.oblera.domain.messaging.utils.ItemInformationExtractor
import com.oblera.domain.messaging.utils.Mockable

import timber.log.Timber

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable

@Mockable
class XmppConnectionAgent(
    private val retryPolicy: RetryPolicy = RetryPolicy(),
    private val xmppEventBus: RtmMessageBus,
    private val credentialsRepository: XmppCredentialsRepository,
    private val foregroundChecker: ForegroundChecker,
    private val messagesRepository: MessagesRepository,
    private val conversationRepository: ConversationRepository,
    private val blockRepository: BlockRepository,
    private val authenticatedAgent: AuthenticatedAgent,
    private val observableExecutor: ObservableExecutor,
    private val registerToRtmEvents: RegisterToRtmEvents,
    connection: XmppConnection? = null,
    val itemIdExtractor: ItemInformationExtractor
) : RtmAgent, XmppConnectionListener, ForegroundListener, CloseSession {

    /**
     * When no connection is injected, passing this as listener routes packets and error closures
     * back into processPacket and connectionClosedOnError.
     */
    private var xmppConnection: XmppConnection = connection ?: XmppConnection(this)
    /**
     * Set by onLogin and cleared by onLogout; foreground() restores the connection only while it
     * is true.
     */
    private var loggedIn = false

    private var loginSubscription: Disposable? = null
    /**
     * Set on the first successful connection and never reset here, so later foreground returns
     * choose reconnect(false) over a full login.
     */
    private var wasConnected = false

    /**
     * A null or disposed subscription means no attempt is in flight.
     */
    private fun isConnecting() = loginSubscription?.isDisposed() == false

    /**
     * Success and failure both reset the retry counter, so the next round of failures counts again
     * from zero.
     */
    private val loginSucceed = Consumer<Boolean> {
        Timber.d("RTM Connected")
        wasConnected = true
        xmppEventBus.post(RtmConnectedInMessage())
        retryPolicy.cleanCounter()
    }

    private val loginFailed = Consumer<Throwable> { error ->
        Timber.e(error, "RTM onError")
        xmppEventBus.post(ErrorMessage(error))
        retryPolicy.cleanCounter()
    }

    private fun credentials() = authenticatedAgent.executeWithSession { hlSession ->
        credentialsRepository.getCredentials(hlSession.id)
    }

    /**
     * Shares the object lock with reconnect, so the two paths cannot replace loginSubscription at
     * the same time.
     */
    @Synchronized
    override fun onLogin() {
        loggedIn = true
        // Does nothing if the connection is already authenticated or the app is in the background.
        // In the background case, foreground() calls onLogin again if no connection ever
        // succeeded.
        if (!xmppConnection.isAuthenticated() && foregroundChecker.isForeground()) {
            // Drops any earlier attempt so two logins do not run against the same connection.
            loginSubscription?.dispose()
            registerToRtmEvents.execute()
            retryPolicy.cleanCounter()
            loginSubscription = observableExecutor.execute(ObservableExecutor.paramBuilder(
                internalLogin()
            ).onSuccess(loginSucceed).onError(loginFailed))
        }
    }

    /**
     * Only partner-received and blocked-user messages touch repositories; every other type is only
     * forwarded.
     */
    private fun internalProcess(message: RtmMessage) {
        when (message) {
            is RtmPartnerReceivedInMessage -> messagesRepository.populateAsRead(message.messageUri)
            is RtmBlockedUserInMessage -> {
                blockRepository.populateUser(BlockUserDTO(message.blockedUserId, message.isBlocked()))
            }
        }
    }

    override fun processPacket(message: RtmMessage) {
        internalProcess(message)
        // Posting after internalProcess means bus subscribers already see the updated read and
        // block state.
        xmppEventBus.post(message)
    }

    override fun connectionClosedOnError(e: Exception) {
        reconnect(true)
    }

    @Synchronized
    internal fun reconnect(withDelay: Boolean) {
        // Repeated error callbacks while an attempt runs are ignored instead of stacking attempts.
        if (isConnecting()) return
        // If xmppConnection.reconnect() fails, onErrorResumeNext switches to a delayed full login,
        // and either outcome ends in loginSucceed or loginFailed.
        xmppEventBus.post(RtmReconnectingMessage())
        // If reconnecting fails, a full login is attempted after a delay
        loginSubscription = retryPolicy
            .reconnect(withDelay, Callable { xmppConnection.reconnect() })
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(retryPolicy.executeAfterDelay(Callable { internalLogin() }))
            .subscribe(loginSucceed, loginFailed)
    }

    /**
     * Invalid credentials are dropped by the filter, so no login is attempted for them; login
     * errors are retried as mcRetryPolicy decides.
     */
    private fun internalLogin() = credentials()
        .filter { credentials -> credentials.isValid() }
        .flatMap { credentials -> xmppConnection.login(credentials) }
        .retryWhen(retryPolicy.mcRetryPolicy)
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())

    override fun onLogout(): Observable<Boolean> {
        val logoutResponse = internalLogout()
        loggedIn = false
        credentialsRepository.clear()
        return logoutResponse
    }

    /**
     * apply runs as soon as this is called, so an in-flight login is cancelled even before the
     * disconnect is subscribed.
     */
    private fun internalLogout() = xmppConnection.disconnect().apply { loginSubscription?.dispose() }

    override fun sendStartTyping(request: ConversationRequest): Single<Boolean> = sendEvent(request, true)

    override fun sendStopTyping(request: ConversationRequest): Single<Boolean> = sendEvent(request, false)

    private fun sendEvent(request: ConversationRequest, isTyping: Boolean) =
        requestEventInfo(request)
            .a { conversation -> xmppConnection.sendEvent(conversation, isTyping) }

    /**
     * Only a conversation whose hasJid() is true is kept, since typing events are sent through the
     * XMPP connection.
     */
    private fun requestEventInfo(request: ConversationRequest) = conversationRepository
        .getConversationSingleFromDatabase(request)
        .e { conversation -> conversation.filter { it.hasJid() } }

    override fun foreground() {
        Timber.d("App in foreground...")
        // For example, if the app returns logged in with the connection down and an earlier
        // success, this calls reconnect(false) at once; with no earlier success it runs onLogin.
        if (loggedIn && !xmppConnection.isConnected()) {
            Timber.d("Reconnecting...")
            retryPolicy.cleanCounter()
            if (wasConnected) {
                reconnect(false)
            } else {
                onLogin()
            }
        }
    }

    override fun background() {
        Timber.d("App in background...")
        Timber.d("Disconnecting...")
        // loggedIn stays true, which lets foreground() restore the connection later; the empty
        // handlers discard the disconnect result and any error.
        observableExecutor.execute(
            ObservableExecutor.paramBuilder(internalLogout()).onSuccess { }.onError { }
        )
    }

    override fun closeSession() {
        observableExecutor.clear()
    }
}
