package it.subito.home.impl

import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.launch.IntentFactory.LaunchRequest
import it.subito.R
import it.subito.home.impl.widgets.login.LoginWidget
import it.subito.login.impl.LoginActivity
import it.subito.main.impl.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The home feed's widgets (job 6): the main screen opens on the home tab, whose list shows a guest's widgets as the
 * component's delegates build them, and the login widget opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeWidgetsTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theGuestsHomeShowsItsWidgetsAndTheLoginWidgetOpensTheLogin() {
        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        val intent = app.component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf()))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        fun list() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        fun widgets() = list()?.children?.map { it.javaClass.simpleName }?.toList()

        waitUntil { widgets().orEmpty().size == 5 }
        assertEquals(
            listOf("VerticalsWidgetViewImpl", "LoginWidget", "LastSearchViewImpl", "TuttoSubitoViewImpl", "SellerWidgetViewImpl"),
            widgets(),
        )

        list()!!.children.first { it is LoginWidget }.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }
}
