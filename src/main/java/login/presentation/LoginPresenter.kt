/*
 * Opens the login screen from a given Activity with a default-source intent from the factory, then
 * records a login-click event.
 */
package login.presentation

import android.app.Activity
import app.tracking.event.Tracker2
import it.subito.login.api.AuthenticationSource
import app.analytics.LoginIntentFactory

class LoginPresenter(
    private val loginRouter: LoginIntentFactory,
    private val tracker: Tracker2
) {

    fun launchLogin(activity: Activity) {
        val intent = loginRouter.createIntent(AuthenticationSource.DEFAULT, false, null)

        activity.startActivityForResult(intent, Activity.RESULT_OK)

        tracker.track(LoginClickTracker.instance)
    }
}
