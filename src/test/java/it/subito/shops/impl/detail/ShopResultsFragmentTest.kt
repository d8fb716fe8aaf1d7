/*
 * Opens the shop page activity for a shop's user id, as the router builds the intent, after
 * posting two company ads for that shop and one for another advertiser. titles forces the result
 * list to lay out and gathers every TextView text in it that ends with " bike". The test then
 * checks that only the shop's two titles appear, in any order.
 */
package it.subito.shops.impl.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.shops.impl.router.ShopsRouterImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The shop's page: opened by the shop's id as the shops router opens it, it loads the shop from the server
 * and lists that shop's ads, and no other advertiser's.
 */
@RunWith(RobolectricTestRunner::class)
class ShopResultsFragmentTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theShopPageListsTheShopsAds() {
        val shopId = app.device.signUpAndLogIn("shop@example.org", "secret123")
        app.device.postAd(shopId, """{"title":"Red bike","category":"2","type":"sell","company_ad":true}""")
        app.device.postAd(shopId, """{"title":"Blue bike","category":"2","type":"sell","company_ad":true}""")
        // A second company advertiser whose "Green bike" must not appear on the first shop's page.
        val otherId = app.device.signUpAndLogIn("other@example.org", "secret123")
        app.device.postAd(otherId, """{"title":"Green bike","category":"2","type":"sell","company_ad":true}""")

        val start = ShopsRouterImpl(RuntimeEnvironment.getApplication()).createDetailIntent(shopId)
        val activity = Robolectric.buildActivity(ShopDetailActivity::class.java, start).setup().visible().get()
        // Returns empty while the list is not yet inflated; otherwise it lays the list out at 1080
        // by 20000 pixels so every row is bound, then collects texts recursively.
        fun titles(): List<String> {
            val list = activity.findViewById<RecyclerView>(R.id.search_results_list) ?: return emptyList()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20_000)
            fun texts(view: View): List<String> = when (view) {
                is TextView -> listOf(view.text.toString())
                is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                else -> emptyList()
            }
            return texts(list).filter { it.endsWith(" bike") }
        }
        var shown = emptyList<String>()
        // The assignment keeps the last read, so the assertion uses the same titles that ended the
        // wait.
        waitUntil { shown = titles(); shown.isNotEmpty() }

        // Compared as a set because the page's order of the ads is not asserted.
        assertEquals(setOf("Red bike", "Blue bike"), shown.toSet())
    }
}
