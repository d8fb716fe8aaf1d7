package experiments

import android.content.Context
import app.init.Initializable
import com.optimizely.ab.notification.ActivateNotification
import com.optimizely.ab.notification.TrackNotification
import events3.InitializationState
import j2.a_2
import j2.f

class HoustomizelyInitializer(
    private val context: Context,
    private val optimizelyManager: f,
    private val activateNotificationHandler: ActivateNotificationHandler,
    private val trackNotificationHandler: OptimizelyNotificationListener,
    private val houstomizelyInitializationStatusHolder: HoustomizelyInitializationStatusHolder
) : Initializable {

    /**
     * Everything that needs the ready client happens in onOptimizelyReady, which is passed here as
     * the callback.
     */
    override fun initialize() {
        optimizelyManager.k(
            context,
            ::onOptimizelyReady
        )
    }

    fun onOptimizelyReady(optimizely: a_2) {
        // The status is published first. A failed i() check still continues to handler
        // registration below.
        houstomizelyInitializationStatusHolder.status.value = if (optimizely.i()) {
            InitializationState.INITIALIZED
        } else {
            InitializationState.INITIALIZATION_ERROR
        }

        val notificationCenter = optimizely.f()
        // If f() returns null, the handler is skipped without error and activations go untracked.
        notificationCenter?.addNotificationHandler(ActivateNotification::class.java, activateNotificationHandler)

        val notificationCenter2 = optimizely.f()
        notificationCenter2?.addNotificationHandler(TrackNotification::class.java, trackNotificationHandler)
    }
}
