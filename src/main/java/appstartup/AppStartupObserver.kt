/*
 * Runs sets of Initializable objects at points of a lifecycle, and an evaluated toggle
 * configuration chooses which sets run and when. onCreate runs the application and cmp sets when
 * their flags are true. It also runs the disposable and network sets when their state is EVER.
 * onStart runs the disposable and network sets whose state is SINGLE, but only while the shared
 * firstStart flag is true, and then clears the flag. onDestroy sets the flag back.
 */
package appstartup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.init.Initializable
import app.logging.Logs
import app.toggles.InitializerConfigurationToggle
import app.toggles.InitializerState
import com.google.common.collect.ImmutableSet

class AppStartupObserver(
    private val initializerConfigurationToggle: InitializerConfigurationToggle,
    private val applicationInitializers: ImmutableSet<Initializable>,
    private val networkDependantInitializers: ImmutableSet<Initializable>,
    private val disposableDependantInitializers: ImmutableSet<Initializable>,
    private val cmpDependantInitializers: ImmutableSet<Initializable>,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        Logs.forest.h("APP_STARTUP: onCreate")
        // The configuration is read fresh on each create, so a changed configuration takes effect
        // at the next onCreate. The sets then run in this order: application, cmp, disposable,
        // network.
        val initializerConfiguration = initializerConfigurationToggle.evaluate()
        if (initializerConfiguration.applicationInitializers) {
            applicationInitializers.forEach { it.initialize() }
            Logs.forest.h("APP_STARTUP: application initializers has been initialized")
        }
        if (initializerConfiguration.cmpDependantInitializers) {
            cmpDependantInitializers.forEach { it.initialize() }
            Logs.forest.h("APP_STARTUP: cmp dependant initializers has been initialized")
        }

        if (
            initializerConfiguration.disposableDependantInitializers == InitializerState.EVER
        ) {
            disposableDependantInitializers.forEach { it.initialize() }
            Logs.forest.h("APP_STARTUP: disposable initializers has been initialized with EVER option")
        }
        if (initializerConfiguration.networkDependantInitializers == InitializerState.EVER) {
            networkDependantInitializers.forEach { it.initialize() }
            Logs.forest.h("APP_STARTUP: network dependant initializers has been initialized with EVER option")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logs.forest.h("APP_STARTUP: onDestroy")
        super.onDestroy(owner)
        // This re-arms the SINGLE path. For example: create, start (SINGLE sets run), stop, start
        // (skipped), destroy, create, start (SINGLE sets run again).
        firstStart = true
    }

    override fun onStart(owner: LifecycleOwner) {
        Logs.forest.h("APP_STARTUP: onStart")
        super.onStart(owner)

        // firstStart lives in the companion, so every instance shares it. Only the first onStart
        // across all instances runs the SINGLE sets, until some onDestroy resets the flag.
        if (firstStart) {
            // The configuration is evaluated again rather than reused from onCreate, so the states
            // seen here can differ from the ones onCreate acted on.
            val initializerConfiguration = initializerConfigurationToggle.evaluate()

            if (
                initializerConfiguration.disposableDependantInitializers ==
                InitializerState.SINGLE
            ) {
                disposableDependantInitializers.forEach { it.initialize() }
                Logs.forest.h("APP_STARTUP: disposable initializers has been initialized with SINGLE option")
            }

            if (
                initializerConfiguration.networkDependantInitializers ==
                InitializerState.SINGLE
            ) {
                networkDependantInitializers.forEach { it.initialize() }
                Logs.forest.h("APP_STARTUP: network dependant initializers has been initialized with SINGLE option")
            }

            firstStart = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Logs.forest.h("APP_STARTUP: onStop")
        super.onStop(owner)
    }

    companion object {
        // Shared by all observers; set again when the owner is destroyed.
        private var firstStart = true
    }
}
