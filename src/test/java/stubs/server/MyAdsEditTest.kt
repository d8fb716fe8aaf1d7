package stubs.server

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import it.subito.R
import it.subito.adin.impl.renbeto.RenbeToActivity
import it.subito.adin.impl.renbeto.steptwo.QuasaRenTwoFragment
import it.subito.adin.impl.renbeto.steptwo.widget.ui.FormWidgetPrice
import it.subito.adinweb.impl.WebNavigationDialogFragment
import it.subito.main.impl.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My ads and the new insertion form: Edit on an ad published with the new form opens that form with
 * the ad, and the price changed there reaches the gateway as the ad's next version; an ad of a category that form does
 * not take is edited on the web.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MyAdsEditTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aPriceEditedInTheNewFormReachesTheGateway() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val urn = app.device.postAd(userId, """{"title":"Blue sofa","category":"14","type":"sell","price":120}""")
        val myAds = editFromMyAds("Blue sofa")
        myAds.waitFor { shadowOf(myAds).peekNextStartedActivity() != null }
        val intent = shadowOf(myAds).nextStartedActivity
        assertEquals(RenbeToActivity::class.java.name, intent.component!!.className)

        val form = Robolectric.buildActivity(RenbeToActivity::class.java, intent).setup().visible().get()
        val host = form.supportFragmentManager.findFragmentById(R.id.adInNavHostFragment) as NavHostFragment
        form.waitFor { "Arredamento e Casalinghi" in form.composeTexts() }
        check(form.composeClick("Continue"))
        waitUntil { (host.childFragmentManager.primaryNavigationFragment as? QuasaRenTwoFragment)?.view?.find { it is FormWidgetPrice } != null }
        val step = host.childFragmentManager.primaryNavigationFragment as QuasaRenTwoFragment
        (step.requireView().find { it is FormWidgetPrice }!!.find { it is EditText } as EditText).setText("150")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        step.requireView().findViewById<View>(R.id.res_0x7f0a01b9)!!.performClick()

        // (the thank-you step's indeterminate progress asks for a frame at each frame: its tasks run one at a time)
        runTasksUntil { app.device.server.listings.byUrn(urn).price() == 150 }
    }

    /**
     * An ad of a category that the new form does not take is edited on the web: the dialog loads the edit's
     * address as it is, under the title the screen gives it.
     */
    @Test
    fun anAdTheFormDoesNotTakeIsEditedOnTheWebUnderItsTitle() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.postAd(userId, """{"title":"Red car","category":"2","type":"sell"}""")
        val myAds = editFromMyAds("Red car")
        val tab = myAds.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        lateinit var dialog: WebNavigationDialogFragment
        myAds.waitFor { tab.childFragmentManager.fragments.filterIsInstance<WebNavigationDialogFragment>().firstOrNull()?.also { dialog = it }?.view != null }
        val loaded = shadowOf(dialog.requireView().findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertEquals(dialog.requireArguments().getString("WEB_NAVIGATION_URL"), loaded)
        assertEquals(myAds.getString(R.string.general_services), dialog.requireView().findViewById<Toolbar>(R.id.toolbar)!!.title)
    }

    /** Opens My ads and taps Edit in the menu of the ad [title]; the main screen. */
    private fun editFromMyAds(title: String): MainActivity {
        val myAds = app.openMyAds("ada@example.org", "secret123")
        myAds.waitFor { title in myAds.composeTexts() }
        check(myAds.composeClick("Ad menu"))
        myAds.waitFor { myAds.composeClick("Edit") }
        return myAds
    }
}
