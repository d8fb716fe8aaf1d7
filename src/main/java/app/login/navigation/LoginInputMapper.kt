/*
 * Suspending contract that turns a raw URI, an optional origin URL and an app-running flag into an
 * ExternalNavigation.
 */
package app.login.navigation

import android.net.Uri

interface LoginInputMapper {

    suspend fun execute(input: LoginInput): ExternalNavigation

    data class LoginInput(val rawUri: Uri, val originUrl: Uri?, val appAlreadyRunning: Boolean)
}
