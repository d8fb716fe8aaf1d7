package push

import android.content.Intent
import app.init.Initializable

/**
 * A push channel: set up with the app, told when a launch starts and of each notification that the
 * user opens.
 */
interface PushNotificationsContract : Initializable {
    fun onStart()

    fun onNotificationOpened(intent: Intent)
}
