package it.subito.favorites.impl

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.Either
import app.search.mapping.toListingAd
import favorites.network2.FavoriteService
import it.subito.R
import it.subito.ad.ui.baseview.small.MainAdCardSmallBaseView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search3.AdSearch
import stubs.server.StartedApp
import stubs.server.goOnline
import stubs.server.onMainLooper
import stubs.server.waitUntil
import java.time.Duration

/**
 * The favourite ads' page, injected through the app's component: an ad the user saved through the app's
 * favourites shows on the page, and removing it there removes it on the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesAdsFragmentTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun aSavedFavouriteIsListedAndRemovingItThereRemovesItOnTheServer() {
        goOnline()
        val (_, _, buyerId) = device.sellerAdAndBuyer()
        device.logInApp(app.component, "buyer@example.org", "secret123")
        val ad = (onMainLooper { app.component.searchDataSource.insertItem(AdSearch(keyword = "bike"), null, 20) } as Either.Right)
            .value.ads!!.single().toListingAd()
        assertEquals(Either.Right(Unit), onMainLooper { app.component.favoritesService.addFavorite(ad) })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FavoritesAdsFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.favorites_list)!!
        waitUntil { list.childCount == 1 }
        val card = list.getChildAt(0).findViewById<MainAdCardSmallBaseView>(R.id.res_0x7f0a006e)!!
        assertEquals("Red bike", card.binding.adCellTitleTextView.text.toString())

        card.favoriteButton.performClick()
        // The removal is sent once the undo window (3 seconds) has passed.
        val favorites = device.retrofit.create(FavoriteService::class.java)
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            (onMainLooper { favorites.getSearchItems(buyerId) } as Either.Right).value.list.isEmpty()
        }
        assertEquals(0, list.childCount)
    }
}
