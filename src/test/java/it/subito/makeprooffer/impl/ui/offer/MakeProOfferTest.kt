/*
 * Drives the pro-offer flow against the stub server. The first test posts a dealer's car ad and
 * starts the app logged in as a buyer. It then builds the ad page's ZalroRen reply block in a bare
 * activity and captures the intent its click listener emits. From that intent it builds
 * MakeProOfferActivity, types a price and sends it, then fetches conversations through the
 * messaging locator to see the offer reach the dealer. The second test builds OfferViewModel by
 * hand while the dealer is logged in on their own ad, and checks that the refused reply ends in an
 * error snackbar, no loader and no effect.
 */
package it.subito.makeprooffer.impl.ui.offer

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.model.info.NamedItem
import app.contact.ContactMethod
import app.detail.ActivityLaunchRequest
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenClickListener
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenViewFactory
import it.subito.R
import it.subito.makeprooffer.api.TrackingInfo
import it.subito.makeprooffer.impl.MakeProOfferActivity
import feature.toggles.NoOpToggleProvider
import toggles.addetail.MakeAnOfferConfigToggle
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.onMainLooper
import stubs.server.waitFor
import stubs.server.waitUntil

/**
 * A price offer to a pro seller: the ad page's reply block opens MakeProOfferActivity for a dealer's car; the
 * price the buyer types is sent, written into the configured message, as a reply to the ad; it reaches the dealer's
 * conversation and the thank-you page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MakeProOfferTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theTypedOfferReachesTheDealerAndTheThankYouPageShows() {
        val sellerId = device.signUpAndLogIn("dealer@example.org", "secret123")
        // postAd returns the ad's urn, which the conversation's item id is later matched against.
        val urn = device.postAd(sellerId, """{"title":"Blue car","category":"2","type":"sell","price":20000}""")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val ad = device.detailOf("car")

        // the ad page's reply block; its pro offer button's listener (the button shows while the remote offer toggle is on)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val block = ZalroRenViewFactory(page).createZalroRenView(ad, TrackingData("listing", null))
        val launched = mutableListOf<Intent>()
        // Only launch requests are collected; any other block event is ignored.
        block.setBlockListener { event -> if (event is ActivityLaunchRequest) launched += event.intent }
        page.setContentView(block)
        // The listener is invoked directly with the block as the clicked view, instead of through
        // a tap on the button.
        ZalroRenClickListener(block, ContactMethod.MakeProOffer).onClick(block)
        waitUntil { launched.isNotEmpty() }

        // The single captured intent must be the one that opens the offer screen.
        val offer = Robolectric.buildActivity(MakeProOfferActivity::class.java, launched.single()).setup().visible().get()
        offer.waitFor { "Make the dealer an offer" in offer.composeTexts() }
        offer.composeType(0, "18000")
        // Repeats until composeClick finds and clicks the button, which it reports by returning
        // true.
        offer.waitFor { offer.composeClick("Send offer") }
        offer.waitFor { "Offer sent" in offer.composeTexts() }

        val locator = component.messagingObjectLocator
        // Pulls the conversations from the server into the local store before reading them back.
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }
        // There must be exactly one conversation, for the posted ad, with the dealer as the
        // partner.
        assertEquals(listOf(urn to sellerId), inbox.map { it.conversationModel.itemId to it.partnerModel.userServerId })
        // The preview carries the typed price formatted with a dot for thousands and a comma for
        // decimals: 18000 becomes 18.000,00.
        assertTrue(inbox.single().conversationModel.lastMessagePreview!!.contains("18.000,00"))
    }

    @Test
    fun aRefusedOfferStaysOnTheFormWithTheError() {
        val sellerId = device.signUpAndLogIn("dealer@example.org", "secret123")
        val urn = device.postAd(sellerId, """{"title":"Blue car","category":"2","type":"sell","price":20000}""")
        // the dealer offers on their own car: the stub refuses the reply
        val component = app.startLoggedIn("dealer@example.org", "secret123")
        // Built from the component's own dependencies; the SavedStateHandle supplies the ad urn, a
        // user name and the original price as strings.
        val model = OfferViewModel(
            AppComponent.getThreadApi(component),
            SavedStateHandle(mapOf("ad_urn" to urn, "user_name" to "Ada", "original_price" to "20000")),
            AppComponent.getReplySender(component).get(),
            MakeAnOfferConfigToggle(NoOpToggleProvider, component.remoteToggleProvider.get()),
            AppComponent.createHoustomizelyTracker(component),
            AppComponent.getPushTokenProvider(component).get(),
            TrackingInfo("https://example.org/ad", "1", urn, "Blue car", "2", sellerId),
            object : NamedItem {
                override fun getLabel() = "3331234567"
                override fun getName() = "Ada"
                override fun isValid() = true
                override fun isEnabled() = true
            },
        )

        // The price must be set before SendOffer, which sends the price the state holds at that
        // moment.
        model.emitIntent(OfferModelViewIntent.PriceChanged("18000"))
        model.emitIntent(OfferModelViewIntent.SendOffer)

        waitUntil { model.stateFlow.value.snackBarState != null }
        assertEquals(R.string.generic_error_view_message, model.stateFlow.value.snackBarState!!.message)
        // After the failure the loader is off, so the form is usable again.
        assertEquals(false, model.stateFlow.value.showLoader)
        // Waits up to 500 ms for an effect; null means none was emitted in that time, so the
        // screen stays on the form.
        assertNull(onMainLooper { kotlinx.coroutines.withTimeoutOrNull(500) { model.effectFlow.first() } })
    }
}
