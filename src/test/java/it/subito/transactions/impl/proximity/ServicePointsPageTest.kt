package it.subito.transactions.impl.proximity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.transactions.domain.DeliveryPointType
import it.subito.autocomplete.impl.AutocompleteActivity
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.proximity.servicepointdetail.ServicePointDetailFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment
import it.subito.transactions.impl.proximity.servicepointsselection.ToServicePointDetailDirections
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import org.junit.After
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
import java.time.Duration

/**
 * The buyer's pickup service point: the checkout opens the service points page by the graph's
 * `toServicePointsList` action with the shipment's carriers; the buyer searches a place (the address
 * search, `AutocompleteActivity`, which the search field opens), the list tab shows the
 * stub's points near it, nearest first, and a tapped point goes back to the checkout; a point's detail page
 * shows its opening hours and its choice goes back too. The checkout itself (`CyviRelFragment`) exists nowhere:
 * a plain fragment holds its place (`cartFragment`) in the transactions graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ServicePointsPageTest {

    @get:Rule
    val app = StartedApp()

    private val parties by lazy { TrxParties(app.device) }

    @After
    fun closeScreen() = parties.closeScreen()

    private val shippingInfo = ShippingInfo(
        null, null, listOf("service_point"), DeliveryPointType.SERVICE_POINT, "2", listOf("inpost", "poste"),
    )

    /** The transactions screen on the checkout's place in its graph: the transaction, the screen and its navigation. */
    private fun openCheckout(): Triple<String, TrxActivity, NavController> {
        val (trxId, screen) = parties.startNewBuyerPage(app, "buyer_payment_finalize") {}
        val host = NavHostFragment()
        screen.supportFragmentManager.beginTransaction().replace(CONTAINER_ID, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.graph_transactions)
        graph.addDestination(
            FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)).apply {
                id = R.id.cartFragment
                setClassName(Fragment::class.java.name)
            },
        )
        graph.setStartDestination(R.id.cartFragment)
        nav.setGraph(graph, null)
        return Triple(trxId, screen, nav)
    }

    /**
     * Opens the service points page from the checkout; without the location permission its list tab offers to use
     * the position. Gives the page, the list tab and that offer's button.
     */
    private fun openServicePoints(screen: TrxActivity, nav: NavController): Triple<ServicePointsSelectionFragment, ServicePointsListFragment, android.view.View> {
        nav.navigate(R.id.toServicePointsList, bundleOf("shippingInfo" to shippingInfo))
        waitUntil { parties.page(screen) is ServicePointsSelectionFragment }
        val page = parties.page(screen) as ServicePointsSelectionFragment
        waitUntil { page.isResumed }
        val tab = page.childFragmentManager.fragments.filterIsInstance<ServicePointsListFragment>().single()
        val usePosition = tab.requireView().requireViewById<android.view.View>(R.id.onboardingButton)
        waitUntil { usePosition.visibility == android.view.View.VISIBLE }
        return Triple(page, tab, usePosition)
    }

    private fun NavController.pickedPoint() =
        getBackStackEntry(R.id.cartFragment).savedStateHandle.get<ServicePoint>("KEY_UPDATED_SERVICE_POINT")

    @Test
    fun theBuyerSearchesAPlaceAndTheTappedPointGoesBackToTheCheckout() {
        val (_, screen, nav) = openCheckout()
        val (page, tab, usePosition) = openServicePoints(screen, nav)

        // The search field opens the place search; the place it gives back is searched near.
        page.requireView().requireViewById<TextView>(R.id.searchField).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        // It suggests the places that start with the typed address (the stub's gazetteer, through the Places SDK's
        // stand-in), then the attribution row; the tapped one goes back.
        val search = shadowOf(screen).nextStartedActivityForResult.intent
        val addressSearch = Robolectric.buildActivity(AutocompleteActivity::class.java, search).setup().get()
        addressSearch.requireViewById<EditText>(it.subito.R.id.search_view).setText("Mil")
        val suggestions = addressSearch.requireViewById<RecyclerView>(it.subito.R.id.results_list)
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (suggestions.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, suggestions.adapter!!.itemCount)
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { addressSearch.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(addressSearch).resultCode)
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, shadowOf(addressSearch).resultIntent)

        val list = tab.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Milano, MI", page.requireView().requireViewById<TextView>(R.id.searchField).text.toString())
        // Near Milan's centre, nearest first: the rows' names.
        assertEquals(
            listOf("Locker Duomo", "Ufficio postale Cordusio", "Locker Centrale"),
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(TOTAL_ID).text.toString() },
        )

        assertEquals(android.view.View.VISIBLE to android.view.View.GONE, list.visibility to usePosition.visibility)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { nav.currentDestination?.id == R.id.cartFragment }
        assertEquals("sp-mi-2", nav.pickedPoint()?.id)
    }

    @Test
    fun aPointsDetailShowsItsHoursAndItsChoiceGoesBackToTheCheckout() {
        val (trxId, screen, nav) = openCheckout()
        val point = app.component.getServicePointsListUseCase.let { useCase ->
            kotlinx.coroutines.runBlocking {
                useCase.process(
                    it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCase.Input(
                        45.4642, 9.1900, listOf("poste"), trxId, "2",
                    ),
                )
            }
        }.let { (it as app.core.Either.Right).value.first() }
        nav.navigate(R.id.toServicePointsList, bundleOf("shippingInfo" to shippingInfo))
        // As the page opens it where its detail navigation is on.
        nav.navigate(ToServicePointDetailDirections(point))
        waitUntil { parties.page(screen) is ServicePointDetailFragment }
        val detail = parties.page(screen).requireView()
        waitUntil { detail.requireViewById<android.view.ViewGroup>(R.id.container).childCount > 0 }
        assertEquals(point.name, detail.requireViewById<TextView>(TOTAL_ID).text.toString())
        val hours = detail.requireViewById<android.view.ViewGroup>(R.id.container)
        assertEquals(
            listOf("Lunedì - Venerdì 08:20 - 19:05", "Sabato 08:20 - 12:35"),
            (0 until hours.childCount).map { row ->
                (hours.getChildAt(row) as android.view.ViewGroup).let { "${(it.getChildAt(0) as TextView).text} ${(it.getChildAt(1) as TextView).text}" }
            },
        )

        detail.requireViewById<android.view.View>(R.id.secondaryButton).performClick()
        waitUntil { nav.currentDestination?.id == R.id.cartFragment }
        assertEquals(point, nav.pickedPoint())
    }

    @Test
    fun grantingTheLocationPermissionLeavesThePermissionPrompt() {
        val (_, screen, nav) = openCheckout()
        val (_, _, usePosition) = openServicePoints(screen, nav)

        // The buyer allows the position: the page goes on to locate the buyer instead of asking again.
        usePosition.performClick()
        waitUntil { shadowOf(screen).lastRequestedPermission != null }
        val request = shadowOf(screen).lastRequestedPermission
        shadowOf(screen).grantPermissions(*request.requestedPermissions)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { usePosition.visibility == android.view.View.GONE }
    }

    private companion object {
        /** The fragment container of the transactions screen's layout. */
        const val CONTAINER_ID = 2131363540

        /** A service point row's name (ItemDetailsBinding's `total`). */
        const val TOTAL_ID = 2131363803
    }
}
