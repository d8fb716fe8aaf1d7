/*
 * At startup, acts only when the stored credentials are Facebook ones. With a live, unexpired
 * token and the toggle on, it runs the relogin once the threshold has passed and writes the time
 * under the key that LoginRefreshDataProvider reads. Without such a token, logout runs in a
 * coroutine on the default dispatcher.
 */
package it.subito.login.impl.refresh

import android.content.SharedPreferences
import androidx.core.content.edit
import com.facebook.AccessToken
import session.credentials.CredentialsStore
import app.init.Initializable
import io.reactivex.android.schedulers.AndroidSchedulers
import it.subito.login.impl.repository.ReloginUseCaseImpl
import it.subito.session.api.secret.Credentials
import it.subito.session.impl.interactors.SessionInteractorImpl
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob
import app.toggles.FacebookReloginToggle
import app.injection.CurrentTimeProvider

internal class FacebookReloginInitializer(
    private val sharedPreferences: SharedPreferences,
    private val credentialsRepository: CredentialsStore,
    private val sessionInteractor: SessionInteractorImpl,
    private val reloginUseCase: ReloginUseCaseImpl,
    private val loginRefreshDataProvider: LoginRefreshDataProvider,
    private val facebookReloginConfigToggle: FacebookReloginToggle,
    private val contextProvider: DispatcherProvider,
    private val currentTimeProvider: CurrentTimeProvider
) : Initializable, CoroutineScope {

    /**
     * Joined with the default dispatcher to form this scope's context, so the logout launched
     * below runs off the main thread.
     */
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.defaultDispatcher + job

    override fun initialize() {
        // Missing or non-Facebook credentials leave the session untouched.
        val credentials = credentialsRepository.storedCredentials as? Credentials.Facebook
        if (credentials == null) {
            return
        }
        if (AccessToken.isCurrentAccessTokenActive()) {
            val accessToken = AccessToken.getCurrentAccessToken()
            if (accessToken != null && !accessToken.isExpired) {
                if (facebookReloginConfigToggle.evaluate().isEnabled) {
                    val currentTimestamp = currentTimeProvider.get()
                    // With nothing stored, the default of 0 makes the first check pass. For
                    // example, with a threshold of 86,400,000 ms, a last refresh at 1,000 and the
                    // time now at 86,401,000, the difference is 1,000, which is at least 1,000, so
                    // the relogin runs.
                    val lastLoginRefreshTimestamp: Long = loginRefreshDataProvider.lastRefreshTimestamp
                    // Refresh the login only once the configured interval has passed since the last refresh
                    if (currentTimestamp - facebookReloginConfigToggle.evaluate().refreshThresholdMillis >= lastLoginRefreshTimestamp) {
                        reloginUseCase.execute()?.observeOn(AndroidSchedulers.mainThread())?.subscribe()

                        // Saved right after subscribing, even if execute() returned null, and
                        // without waiting for the relogin to finish.
                        sharedPreferences.edit {
                            putLong("last_refresh_timestamp", currentTimestamp)
                        }
                    }
                }
                // A valid token returns here even when the toggle is off or the interval has not
                // yet passed, so logout is skipped.
                return
            }
        }
        // No valid Facebook token for Facebook credentials: log the user out
        launch { sessionInteractor.logout() }
    }
}
