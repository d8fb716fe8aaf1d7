package stubs.server

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppComponentImpl
import app.injection.MarketplaceApplication
import app.launch.IntentFactory.LaunchRequest
import appstartup.AppStartupObserver
import it.subito.R
import it.subito.main.impl.MainActivity
import it.subito.messaging.impl.SubitoConversationActivity
import it.subito.syvonex.impl.ui.SyvoNexFragmentImpl
import org.junit.rules.ExternalResource
import java.lang.reflect.Modifier
import javax.net.ssl.SSLContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.coroutines.ContinuationInterceptor
import com.fenlelia.messaging.core.R as MessagingR

/**
 * The app's own component on a fresh replacement server ([device]'s): the app's hosts point at it while the test
 * runs, and [startLoggedIn] starts the app as the process's creation does.
 */
class StartedApp : ExternalResource() {

    val device = SignedInDevice(RuntimeEnvironment.getApplication())

    val component: AppComponentImpl get() = (RuntimeEnvironment.getApplication() as MarketplaceApplication).component

    private val defaultTls = SSLContext.getDefault()
    private val processLifecycle get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    private fun processObservers() = (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        .get(processLifecycle) as Iterable<Map.Entry<LifecycleObserver, *>>).map { it.key }

    override fun before() {
        System.setProperty("stub.server.url", device.server.baseUrl())
        // Each test's application adds its startup observer to the process lifecycle: only this test's one runs its hooks
        // when the test goes to the foreground (an earlier one's would initialize WorkManager again).
        processObservers().filter { it is AppStartupObserver && it !== component.appStartupObserver }
            .forEach { processLifecycle.removeObserver(it) }
        // The system names the app's process after its package when the manifest names none; Robolectric leaves the
        // process name null, and WorkManager's in-process scheduler, which runs work only in the default process, ran none.
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
        // the messaging SDK's XMPP connection takes the default TLS socket factory: it trusts the stub's certificate
        SSLContext.setDefault(Xmpp.clientContext())
        releaseComposeDispatchers()
        // The material library's snackbar queue is a process-wide singleton too: a snackbar an earlier test left showing
        // stays its current one (its timeout went with that test's queue), and this test's snackbars wait behind it.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's roots for the process, read from the folders of the application that first
        // shared a file: an earlier test's. This test's application reads them anew, as the process's start does.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // Firebase's apps and FCM's token store are process-wide too, made with an earlier test's application: this
        // test's application makes them anew, as the process's start does. The store is made at once, under FCM's lock:
        // made later, it could be an earlier test's FCM that makes it (for its application) as it retries its token
        // sync in the background, or it could find a token the test stored and clear it (a store that finds tokens
        // but no mark of its own in the no-backup folder takes them for restored from a backup).
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        val messaging = com.google.firebase.messaging.FirebaseMessaging::class.java
        synchronized(messaging) {
            messaging.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
            messaging.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }
                .invoke(null, RuntimeEnvironment.getApplication())
        }
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The Pulse SDK's engine is one a process too, made at the first event with that test's application and collector:
        // this test's tracker makes it anew.
        com.oblera.pulse.tracker.internal.Engine::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // So is Google Analytics' measurement (the SDK's instance, its API's and the measurement's own, each keeping the
        // application of the test that made it): this test's application makes them anew.
        listOf("com.google.firebase.analytics.FirebaseAnalytics", "com.google.android.gms.internal.measurement.zzdv",
            "com.google.android.gms.measurement.internal.zzhw").map(Class<*>::forName).forEach { type ->
            type.declaredFields.single { Modifier.isStatic(it.modifiers) && it.type == type }.apply { isAccessible = true }.set(null, null)
        }
    }

    /** Logs the app in as [email] (an account signed up before) and runs the startup hooks (Robolectric creates no process lifecycle). */
    fun startLoggedIn(email: String, password: String): AppComponentImpl {
        device.logInApp(component, email, password)
        component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        return component
    }

    /** Logs in as [email] and opens the main screen with the router's [start] extras (none: the home tab); the main screen. */
    internal fun openMain(email: String, password: String, start: Bundle = bundleOf()): MainActivity {
        val component = startLoggedIn(email, password)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(start))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
    }

    /** Logs in as [email] and opens the main screen's My-ads tab from the bottom bar; the main screen. */
    internal fun openMyAds(email: String, password: String): MainActivity {
        val activity = openTab(email, password, R.id.bottomBarHome)
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SyvoNexFragmentImpl }
        return activity
    }

    /**
     * Logs in as [email], opens the main screen's Insert tab, taps the tile of the macro category [macro] and, in the
     * sheet of its categories, the row [category]; the intent of the insertion screen [screen] that the tab starts.
     */
    internal fun openInsertion(email: String, password: String, macro: String, category: String, screen: Class<*>): Intent {
        val main = openMain(email, password, bundleOf("start_fragment" to "ad_insertion"))
        main.waitFor { main.composeClick("category_$macro") }
        var row: View? = null
        waitUntil {
            row = ShadowDialog.getLatestDialog()?.window?.decorView?.find { it is TextView && it.text.toString() == category }
            row != null
        }
        while (!row!!.hasOnClickListeners()) row = row!!.parent as View
        row!!.performClick()
        var opened: Intent? = null
        waitUntil {
            opened = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            opened != null
        }
        return opened!!
    }

    /** Logs in as [email] and opens the main screen's Messages tab from the bottom bar; the main screen. */
    internal fun openInbox(email: String, password: String): MainActivity = openTab(email, password, R.id.bottomBarFirstTab)

    /** Logs in as [email], opens the main screen on the Insert tab and taps its bottom bar's [tab]; the main screen. */
    private fun openTab(email: String, password: String, tab: Int): MainActivity {
        val activity = openMain(email, password, bundleOf("start_fragment" to "ad_insertion"))
        activity.binding.bottomNavigation.findViewById<View>(tab)!!.performClick()
        return activity
    }

    /** Taps the row of the Messages tab open on [main] that shows the ad [title]; the conversation screen it opens. */
    internal fun openConversationFromInbox(main: MainActivity, title: String): SubitoConversationActivity {
        fun row() = main.findViewById<RecyclerView>(MessagingR.id.mc_recycler_view)
            ?.let { list -> (0 until list.childCount).map(list::getChildAt) }
            ?.firstOrNull { it.findViewById<TextView>(MessagingR.id.mc_item_title)?.text?.toString() == title }
        waitUntil { row() != null }
        row()!!.performClick()
        var opened: Intent? = null
        waitUntil {
            opened = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == SubitoConversationActivity::class.java.name }
            opened != null
        }
        return Robolectric.buildActivity(SubitoConversationActivity::class.java, opened).setup().visible().get()
    }

    /** Brings the process to the foreground, as its first activity's start does: the messaging SDK connects to its XMPP server then. */
    fun toForeground() {
        processLifecycle.currentState = Lifecycle.State.STARTED
    }

    /**
     * Compose's UI dispatchers outlive the test: a dispatch one had posted when an earlier test ended went with that
     * test's main looper queue, and the dispatcher, still marked as scheduled, never posted again (no recomposition).
     */
    private fun releaseComposeDispatchers() {
        listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread).map { it[ContinuationInterceptor] }.forEach { dispatcher ->
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }

    override fun after() {
        // The windows of the activities a test left open stay with the process-wide window manager: a frame one of them
        // asked for after the test ran while the next test's application was being set up, and its views met none. They
        // close with the test, as they do with the process; the dispatches their compositions post as they go go with the
        // test's queue, so the next test (one without this rule too) finds Compose's dispatchers free.
        WindowManagerGlobal.getInstance().run { getWindowViews().forEach { removeView(it, true) } }
        releaseComposeDispatchers()
        // in the background the messaging SDK closes its XMPP connection (and tries no other once the server is gone)
        if (processLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            processLifecycle.currentState = Lifecycle.State.CREATED
            // the next test's application adds its startup observer to a lifecycle that has not been created, as the
            // process's first one does (on a created one the hooks would run as it is added, before the test starts them)
            // with the process-wide observers (the messaging SDK's foreground state) carried over, as a process keeps them
            val observers = processObservers().filter { it !is AppStartupObserver }
            ProcessLifecycleOwner::class.java.getDeclaredField("registry").apply { isAccessible = true }
                .set(ProcessLifecycleOwner.get(), LifecycleRegistry(ProcessLifecycleOwner.get()))
            observers.forEach { processLifecycle.addObserver(it) }
        }
        SSLContext.setDefault(defaultTls)
        // The startup hooks initialized WorkManager, a process-wide singleton that outlives the test: both its instances
        // go, or the next test's initialization meets this test's one (and a test WorkManager set before it throws).
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Knocker is set up once a process, with this test's push manager: the next test's manager sets it up again.
        it.subito.notifications.push.impl.knocker.KnockerPushManagerImpl::class.java.getDeclaredField("initialized")
            .apply { isAccessible = true }.setBoolean(null, false)
        System.clearProperty("stub.server.url")
        device.close()
    }
}
