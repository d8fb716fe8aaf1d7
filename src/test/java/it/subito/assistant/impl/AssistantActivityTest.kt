package it.subito.assistant.impl

import ads2.AdImage
import app.state.ChatMessage
import app.transactions.model.CheckoutFlow
import it.subito.assistant.api.AssistedTransaction
import it.subito.assistant.impl.router.AssistantRouterImpl
import it.subito.transactions.impl.TrxParties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The transaction assistant: the buyer of a requested purchase opens the assistant as its router
 * opens it; the conversation starts with a greeting made from the stub's transaction, and the buyer's
 * question "what can I do now?" comes back answered with the actions the buyer's role may run from that state.
 */
@RunWith(RobolectricTestRunner::class)
class AssistantActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theAssistantAnswersFromTheTransaction() {
        val parties = TrxParties(app.device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":80}""")
        app.startLoggedIn("buyer@example.org", "secret123")
        val intent = AssistantRouterImpl(RuntimeEnvironment.getApplication()).createIntent(
            trxId, CheckoutFlow.FULL_SHIPPING, "purchase_requested", AdImage("https://images.example.org/bike"),
            "Bike", "2", "80 €", parties.urn, AssistedTransaction.Purchase(parties.sellerId, parties.buyerId),
        )

        val activity = Robolectric.buildActivity(AssistantActivity::class.java, intent).setup().get()
        val model = activity.model as AssistantModelImpl
        waitUntil { model.viewState.messages.singleOrNull() is ChatMessage.Assistant }
        val greeting = model.viewState.messages.single() as ChatMessage.Assistant
        assertTrue(greeting.text, greeting.text.contains("Purchase requested"))

        val next = greeting.actions.single { it.id == "next" }
        activity.dispatchViewIntent(AssistantViewIntent.OnActionClicked(next, greeting.id))
        waitUntil { model.viewState.messages.size == 3 && model.viewState.messages.last() is ChatMessage.Assistant }

        assertEquals(ChatMessage.User(next.text), model.viewState.messages[1])
        assertEquals("Ora puoi: Cancel.", (model.viewState.messages.last() as ChatMessage.Assistant).text)
    }
}
