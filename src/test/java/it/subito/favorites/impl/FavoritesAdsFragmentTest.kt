/*
 * Exercises the favourite ads page and the favourites limit dialog in a started app whose device
 * talks to a stub server. The first test saves an ad through the component's favourites service,
 * hosts the page fragment in a bare activity and removes the card's favourite. The second test
 * opens the main screen's Saved tab for a user with no favourites. The third fills the buyer's
 * server favourites to 100 and then taps a heart in a listing. Each test polls with waitUntil
 * until its condition holds.
 */
package it.subito.favorites.impl

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.Either
import app.feed.item.SearchIntentProvider.SearchEntry
import app.search.mapping.toListingAd
import favorites.network2.FavoriteService
import it.subito.R
import it.subito.ad.ui.baseview.small.MainAdCardSmallBaseView
import it.subito.favorites.impl.network.FavoriteAd
import it.subito.favorites.ui.FavoriteImageButton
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.find
import stubs.server.goOnline
import stubs.server.onMainLooper
import stubs.server.viewTexts
import stubs.server.waitUntil
import java.time.Duration
import java.util.Date

/**
 * The favourite ads' page, injected through the app's component: an ad the user saved through the app's
 * favourites shows on the page, and removing it there removes it on the replacement server. A user without favourites
 * sees the page's empty state from the main screen's Saved tab; past the server's limit, a result's heart opens the limit
 * dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesAdsFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun aSavedFavouriteIsListedAndRemovingItThereRemovesItOnTheServer() {
        goOnline()
        // Only the buyer's id is kept from the three values, for reading the server's favourites
        // later.
        val (_, _, buyerId) = device.sellerAdAndBuyer()
        device.logInApp(app.component, "buyer@example.org", "secret123")
        // single() requires the bike search to return exactly one ad.
        val ad = (onMainLooper { app.component.searchDataSource.insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.single().toListingAd()
        assertEquals(Either.Right(Unit), onMainLooper { app.component.favoritesService.addFavorite(ad) })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // commitNow attaches the fragment at once, so its list view can be found on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FavoritesAdsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.favorites_list)!!
        // Waits for the saved ad to load into the list as its only row.
        waitUntil { list.childCount == 1 }
        val card = list.getChildAt(0).findViewById<MainAdCardSmallBaseView>(R.id.res_0x7f0a006e)!!
        assertEquals("Red bike", card.binding.adCellTitleTextView.text.toString())

        card.favoriteButton.performClick()
        // The removal is sent once the undo window (3 seconds) has passed.
        val favorites = device.retrofit.create(FavoriteService::class.java)
        waitUntil {
            // Each poll moves the main looper's clock on by 500 ms, so the 3-second delay passes
            // after about six polls. The server is checked on every poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            (onMainLooper { favorites.getSearchItems(buyerId) } as Either.Right).value.list.isEmpty()
        }
        // Once the server is empty, the card must also be gone from the page.
        assertEquals(0, list.childCount)
    }

    @Test
    fun withoutFavouritesTheSavedTabShowsTheEmptyState() {
        // The user exists on the server but has saved nothing.
        device.signUpAndLogIn("ada@example.org", "secret123")
        val activity = app.openMain("ada@example.org", "secret123")
        activity.binding.bottomNavigation.findViewById<View>(R.id.bottomBarUserAds)!!.performClick()
        // The empty state is matched by its text anywhere in the window's view tree, and only
        // while it is shown.
        waitUntil { activity.window.decorView.find { it is TextView && it.isShown && it.text.toString() == "No favourite ads yet" } != null }
    }

    @Test
    fun theHeartOfA101stFavouriteShowsTheLimitDialog() {
        val (_, _, buyerId) = device.sellerAdAndBuyer()
        val favorites = device.retrofit.create(FavoriteService::class.java)
        // Fills the buyer's server list with 100 placeholder favourites before the app logs in, so
        // the app's first save is the 101st.
        onMainLooper { (1..100).forEach { favorites.addFavoriteAd(buyerId, FavoriteAd("id:ad:$it:list:$it", Date())) } }
        device.logInApp(app.component, "buyer@example.org", "secret123")
        val start = ListingRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(SearchEntry.WithSearch(AdSearch(keyword = "bike"), SearchSource.AUTOCOMPLETE_SEARCH))
        val activity = Robolectric.buildActivity(ListingActivity::class.java, start).setup().visible().get()
        lateinit var heart: View
        // Takes the first shown heart once results have loaded. isShown skips buttons inside
        // hidden views.
        waitUntil { activity.window.decorView.find { it is FavoriteImageButton && it.isShown }?.also { heart = it } != null }

        heart.performClick()
        val message = activity.getString(R.string.favorite_ad_threshold_message)
        // The dialog is matched by its message string, and only while it is showing.
        waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.viewTexts().orEmpty().contains(message) }
    }
}
