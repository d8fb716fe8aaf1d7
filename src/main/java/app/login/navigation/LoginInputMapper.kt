package app.login.navigation

import android.net.Uri
import app.event.SuspendTransformer

/**
 * Suspending transform from an incoming login uri to the navigation to perform.
 */
interface LoginInputMapper :
    SuspendTransformer<LoginInputMapper.Input, ExternalNavigation> {

    data class Input(val rawUri: Uri, val originUrl: Uri?, val appAlreadyRunning: Boolean)
}
