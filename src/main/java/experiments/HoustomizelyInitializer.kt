/*
 * Starts SDK initialization and, once the client is ready, publishes success or failure to the
 * shared status holder, then registers the activation and track notification handlers; nothing is
 * registered until initialize has been called.
 */
package experiments

import android.content.Context
import app.init.Initializable
import com.optimizely.ab.notification.ActivateNotification
import com.optimizely.ab.notification.TrackNotification
import events3.InitializationState
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager

class HoustomizelyInitializer(
    private val context: Context,
    private val optimizelyManager: OptimizelyManager,
    private val activateNotificationHandler: ActivateNotificationHandler,
    private val trackNotificationHandler: OptimizelyNotificationListener,
    private val houstomizelyInitializationStatusHolder: HoustomizelyInitializationStatusHolder
) : Initializable {

    override fun initialize() {
        optimizelyManager.initialize(
            context,
            ::onOptimizelyReady
        )
    }

    /**
     * Runs as the ready callback passed to initialize; the published status rests only on isValid,
     * and it is set before either handler is attached.
     */
    fun onOptimizelyReady(optimizely: OptimizelyClient) {
        // The status is published first. A failed isValid check still continues to handler
        // registration below.
        houstomizelyInitializationStatusHolder.status.value = if (optimizely.isValid) {
            InitializationState.INITIALIZED
        } else {
            InitializationState.INITIALIZATION_ERROR
        }

        val notificationCenter = optimizely.notificationCenter
        // If notificationCenter is null, the handler is skipped without error and activations go untracked.
        notificationCenter?.addNotificationHandler(ActivateNotification::class.java, activateNotificationHandler)

        // Read and null-checked again on its own, so the track handler's registration does not
        // depend on the first one.
        val notificationCenter2 = optimizely.notificationCenter
        notificationCenter2?.addNotificationHandler(TrackNotification::class.java, trackNotificationHandler)
    }
}
