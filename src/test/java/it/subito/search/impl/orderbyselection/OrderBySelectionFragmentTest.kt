/*
 * Tests the sort sheet in two ways. The first test shows the sheet in a plain activity with a
 * fragment result listener. It finds the Compose root inside the sheet's dialog, walks the
 * semantics tree to the tagged rows, checks their labels and the selected one, then invokes a
 * row's click action. The second test opens the listing for three posted ads, opens the sheet from
 * the header, taps an order, and checks that the result titles are reordered.
 */
package it.subito.search.impl.orderbyselection

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.item.SearchIntentProvider.SearchEntry
import app.ordering.OrderBySelectionFragmentFactory
import it.subito.R
import it.subito.listing.ui.home.ListingActivity
import it.subito.listing.ui.home.ListingRouterImpl
import it.subito.search.api.listing.SearchSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import search3.AdSearch
import search3.SortOrder
import sellertype.SellerType
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * The sort sheet, injected through the app's component: it lists the sort orders of the search's
 * category with the current one selected, and the order tapped is the result its caller listens for; opened from the
 * search results' header, the order tapped there reorders the results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class OrderBySelectionFragmentTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun listsTheCategorysOrdersAndReturnsTheTappedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        var picked: String? = null
        // The listener is registered before the sheet is shown. It reads "selectedOrderBy" from
        // results under the key "onOrderBySelection".
        activity.supportFragmentManager.setFragmentResultListener("onOrderBySelection", activity) { _, result ->
            picked = result.getString("selectedOrderBy")
        }
        // The sheet is built for a listing in category "2" with PriceAsc as the current order.
        val sheet = OrderBySelectionFragmentFactory().create(SellerType.Listing, "2", SortOrder.PriceAsc)
        sheet.show(activity.supportFragmentManager, "sort")

        // A depth-first search returns the first view in the hierarchy that implements
        // ViewRootForTest, or null if there is none.
        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        lateinit var root: ViewRootForTest
        // The dialog and its window exist only after show runs, so the root is looked for
        // repeatedly and kept once found.
        waitUntil { sheet.dialog?.window?.decorView?.let(::composeRoot)?.also { root = it } != null }
        // The walk goes level by level. Each step takes the children of every node in the previous
        // level, and the sequence ends when a level is empty. Only nodes tagged "rootTestTag" are
        // kept.
        fun rows(): List<SemanticsNode> =
            generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                .flatten().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "rootTestTag" }.toList()
        // joinToString uses its default ", " separator, so a node with a single text yields that
        // text unchanged.
        fun SemanticsNode.label() = config[SemanticsProperties.Text].joinToString { it.text }
        // This listing sheet shows eight orders, including "Most relevant".
        waitUntil { rows().size == 8 }
        assertEquals(
            listOf("Newest first", "Most relevant", "Lowest price first", "Highest price first",
                "Oldest year first", "Newest year first", "Lowest mileage first", "Highest mileage first"),
            rows().map { it.label() },
        )
        assertEquals(listOf("Lowest price first"), rows().filter { it.config[SemanticsProperties.Selected] }.map { it.label() })

        // The row's OnClick semantics action is invoked directly, without a simulated touch.
        rows().single { it.label() == "Highest mileage first" }.config[SemanticsActions.OnClick].action!!.invoke()
        // The wait covers both the delivered result and the dismissal of the sheet.
        waitUntil { picked != null && activity.supportFragmentManager.findFragmentByTag("sort") == null }
        assertEquals("mileagedesc", picked)
    }

    @Test
    fun theOrderChosenFromTheResultsReordersThem() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // The prices 120, 260 and 45 give an ascending order of Mantel (45), Wall (120) and Cuckoo
        // (260), which is the order expected below.
        for ((title, price) in listOf("Wall clock" to 120, "Cuckoo clock" to 260, "Mantel clock" to 45)) {
            app.device.postAd(userId, """{"title":"$title","category":"41","type":"sell","price":$price}""")
        }
        val start = ListingRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(SearchEntry.WithSearch(AdSearch(keyword = "clock"), SearchSource.AUTOCOMPLETE_SEARCH))
        val activity = Robolectric.buildActivity(ListingActivity::class.java, start).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.res_0x7f0a08c2)!!
        // Only texts ending in " clock" are kept, which picks out the ad titles from the other
        // texts in the list.
        fun titles() = list.viewTexts().filter { it.endsWith(" clock") }
        waitUntil { titles().size == 3 }

        activity.findViewById<View>(R.id.res_0x7f0a0260)!!.performClick()
        // The click is retried until the dialog exists and its Compose content holds a node
        // labelled "Lowest price first".
        waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.composeClick("Lowest price first") == true }
        waitUntil { titles() == listOf("Mantel clock", "Wall clock", "Cuckoo clock") }
    }
}
