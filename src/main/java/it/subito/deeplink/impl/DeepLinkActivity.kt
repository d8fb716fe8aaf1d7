package it.subito.deeplink.impl

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import dagger.android.AndroidInjection
import it.subito.common.ui.BaseActivity
import it.subito.deeplink.api.DeepLinkIntentResolver
import it.subito.domain.session.SessionInteractor
import it.subito.thread.api.DispatcherProvider as CoroutineContextProvider
import it.subito.intent.api.BrowserIntentFactory
import it.subito.log.logger.Logger
import it.subito.tracking.DeepLinkTrackingEvent
import app.tracking.event.Tracker2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeepLinkActivity : BaseActivity(), CoroutineScope {

    @Inject lateinit var deepLinkUrlHandler: DeepLinkUrlHandlerImpl
    @Inject lateinit var sessionInteractor: SessionInteractor
    @Inject lateinit var tracker: Tracker2
    @Inject lateinit var deepLinkUrlParserProxy: DeepLinkUrlParserProxy
    @Inject lateinit var deepLinkIntentResolver: DeepLinkIntentResolver
    @Inject lateinit var contextProvider: CoroutineContextProvider

    private val job = Job()
    /**
     * The getter re-reads this on each access, so launched work runs on the io dispatcher and is
     * tied to job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + contextProvider.ioDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run first: the coroutine context getter reads contextProvider, and
        // every injected field below is used later in this method.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link)

        // Track a DeepLinkTrackingEvent event
        val status = if (sessionInteractor.isLoggedIn()) "logged_in" else "not_logged_in"
        tracker.track(DeepLinkTrackingEvent("from_deeplink", mapOf("status" to status)))

        val incomingIntent = intent
        val url = incomingIntent.data
        val referrer = incomingIntent.extras?.getParcelable<Uri>(Intent.EXTRA_REFERRER)?.toString()

        if (url == null) {
            openInBrowser(incomingIntent)
            return
        }

        // A null result means the URL was not understood, so it falls back to the browser like a
        // missing URL.
        val sparkUrl = deepLinkUrlParserProxy.parse(url.toString()) ?: run {
            openInBrowser(incomingIntent)
            return
        }

        launch {
            val destination = try {
                deepLinkUrlHandler.resolve(sparkUrl, referrer)
            } catch (e: Throwable) {
                Logger.error(e)
                // Resolution runs on io, but starting an activity or showing a Toast must happen
                // on main.
                withContext(contextProvider.mainDispatcher) { openInBrowser(incomingIntent) }
                return@launch
            }

            withContext(contextProvider.mainDispatcher) {
                val nextIntent = deepLinkIntentResolver.resolve(destination)

                if (nextIntent == null) {
                    openInBrowser(incomingIntent)
                } else {
                    startTargetActivity(nextIntent)
                }
            }
        }
    }

    override fun onDestroy() {
        // This cancels any resolve still running, so it cannot start an activity after this screen
        // is gone.
        job.cancel()
        super.onDestroy()
    }

    private fun openInBrowser(intent: Intent) {
        val browserIntent = BrowserIntentFactory.create(intent, this)
        if (browserIntent == null) {
            Toast.makeText(this, R.string.no_browser_installed, Toast.LENGTH_LONG).show()
        } else {
            startActivity(browserIntent)
        }
        // Finishing on every path keeps this screen off the back stack.
        finish()
    }

    private fun startTargetActivity(intent: Intent) {
        intent.addFlags(intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

}
