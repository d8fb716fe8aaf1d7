package it.subito.addetail.impl.ui.blocks.favorite

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.core.Either
import favorites.network2.FavoriteService
import it.subito.R
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.ActionsToolbar
import it.subito.favorites.ui.FavoriteState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil
import java.time.Duration

/**
 * Viewing an ad: the favourite block, built by the component's factory as the ad detail's block view factory
 * takes it and hosted as the ad page's toolbar action, adds the ad to the signed-in buyer's favourites on the stub
 * when tapped, and its heart turns on.
 */
@RunWith(RobolectricTestRunner::class)
class AdFavoriteViewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun tappingTheHeartAddsTheAdToTheFavourites() {
        val (_, _, buyerId) = app.device.sellerAdAndBuyer()
        val block = showBlock()

        block.button.performClick()

        waitUntil { block.heart.tag == R.drawable.ic_favorite_on }
        val favorites = app.device.retrofit.create(FavoriteService::class.java)
        val held = onMainLooper { favorites.getSearchItems(buyerId) } as Either.Right
        assertEquals(listOf(block.urn), held.value.list.map { it.urn })
    }

    @Test
    fun theHeartStaysOnWhenTheBlockIsShownAgainWhileTheAdIsBeingAdded() {
        app.device.sellerAdAndBuyer()
        val block = showBlock()

        block.button.performClick()
        waitUntil { block.model.state.value == FavoriteState.LOADING }
        // the block leaves the screen and comes back while the ad is being added
        block.activity.setContentView(View(block.activity))
        block.activity.setContentView(block.toolbar)

        waitUntil { block.heart.tag == R.drawable.ic_favorite_on }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.drawable.ic_favorite_on, block.heart.tag)
    }

    private class Block(
        val activity: AppCompatActivity,
        val toolbar: ActionsToolbar,
        val button: View,
        val heart: View,
        val model: AdFavoriteViewModelImpl,
        val urn: String,
    )

    /** The signed-in buyer's favourite block for the seller's ad, hosted as the ad page's toolbar action. */
    private fun showBlock(): Block {
        app.device.logInApp(app.component, "buyer@example.org", "secret123")
        val ad = app.device.detailOf("bike")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = app.component.adFavoriteViewFactory(activity, ad, TrackingData("listing", null)).createView()
        val toolbar = ActionsToolbar(activity)
        toolbar.addActionItem(view, view.title, view::onDismiss)
        activity.setContentView(toolbar)
        val heart = view.findViewById<View>(R.id.res_0x7f0a0067)!!
        // the block asks the favourites whether the ad is one (the activity's model); it isn't
        val model = ViewModelProvider(activity)[AdFavoriteViewModelImpl::class.java]
        waitUntil { model.state.value == FavoriteState.OFF }
        return Block(activity, toolbar, view.parent as View, heart, model, ad.urn)
    }
}
