package login.presentation

import android.app.Activity
import app.tracking.event.Tracker2
import it.subito.login.impl.LoginRouterImpl

class LoginPresenter(
    private val loginRouter: LoginRouterImpl,
    private val tracker: Tracker2
) {

    /**
     * Starts the login screen expecting a result back, then records the click.
     */
    fun launchLogin(activity: Activity) {
        val intent = loginRouter.createIntentSubitoLogin(returnResult = true)

        activity.startActivityForResult(intent, Activity.RESULT_OK)

        tracker.track(LoginClickTracker)
    }
}
