/*
 * Builds CrashReportingImpl instances for dagger, pulling each dependency from its provider on
 * every get call. The init block stores the constructor's providers in fields. get casts the
 * context, condition, connectivity and dispatcher values to the types CrashReportingImpl expects,
 * and takes Crashlytics from FirebaseCrashlytics.getInstance().
 */
package it.subito.crashreporting.impl

import android.content.Context
import app.connection.ConnectionRepository
import app.injection.ContextProvider
import app.screen.args.ActivityDependencyProvider
import app.session.state.Condition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import connectivity.ConnectivityProvider
import providers7.CrashlyticsProvider
import it.subito.thread.api.DispatcherProvider
import session.SessionState
import thread.DispatcherProviderSource

class CrashReportingImplFactory(
        contextProvider: ContextProvider?,
        useCaseProvider: ActivityDependencyProvider?,
        crashlyticsProvider: CrashlyticsProvider?,
        sessionStatusProvider: javax.inject.Provider<SessionState>?,
        connectivityMonitorProvider: ConnectivityProvider?,
        coroutineContextProviderSource: DispatcherProviderSource?
    ) : dagger.internal.Factory<CrashReportingImpl> {
    /**
     * Creates a new instance on each call; a provider passed as null throws NullPointerException
     * through !!, and a value of the wrong type throws ClassCastException.
     */
    override fun get(): CrashReportingImpl {
        val context = contextProvider!!.get() as Context
        val useCase = useCaseProvider!!.get() as Condition
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Throws NullPointerException if getInstance returned null, before any construction
        // happens.
        dagger.internal.Preconditions.checkNotNullFromProvides(crashlytics)
        return CrashReportingImpl(
            context,
            useCase,
            crashlytics,
            sessionStatusProvider!!.get(),
            connectivityMonitorProvider!!.get() as ConnectionRepository,
            coroutineContextProviderSource!!.get() as DispatcherProvider
        )
    }

    /**
     * These fields are nullable like the constructor parameters, and get dereferences them without
     * checking.
     */
    private val contextProvider: ContextProvider?

    private val useCaseProvider: ActivityDependencyProvider?

    private val sessionStatusProvider: javax.inject.Provider<SessionState>?

    private val connectivityMonitorProvider: ConnectivityProvider?

    private val coroutineContextProviderSource: DispatcherProviderSource?

    init {
        this.contextProvider = contextProvider
        this.useCaseProvider = useCaseProvider
        this.sessionStatusProvider = sessionStatusProvider
        this.connectivityMonitorProvider = connectivityMonitorProvider
        this.coroutineContextProviderSource = coroutineContextProviderSource
    }
}
