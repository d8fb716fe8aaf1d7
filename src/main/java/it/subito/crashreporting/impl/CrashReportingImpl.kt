package it.subito.crashreporting.impl

import kotlinx.coroutines.flow.distinctUntilChanged
import android.content.Context
import app.connection.ConnectionRepository
import app.connection.ConnectionState
import app.session.state.Condition
import app.session.state.Initializable
import app.session.state.SessionFlag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import session.SessionState as UserStatus
import session.credentials.SessionState

class CrashReportingImpl(
        context: Context,
        private val isCrashlyticsEnabledUseCase: Condition,
        private val firebaseCrashlytics: FirebaseCrashlytics,
        private val sessionStatusProvider: SessionState,
        private val connectivityManager: ConnectionRepository,
        private val coroutineContextProvider: DispatcherProvider
    ) : Initializable, CoroutineScope {
    /**
     * The context of this scope.
     * Context is encapsulated by the scope and used for implementation of coroutine builders that are extensions on the scope.
     * Accessing this property in general code is not recommended for any purposes except accessing the [Job] instance for advanced usages.
     *
     * By convention, should contain an instance of a [job][Job] to enforce structured concurrency.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope.plus(Job())

    /**
     * Call once only. Each call starts two more collectors in this scope, and each connectivity
     * collection registers another network callback.
     */
    override fun initialize() {
        // Reads the condition once, before the collectors start. Later changes to it are not
        // applied here.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsEnabledUseCase.execute())

        // Every session state rewrites the key. It is true only for LoggedIn and false for any
        // other status.
        sessionStatusProvider.observeState().distinctUntilChanged()
            .onEach { state: UserStatus ->
                recordCustomKey(
                    SessionFlag.UserLoggedFlag(state is UserStatus.LoggedIn)
                )
            }
            .launchIn(this)

        // Connected records true and anything else records false. The key stays unset until the
        // first callback fires.
        connectivityManager.observeConnection().distinctUntilChanged()
            .onEach { connectionState: ConnectionState ->
                recordCustomKey(
                    SessionFlag.NetworkAvailableFlag(
                        (connectionState == ConnectionState.Connected.INSTANCE)
                    )
                )
            }
            .launchIn(this)
    }

    /**
     * The when has no else, so a new SessionFlag subtype will not compile here until it gets a
     * branch.
     */
    fun recordCustomKey(key: SessionFlag) {
        firebaseCrashlytics.setCustomKey(
            key.name, when(key) {
                is SessionFlag.NetworkAvailableFlag -> key.networkAvailable
                is SessionFlag.UserLoggedFlag -> key.userLogged
            }
        )
    }
}
