/*
 * Keeps stored user info in step with the session: initialize collects session states, drops
 * repeats and, while the toggle is on, fetches and stores the logged-in user's data or clears it
 * on logout. Collection runs in the application scope, and each call to initialize starts another
 * collector.
 */
package it.subito.account.impl

import accounts.AccountsRepository
import app.init.Initializable
import it.subito.subscription.impl.SubscriptionsRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logs
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import app.toggles.AccountInitializerRefreshToggle
import app.providers8.UserSessionStore as UserInfoProvider
import kotlin.coroutines.CoroutineContext

/**
 * An AppInitializer that listens for logged in user(via [sessionStatusProvider]). On new logged in user, its data will be fetched from
 * the [accountsRepository] and provided via [userInfoProvider], on logout user data will be deleted.
 *
 * !! This is under feature flag control.
 */
class AccountInitializer(
    private val accountsRepository: AccountsRepository,
    private val accountInitializerRefreshToggle: AccountInitializerRefreshToggle,
    private val coroutineContextProvider: DispatcherProvider,
    private val sessionStatusProvider: SessionStatusProvider,
    private val subscriptionsRepository: SubscriptionsRepositoryImpl,
    private val userInfoProvider: UserInfoProvider
) : Initializable, CoroutineScope {
    override fun initialize() {
        // Repeats are dropped before the toggle check, so a state skipped while the toggle is off
        // is not replayed when it turns on. Only the next different state gets through.
        sessionStatusProvider.observeState()
            .distinctUntilChanged()
            .filter { accountInitializerRefreshToggle.evaluate() }
            .onEach {
                when (it) {
                    is SessionState.LoggedIn -> updateUserInfo(it.userId)
                    // Logout makes no repository call and only wipes what the provider holds.
                    SessionState.NotLoggedIn -> refreshUserInfo()
                }
            }
            .launchIn(this)
    }

    /**
     * Read by launchIn, which starts the collector under the application scope plus a
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope + SupervisorJob()

    private fun refreshUserInfo() {
        userInfoProvider.clearAll()
    }

    private suspend fun updateUserInfo(userId: String) {
        // On failure the error is only logged and stored info stays unchanged. On success the
        // subscription check runs, and its result is stored with the user info.
        accountsRepository.userInfo(userId).fold(
            ifLeft = { error -> Logs.forest.e(error) },
            ifRight = {
                userInfoProvider.updateUserInfo(it, subscriptionsRepository.hasUserActiveSubscriptions(userId))
            }
        )
    }
}
