/*
 * Handles an incoming link: it tracks whether the user is logged in, then resolves the intent's
 * URI in two stages, first through UriResolver on the calling thread and then through
 * DeepLinkResolver inside a coroutine. The resolved destination is turned into an intent on the
 * main dispatcher and started. A missing URI, an unresolved URI, a thrown error or a null intent
 * all fall back to opening the URI in an external browser, or a toast when there is none. Every
 * path that completes finishes the activity, and the shared job is cancelled in onDestroy.
 */
package it.subito.deeplink.impl

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import logging2.AndroidInjection
import it.subito.common.ui.BaseActivity
import it.subito.deeplink.impl.resolution.DeepLinkResolver
import it.subito.deeplink.impl.resolution.IntentResolver
import it.subito.deeplink.impl.resolution.UriResolver
import session.credentials.SessionState
import it.subito.thread.api.DispatcherProvider as CoroutineContextProvider
import app.intent4.createBrowsableIntent
import app.intent4.createBrowserChooser
import app.intent4.filterExternalActivities
import app.intent4.queryActivities
import app.logging.Logs
import app.tracking.event.FirebaseEvent
import app.tracking.event.Tracker2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeepLinkActivity : BaseActivity(), CoroutineScope {

    @Inject lateinit var deepLinkUrlHandler: DeepLinkResolver
    @Inject lateinit var sessionInteractor: SessionState
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var deepLinkUrlParserProxy: UriResolver
    @Inject lateinit var deepLinkIntentResolver: IntentResolver
    @Inject lateinit var contextProvider: CoroutineContextProvider

    private val job = Job()
    /**
     * Built anew on each access, so launched coroutines run on the IO dispatcher under the shared
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + contextProvider.ioDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen first because the fields below are used further down in onCreate.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)

        // Track a DeepLinkTrackingEvent event
        val status = if (sessionInteractor.isAuthenticated()) "logged_in" else "not_logged_in"
        tracker.track(FirebaseEvent("from_deeplink", mapOf("status" to status)))

        val incomingIntent = intent
        val url = incomingIntent.data
        val referrer = incomingIntent.extras?.getParcelable<Uri>(Intent.EXTRA_REFERRER)

        if (url == null) {
            openInBrowser(incomingIntent)
            return
        }

        // A null result means the URI is not recognised, so the fallback runs before any coroutine
        // is started.
        val sparkUrl = deepLinkUrlParserProxy.resolve(url) ?: run {
            openInBrowser(incomingIntent)
            return
        }

        launch {
            val destination = try {
                deepLinkUrlHandler.resolve(sparkUrl, referrer) as DeepLink2
            } catch (e: Throwable) {
                Logs.logger.error(e)
                // Starting activities and showing toasts need the main thread, so UI work leaves
                // the IO context here.
                withContext(contextProvider.mainDispatcher) { openInBrowser(incomingIntent) }
                return@launch
            }

            withContext(contextProvider.mainDispatcher) {
                // A null intent means the destination has no screen to open, so the browser
                // fallback is used.
                val nextIntent = deepLinkIntentResolver.resolveIntent(destination)

                if (nextIntent == null) {
                    openInBrowser(incomingIntent)
                } else {
                    startTargetActivity(nextIntent)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a pending resolution from starting an activity after the activity
        // is destroyed.
        job.cancel()
        super.onDestroy()
    }

    private fun openInBrowser(intent: Intent) {
        // The browser chooser leaves out this app; null when no other app browses the web.
        val browserIntent = createBrowserChooser(intent.data).takeIf {
            createBrowsableIntent(null).queryActivities(packageManager).filterExternalActivities(this).isNotEmpty()
        }
        if (browserIntent == null) {
            Toast.makeText(this, R.string.no_browser_installed, Toast.LENGTH_LONG).show()
        } else {
            startActivity(browserIntent)
        }
        finish()
    }

    private fun startTargetActivity(intent: Intent) {
        // The intent keeps its existing flags and gains NEW_TASK.
        intent.addFlags(intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

}
