/*
 * Covers the page that lists ads related to a deleted favourite, reached two ways: from a web link
 * handled by DeepLinkActivity, and from an intent its router builds directly. Both tests post real
 * ads to the stub, open the page and wait until the RecyclerView holds the header plus one card
 * per ad. The first test follows a card to the ad detail screen. The second taps a card's heart as
 * a signed-in buyer and checks that the favourite was saved.
 */
package it.subito.calredor.impl

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import ads2.Category2
import ads2.UrnUtils
import app.core.Either
import favorites.network2.FavoriteService
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter
import it.subito.R
import it.subito.ad.api.ads.deserializeAd
import it.subito.ad.ui.baseview.small.MainAdCardSmallBaseView
import it.subito.deeplink.impl.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.goOnline
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The link that tells of a deleted favourite ("favorite-deleted-related", with the ad's title, category and the
 * list ids of related ads) opens, through the deep-link screen and its router, the injected favourite-deleted page,
 * which loads those ads from the stub's search and lists them under the deleted ad's header; tapping one opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteDeletedTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theRelatedAdsOfADeletedFavouriteAreListedAndOneOpensItsDetail() {
        goOnline()
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        // Maps each title to the list id taken from its ad's URN, so the link can carry the ids
        // and the cards can be checked by title; !! fails if a URN has no list id.
        val related = listOf("Blue bike", "Green bike").associateWith {
            UrnUtils.getListId(app.device.postAd(sellerId, """{"title":"$it","category":"41","type":"sell"}"""))!!
        }
        val link = Uri.parse(
            "https://areariservata.marketplace.example/favorite-deleted-related?title=Red%20bike&category=41" +
                "&related-ads=${related.values.joinToString(",")}&transaction-id=t1&list-name=related-items&item-id=1",
        )

        // Only create() runs on the deep-link screen, and that is enough for it to start the next
        // activity.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
        var opened: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in opened within the
        // same call that checks it.
        waitUntil { shadowOf(deepLink.application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(FavoriteDeletedActivity::class.java.name, opened!!.component!!.className)

        // The page is built from the very intent the deep link produced, so its extras are those
        // parsed from the link.
        val page = Robolectric.buildActivity(FavoriteDeletedActivity::class.java, opened).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.related_ads)!!
        // the header, then one card a related ad
        waitUntil { list.childCount == 3 }
        val cards = (1 until list.childCount).map { list.getChildAt(it) as MainAdCardSmallBaseView }
        assertEquals(related.keys, cards.map { it.binding.adCellTitleTextView.text.toString() }.toSet())

        cards.single { it.binding.adCellTitleTextView.text.toString() == "Green bike" }.performClick()
        var detail: Intent? = null
        waitUntil { shadowOf(page.application).nextStartedActivity?.also { detail = it } != null }
        assertEquals("it.subito.addetail.impl.ui.AdDetailActivity", detail!!.component!!.className)
        // The detail receives the ad as serialized bytes under key_ad, and deserializing them
        // gives back the clicked title.
        assertEquals("Green bike", detail!!.getByteArrayExtra("key_ad")!!.deserializeAd().title)
    }

    @Test
    fun aRelatedAdTheSignedInUserHeartsBecomesAFavourite() {
        goOnline()
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        val listId = UrnUtils.getListId(app.device.postAd(sellerId, """{"title":"Blue bike","category":"41","type":"sell"}"""))!!
        val buyerId = app.device.signUpAndLogIn("buyer@example.org", "secret123")
        // The buyer is also logged into the running component, so the heart saves the favourite
        // under buyerId, which the final check reads.
        app.device.logInApp(app.component, "buyer@example.org", "secret123")
        val intent = FavoriteDeletedRelatedAdsRouterImpl(app.component.application).createIntent(
            "Red bike", Category2.BICICLETTE, listOf(listId), FavoriteDeletedRelatedAdsRouter.TrackingData("t1", "related-items", "1"), null, null,
        )
        val page = Robolectric.buildActivity(FavoriteDeletedActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.related_ads)!!
        waitUntil { list.childCount == 2 }

        (list.getChildAt(1) as MainAdCardSmallBaseView).favoriteButton.performClick()

        // the page follows the favourites: the card's heart turns on once the stub has saved the ad
        waitUntil { ((list.getChildAt(1) as MainAdCardSmallBaseView).favoriteButton.tag) == R.drawable.ic_favorite_on }
        val favorites = app.device.retrofit.create(FavoriteService::class.java)
        // After the tap the buyer's favourites on the stub hold exactly one item; the read runs on
        // the main looper, and a Left fails the cast.
        assertEquals(1, (onMainLooper { favorites.getSearchItems(buyerId) } as Either.Right).value.list.size)
    }
}
