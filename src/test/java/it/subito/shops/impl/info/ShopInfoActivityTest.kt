/*
 * Opens the shop info page on a started app for a user who has one company ad. The user's profile
 * is first updated with a raw PATCH through the device's HTTP client. The shop is then loaded
 * through the app's repository, so it carries the patched values, and the info intent is built
 * from it. The test checks the filled texts and that the views for data the shop never set are
 * GONE.
 */
package it.subito.shops.impl.info

import android.view.View
import android.widget.TextView
import app.core.Either
import it.subito.R
import it.subito.shops.impl.router.ShopsRouterImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp

/**
 * The shop's info page: opened as the shops router opens it, it shows the stub's shop (its description,
 * website and phone), and hides the parts the shop has not filled in (referents, map, opening hours).
 */
@RunWith(RobolectricTestRunner::class)
class ShopInfoActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theInfoPageShowsTheShopOfTheServer() {
        val shopId = app.device.signUpAndLogIn("shop@example.org", "secret123")
        app.device.postAd(shopId, """{"title":"Red bike","category":"2","type":"sell","company_ad":true}""")
        // The value of the "address" key is what the page shows in its phone view, as the
        // assertion below expects.
        val page = """{"description":"Bikes since 1990","website":"bikes.example.org","address":"+39 02 1234"}"""
        // PATCHes the server's profile endpoint directly before the shop is loaded; the response
        // is closed at once because only the change on the server matters.
        app.device.http.newCall(Request.Builder().url(app.device.server.baseUrl() + "v1/users/$shopId/info/profile")
            .patch(page.toRequestBody()).build()).execute().close()
        val shop = (runBlocking { app.component.shopDetailRepository.getShopFromUserId(shopId) } as Either.Right).value
        val start = ShopsRouterImpl(RuntimeEnvironment.getApplication()).createInfoIntent(shop)
        val activity = Robolectric.buildActivity(ShopInfoActivity::class.java, start).setup().visible().get()

        assertEquals("Bikes since 1990", activity.requireViewById<TextView>(R.id.shopinfo_description).text.toString())
        assertEquals("bikes.example.org", activity.requireViewById<TextView>(R.id.shopinfo_website_link).text.toString())
        assertEquals("+39 02 1234", activity.requireViewById<TextView>(R.id.shopinfo_phone).text.toString())
        // None of these were set for this shop, so each view must be GONE rather than merely
        // empty.
        for (hidden in listOf(R.id.shopinfo_referents_title, R.id.shopinfo_map_container, R.id.shopinfo_schedule_hours)) {
            assertEquals(View.GONE, activity.requireViewById<View>(hidden).visibility)
        }
    }
}
