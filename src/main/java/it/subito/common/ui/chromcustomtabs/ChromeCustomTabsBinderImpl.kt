/*
 * Keeps a Custom Tabs service connection so it can warm up the browser and hint at URLs it may
 * open. preload drops invalid URLs after logging them, then sends the rest to the session's
 * mayLaunchUrl or queues them when there is no session. onClientConnected stores the client, warms
 * it up, opens a session and drains the queue. The companion's bindService and unbindService,
 * driven by observers registered in the secondary constructors, bind to the browser package found
 * from the context and later release it. resetConnection drops client and session, so later
 * preloads queue again.
 */
package it.subito.common.ui.chromcustomtabs

import app.campaigns.findBrowserPackage
import urlvalidation.validate
import logging.AppLog
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.Fragment
import it.subito.tos.impl.widget.ToSSignUpViewImpl
import java.util.LinkedList

/**
 * Chrome Custom Tabs client that preloads webviews content.
 */
class ChromeCustomTabsBinderImpl(
        private var context: Context?) : CustomTabsBinder,
        CustomTabsConnectionCallback {

    private var session: CustomTabsSession? = null
    private var client: CustomTabsClient? = null
    private var serviceConnection: BinderServiceConnection? = null

    /**
     * URLs preloaded while no session exists, kept in arrival order and drained in
     * onClientConnected.
     */
    private val pendingUrls = LinkedList<Uri>()

    constructor(context: Context, lifecycleOwner: Fragment) : this(context) {
        lifecycleOwner.lifecycle.addObserver(BinderLifecycleObserver(this))
    }

    constructor(context: Context, viewLifecycleOwner: ToSSignUpViewImpl) : this(context) {
        viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(this))
    }

    override fun resetConnection() {
        client = null
        session = null
    }

    private fun mayLaunchPending(preloadUris: List<Uri>) {
        preloadUris.forEach {
            // With no session the URL is queued instead. For example, preloading two URLs before
            // connecting leaves both in pendingUrls, in order.
            session?.mayLaunchUrl(it, null, null)
                ?: pendingUrls.offer(it)
        }
    }

    override fun preload(vararg preloadUrls: Uri) {
        val validUrls = preloadUrls
            .mapNotNull { url ->
                url
                    .validate()
                    .also {
                        if (it == null) {
                            IllegalArgumentException(
                                "Chrome custom tabs preload invalid url: $url"
                            ).let(AppLog.logger::exception)
                        }
                    }
            }

        mayLaunchPending(validUrls)
    }

    override fun onClientConnected(client: CustomTabsClient?) {
        this.client = client
        // Only a successful warmup creates a session. Otherwise pending URLs stay queued.
        if (client?.warmup(0L) == true) {
            this.session = client.newSession(null)

            // Each polled URL goes back through mayLaunchPending. The session is non-null here, so
            // it is sent rather than queued again, and the loop ends when the queue is empty.
            while (session != null && pendingUrls.peek() != null) {
                pendingUrls.poll()!!
                    .let { pendingUrl -> mayLaunchPending(listOf(pendingUrl)) }
            }
        }
    }

    companion object {

        fun bindService(impl: ChromeCustomTabsBinderImpl) {
            // Binding is skipped while a client is set, so repeated calls don't bind twice.
            if (impl.client == null) {
                val packageName = impl.context?.let { ctx ->
                    ctx.findBrowserPackage()
                }
                // When no browser package is found nothing is bound, and preloads keep queueing.
                if (!packageName.isNullOrEmpty()) {
                    impl.serviceConnection = BinderServiceConnection(impl)
                    try {
                        CustomTabsClient.bindCustomTabsService(impl.context!!,
                                packageName, impl.serviceConnection!!)
                    } catch (ex: Exception) {
                        AppLog.logger.exception(ex)
                    }
                }
            }
        }

        fun unbindService(impl: ChromeCustomTabsBinderImpl) {
            impl.serviceConnection?.let {
                try {
                    impl.context?.unbindService(it)
                    // With context cleared, a later bindService finds no package and does nothing.
                    impl.context = null
                    impl.session = null
                } catch (ex: Exception) {
                    AppLog.logger.exception(ex)
                }
            }
        }
    }
}
