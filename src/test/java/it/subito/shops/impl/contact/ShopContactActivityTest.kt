/*
 * Opens the shop contact screen on a started app for a user who has posted a company ad. The shop
 * is loaded through the app's repository and passed to the router's contact intent. The fab opens
 * the reply dialog, and the test fills its fields and submits twice. The dialog's ViewAnimator is
 * the observable outcome: a message that is too short keeps the first page and shows an error
 * under the message field, and a valid one moves the animator to the page the send leads to.
 */
package it.subito.shops.impl.contact

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import app.core.Either
import it.subito.R
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.shops.impl.router.ShopsRouterImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Contacting a shop: the shops router's contact screen shows the stub's shop, its message row opens the
 * form, a message too short stays in the form with its error, and a valid one is sent to the shop.
 */
@RunWith(RobolectricTestRunner::class)
class ShopContactActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aVisitorWritesToTheShopFromItsContactScreen() {
        val shopId = app.device.signUpAndLogIn("shop@example.org", "secret123")
        app.device.postAd(shopId, """{"title":"Red bike","category":"2","type":"sell","company_ad":true}""")
        // The cast throws ClassCastException if the repository returns a Left, which fails the
        // test at this point.
        val shop = (runBlocking { app.component.shopDetailRepository.getShopFromUserId(shopId) } as Either.Right).value
        val start = ShopsRouterImpl(RuntimeEnvironment.getApplication()).createContactIntent(shop)
        // visible attaches the window so the views get measured and drawn.
        val activity = Robolectric.buildActivity(ShopContactActivity::class.java, start).setup().visible().get()
        assertEquals(shop.name, activity.requireViewById<TextView>(R.id.text).text.toString())

        activity.requireViewById<View>(R.id.fab).performClick()
        // The dialog fragment is added through a posted transaction, so the main looper must run
        // before the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val form = (activity.supportFragmentManager.findFragmentByTag("replyDialog") as ShopContactDialog).requireDialog()
        // The animator sits two levels above the form container; child 0 holds the form, and a
        // successful send is expected to show child 2.
        val pages = form.requireViewById<View>(R.id.formContainer).parent.parent as ViewAnimator
        form.requireViewById<EditText>(R.id.firstField).setText("Still there?")
        form.requireViewById<EditText>(R.id.secondField).setText("bo@example.org")
        form.requireViewById<EditText>(R.id.thirdField).setText("Bo Rossi")
        form.requireViewById<CheckBox>(R.id.checkBox).isChecked = true
        form.requireViewById<View>(R.id.formButton).performClick()
        // A too-short message fails validation at once, so no wait is needed before checking that
        // the form is still shown.
        assertEquals(0, pages.displayedChild)
        val messageError = form.requireViewById<CactusFieldLayout>(R.id.firstLayout).errorView.text.toString()
        assertEquals(activity.getString(R.string.shops_contact_form_message_error_too_short), messageError)

        form.requireViewById<EditText>(R.id.firstField).setText("Is the red bike still there?")
        form.requireViewById<View>(R.id.formButton).performClick()
        // The send goes to the server asynchronously, so the test waits for the page change.
        waitUntil { pages.displayedChild == 2 }
    }
}
