/*
 * Keeps a Custom Tabs service connection tied to a lifecycle and preloads URLs through its
 * session. A lifecycle observer calls connect and disconnect, and CustomTabsConnection then
 * reports the client through setClient or clearClient. preloadUrls normalizes URLs and hands them
 * to the session, or queues them until setClient has warmed up the client and opened a session,
 * which drains the queue.
 */
package app.campaigns

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle4.LifecycleOwner2
import app.lifecycle4.Listener
import app.logging.Logs
import app.ui.navigation2.normalizeUri
import java.util.LinkedList

class CustomTabsServiceBinder private constructor(context: Context) {
    private var context: Context? = context
    private var connection: CustomTabsConnection? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    /**
     * URLs waiting for a session; disconnect does not clear them, so they carry over into the next
     * connection.
     */
    private val pendingUrls: LinkedList<Uri> = LinkedList()
    constructor(context: Context, lifecycleOwner: LifecycleOwner) : this(context) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = connect()
            override fun onDestroy(owner: LifecycleOwner) = disconnect()
        })
    }

    constructor(context: Context, viewLifecycleOwner: LifecycleOwner2) : this(context) {
        viewLifecycleOwner.lifecycle.addObserver(object : Listener {
            override fun onStart() = connect()
            override fun onStop() = disconnect()
        })
    }

    fun connect() {
        // No new bind happens while a client is set, and finding no browser package leaves the
        // binder unconnected so later preloads only queue.
        if (customTabsClient == null) {
            val packageName = context?.findBrowserPackage()

            if (!packageName.isNullOrEmpty()) {
                connection = CustomTabsConnection(this)
                try {
                    CustomTabsClient.bindCustomTabsService(context!!, packageName, connection!!)
                } catch (ex: Exception) {
                    Logs.forest.logTrace(ex)
                }
            }
        }
    }

    fun disconnect() {
        if (connection != null) {
            try {
                // If unbindService throws, the fields below stay set and the next disconnect tries
                // the unbind again.
                context?.unbindService(connection!!)
                connection = null
                customTabsClient = null
                customTabsSession = null
            } catch (ex: Exception) {
                Logs.forest.logTrace(ex)
            }
        }
    }

    private fun mayLaunchOrQueue(urls: List<Uri>) {
        for (url in urls) {
            if (customTabsSession != null) {
                customTabsSession!!.mayLaunchUrl(url, null, null)
            } else {
                pendingUrls.offer(url)
            }
        }
    }

    fun setClient(client: CustomTabsClient?) {
        customTabsClient = client
        if (customTabsClient != null) {
            // When warmup returns false no session is created and queued URLs stay pending; if
            // newSession returns null the loop does not run and the queue is kept.
            if (customTabsClient!!.warmup(0L)) {
                customTabsSession = customTabsClient!!.newSession(null)
                // Each polled URL goes through mayLaunchOrQueue, which passes it to mayLaunchUrl
                // because the session now exists.
                while (customTabsSession != null && pendingUrls.peek() != null) {
                    mayLaunchOrQueue(listOf(pendingUrls.poll()!!))
                }
            }
        }
    }

    fun clearClient() {
        customTabsClient = null
        customTabsSession = null
    }

    fun preloadUrls(vararg urls: Uri) {
        // Example: given two URLs where one fails to normalize, that one is logged and dropped and
        // the other is preloaded or queued.
        val normalizedUrls = urls
                .map {
                    val normalizedUrl = it.normalizeUri()
                    if (normalizedUrl == null) {
                        Logs.forest.logTrace(IllegalArgumentException("Chrome custom tabs preload invalid url: $it"))
                    }
                    normalizedUrl
                }
                .filterNotNull()
        mayLaunchOrQueue(normalizedUrls)
    }
}
