/*
 * Tests the shop directory screen on a started app. postShops creates two company advertisers, one
 * with two ads and one with one, plus a private seller. openDirectory builds the directory from
 * the router's intent, and names reads the shop titles of the rows that are laid out. The first
 * test checks the list and its order and opens the first shop's page. The second sends a keyword
 * through the filters activity and feeds that activity's result back by hand.
 */
package it.subito.shops.impl.directory

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.shops.impl.detail.ShopDetailActivity
import it.subito.shops.impl.router.ShopsRouterImpl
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
 * The shop directory: opened as the shops router opens it, it lists the server's shops (the advertisers of
 * company ads, most ads first, no private seller), and a tapped shop opens that shop's page with its ads; a keyword set
 * in its filters screen narrows the list to the shops whose name holds it.
 */
@RunWith(RobolectricTestRunner::class)
class ShopDirectoryActivityTest {

    @get:Rule
    val app = StartedApp()

    /**
     * Depth-first collection of the text of every TextView under view; views of other kinds add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures the list with unspecified size, then lays it out at 1080 by 20000 pixels so the
     * RecyclerView binds all rows, not just those on a normal screen.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1080, 20_000) }

    /**
     * Each third argument is a JSON fragment starting with a comma that sets the account name
     * shown as the shop title. The last user's ad has no company_ad flag.
     */
    private fun postShops() {
        val bikes = app.device.signUpAndLogIn("bikes@example.org", "secret123", ""","name":"Bike World"""")
        app.device.postAd(bikes, """{"title":"Red bike","category":"2","type":"sell","company_ad":true}""")
        app.device.postAd(bikes, """{"title":"Blue bike","category":"2","type":"sell","company_ad":true}""")
        val books = app.device.signUpAndLogIn("books@example.org", "secret123", ""","name":"Book Corner"""")
        app.device.postAd(books, """{"title":"Old atlas","category":"38","type":"sell","company_ad":true}""")
        val seller = app.device.signUpAndLogIn("bo@example.org", "secret123", ""","name":"Bo"""")
        app.device.postAd(seller, """{"title":"Old chair","category":"14","type":"sell"}""")
    }

    private fun openDirectory(): ShopDirectoryActivity {
        val start = ShopsRouterImpl(RuntimeEnvironment.getApplication()).createDirectoryIntent()
        return Robolectric.buildActivity(ShopDirectoryActivity::class.java, start).setup().visible().get()
    }

    /**
     * Only rows holding an R.id.title view count; mapNotNull drops the others.
     */
    private fun names(directory: ShopDirectoryActivity): List<String> {
        val list = laidOut(directory.requireViewById(R.id.recycler))
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    @Test
    fun theDirectoryListsTheShopsAndATappedShopOpensItsPage() {
        postShops()
        val directory = openDirectory()
        waitUntil { names(directory).isNotEmpty() }
        // Bike World comes first with 2 ads against Book Corner's 1, and the private seller "Bo"
        // is absent.
        assertEquals(listOf("Bike World", "Book Corner"), names(directory))

        // Child 0 is the Bike World row, so the page opened below must list the two bike ads.
        directory.requireViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        val opened = shadowOf(directory).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(ShopDetailActivity::class.java, opened).setup().visible().get()
        // Returns empty until the page's result list exists, then keeps only the texts ending in "
        // bike".
        fun adTitles() = page.findViewById<RecyclerView>(R.id.search_results_list)
            ?.let { texts(laidOut(it)).filter { title -> title.endsWith(" bike") } }.orEmpty()
        waitUntil { adTitles().isNotEmpty() }
        assertEquals(setOf("Red bike", "Blue bike"), adTitles().toSet())
    }

    @Test
    fun aKeywordFromTheFiltersNarrowsTheList() {
        postShops()
        val directory = openDirectory()
        waitUntil { names(directory).size == 2 }

        directory.requireViewById<View>(R.id.shopDirectoryToolbar).performClick()
        // Robolectric only records the started-for-result intent; the same intent is used to build
        // the filters activity and to deliver its result.
        val request = shadowOf(directory).nextStartedActivityForResult.intent
        val filters = Robolectric.buildActivity(ShopDirectoryFiltersActivity::class.java, request).setup().get()
        filters.requireViewById<EditText>(R.id.selvora_keyword_item).setText("book")
        filters.requireViewById<View>(R.id.selvora_apply_button).performClick()
        // Passes the result and data that the filters activity set back to the directory, as if it
        // had finished and returned.
        shadowOf(directory).receiveResult(request, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)

        // "book" is expected to match "Book Corner", so the keyword filter ignores case.
        waitUntil { names(directory) == listOf("Book Corner") }
    }
}
