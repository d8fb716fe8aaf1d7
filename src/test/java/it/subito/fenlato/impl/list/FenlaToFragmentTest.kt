/*
 * Seeds a follow on the stub server directly and logs the buyer into the app. It hosts the
 * followed-sellers fragment in a bare activity and checks the single row's name. It then clicks
 * the row's button and polls the server until the buyer follows nobody.
 */
package it.subito.fenlato.impl.list

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.Either
import favorites.network.CyleRenNetworkModel
import favorites.network.FenlaToService
import it.subito.R
import it.subito.fenlato.ui.CyleRenButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * Following favourite sellers: the page, injected through the app's component, lists the
 * sellers the user follows on the replacement server, and the row's button unfollows one there.
 */
@RunWith(RobolectricTestRunner::class)
class FenlaToFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun listsTheFollowedSellersAndUnfollowsOneFromItsButton() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        val buyerId = device.signUpAndLogIn("buyer@example.org", "secret123")
        val service = device.retrofit.create(FenlaToService::class.java)
        // The follow is made through the service and not through the page, so the row can only
        // come from the server.
        onMainLooper { service.addCyleRen(buyerId, CyleRenNetworkModel(sellerId)) }
        // The app logs in after the follow exists, so the page's load can already include it.
        device.logInApp(app.component, "buyer@example.org", "secret123")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // commitNow adds the fragment at once, so its list can be found on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FenlaToFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Waits until the followed seller loads as the list's only row.
        waitUntil { list.childCount == 1 }
        assertEquals("Ada", list.getChildAt(0).findViewById<TextView>(R.id.name)!!.text.toString())

        val button = list.getChildAt(0).findViewById<CyleRenButton>(R.id.favorite_button)!!
        // The click goes to the inner view with id button inside CyleRenButton, not to the
        // compound view itself.
        button.findViewById<android.view.View>(R.id.button)!!.performClick()
        // Success is judged on the server's list of followed sellers, polled until it is empty.
        waitUntil { (onMainLooper { service.getFenlaTo(buyerId) } as Either.Right).value.fenlaTo.isEmpty() }
    }
}
