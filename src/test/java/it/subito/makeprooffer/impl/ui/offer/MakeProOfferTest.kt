package it.subito.makeprooffer.impl.ui.offer

import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.model.info.NamedItem
import feature.toggles.NoOpToggleProvider
import it.subito.makeprooffer.api.TrackingInfo
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.onMainLooper
import toggles.addetail.MakeAnOfferConfigToggle

/**
 * A price offer to a pro seller (job 17): the offer model sends the typed price, written into the configured
 * message, as a reply to the ad; it reaches the seller's conversation and the model moves on to the thank-you page.
 */
@RunWith(RobolectricTestRunner::class)
class MakeProOfferTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theOfferReachesTheSellerAsAReplyToTheAd() {
        val sellerId = device.signUpAndLogIn("dealer@example.org", "secret123")
        val urn = device.postAd(sellerId, """{"title":"Blue car","category":"2","type":"sell"}""")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val model = OfferViewModel(
            AppComponent.getThreadApi(component),
            SavedStateHandle(mapOf("ad_urn" to urn, "user_name" to "Anna", "original_price" to "20000")),
            AppComponent.getReplySender(component).get(),
            MakeAnOfferConfigToggle(NoOpToggleProvider, component.remoteToggleProvider.get()),
            AppComponent.createHoustomizelyTracker(component),
            AppComponent.getPushTokenProvider(component).get(),
            TrackingInfo("https://example.org/ad", "1", urn, "Blue car", "2", sellerId),
            object : NamedItem {
                override fun getLabel() = "3331234567"
                override fun getName() = "Anna"
                override fun isValid() = true
                override fun isEnabled() = true
            },
        )
        Thread.sleep(200) // the model's intent collector starts on the default dispatcher

        model.emitIntent(OfferModelViewIntent.PriceChanged("18000"))
        model.emitIntent(OfferModelViewIntent.SendOffer)

        assertEquals(OfferViewEffect.NavigateToThankYou.instance, onMainLooper { model.effectFlow.first() })
        val locator = component.messagingObjectLocator
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }
        assertEquals(listOf(urn to sellerId), inbox.map { it.conversationModel.itemId to it.partnerModel.userServerId })
        assertEquals(true, inbox.single().conversationModel.lastMessagePreview!!.contains("18.000,00"))
    }
}
