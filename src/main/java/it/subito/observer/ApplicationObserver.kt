/*
 * Runs groups of AppInitializer sets at application lifecycle events, gated by the configuration
 * that initializerConfigurationToggle.current() returns. In onCreate the application and cmp
 * dependant sets run when their toggles are on, and the disposable and network dependant sets run
 * when their mode is EVER. In onStart the disposable and network sets run instead when their mode
 * is SINGLE, but only while the shared initialStartPending flag is set. onStart clears that flag
 * and onDestroy sets it again, so SINGLE work repeats once per create/destroy cycle rather than on
 * every start.
 */
package it.subito.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import qd.InitializationMode
import qd.InitializerConfigurationToggle
import t8.AppInitializer
import x9.AppLogger

/**
 * Each set is run with forEach in its iteration order; a set left empty only produces the log
 * line.
 */
class ApplicationObserver(
    private val initializerConfigurationToggle: InitializerConfigurationToggle,
    private val applicationInitializers: Set<@JvmSuppressWildcards AppInitializer>,
    private val networkDependantInitializers: Set<@JvmSuppressWildcards AppInitializer>,
    private val disposableDependantInitializers: Set<@JvmSuppressWildcards AppInitializer>,
    private val cmpDependantInitializers: Set<@JvmSuppressWildcards AppInitializer>,
) : DefaultLifecycleObserver {
    companion object {
        /**
         * Kept in the companion, so it is shared by every ApplicationObserver instance, not held
         * per observer.
         */
        private var initialStartPending = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        AppLogger.info("APP_STARTUP: onCreate")

        // The toggle is read here and again in onStart, so a mode that changes between the two
        // calls can run a set twice or skip it.
        val toggle = initializerConfigurationToggle.current()

        // The four blocks run in a fixed order: application, cmp dependant, disposable with EVER,
        // then network with EVER.
        if (toggle.applicationInitializersEnabled()) {
            applicationInitializers.forEach { it.initialize() }
            AppLogger.info("APP_STARTUP: application initializers has been initialized")
        }

        if (toggle.cmpDependantInitializersEnabled()) {
            cmpDependantInitializers.forEach { it.initialize() }
            AppLogger.info("APP_STARTUP: cmp dependant initializers has been initialized")
        }

        if (toggle.disposableInitializationMode() == InitializationMode.EVER) {
            disposableDependantInitializers.forEach { it.initialize() }
            AppLogger.info("APP_STARTUP: disposable initializers has been initialized with EVER option")
        }

        if (toggle.networkInitializationMode() == InitializationMode.EVER) {
            networkDependantInitializers.forEach { it.initialize() }
            AppLogger.info("APP_STARTUP: network dependant initializers has been initialized with EVER option")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.info("APP_STARTUP: onDestroy")
        super.onDestroy(owner)
        // Re-arms the SINGLE path, so after a later onCreate the next onStart runs those
        // initializers again.
        initialStartPending = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        AppLogger.info("APP_STARTUP: onStart")
        super.onStart(owner)

        // For example, create, start, stop and start again runs the SINGLE sets once; a destroy in
        // between makes them run twice.
        if (initialStartPending) {
            val toggle = initializerConfigurationToggle.current()

            if (toggle.disposableInitializationMode() == InitializationMode.SINGLE) {
                disposableDependantInitializers.forEach { it.initialize() }
                AppLogger.info("APP_STARTUP: disposable initializers has been initialized with SINGLE option")
            }

            if (toggle.networkInitializationMode() == InitializationMode.SINGLE) {
                networkDependantInitializers.forEach { it.initialize() }
                AppLogger.info("APP_STARTUP: network dependant initializers has been initialized with SINGLE option")
            }

            // Cleared even when neither mode is SINGLE, so a mode switched later has no effect
            // until onDestroy re-arms the flag.
            initialStartPending = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.info("APP_STARTUP: onStop")
        super.onStop(owner)
    }
}
