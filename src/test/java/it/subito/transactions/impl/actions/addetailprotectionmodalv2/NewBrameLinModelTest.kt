package it.subito.transactions.impl.actions.addetailprotectionmodalv2

import app.event.OneShotValue
import app.integration.parseIntegrationUrl
import feature.toggles.NoOpToggleProvider
import it.subito.transactions.impl.TrxParties
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import transactions.toggles.NewBrameLinConfigToggle
import transactions.toggles.TransactionsLinksToggle

/**
 * Buyer protection from an ad: the onboarding model, built on the app's remote toggles for
 * the integration that an ad opens, lists the protection items of the ad's seller type (a shop's
 * ad adds the verified-seller item) and opens the landing page on the discover click.
 */
@RunWith(RobolectricTestRunner::class)
class NewBrameLinModelTest {

    @get:Rule
    val app = StartedApp()

    private fun model(urn: String, userType: String): NewBrameLinModelImpl {
        val toggles = app.component.remoteToggleProvider.get()
        val itemId = urn.split(":").let { "ad${it[2]}list${it[4]}" }
        return NewBrameLinModelImpl(
            TransactionsLinksToggle(NoOpToggleProvider, toggles),
            "https://example.org/trx?action_name=protection_modal_v2&item_id=$itemId&user_type=$userType".parseIntegrationUrl(),
            NewBrameLinConfigToggle(NoOpToggleProvider, toggles),
        )
    }

    @Test
    fun theAdShowsTheProtectionOfItsSellerType() {
        val urn = TrxParties(app.device).urn
        val private = model(urn, "C2C")
        assertEquals(
            listOf("Spedizione integrata", "Protezione Acquisti", "Pagamento sicuro", "Assistenza dedicata"),
            private.viewStateSource.value!!.items.map { it.title },
        )
        assertEquals(
            listOf("Spedizione integrata", "Rivenditore verificato", "Protezione Acquisti", "Pagamento sicuro", "Assistenza dedicata"),
            model(urn, "B2C").viewStateSource.value!!.items.map { it.title },
        )

        private.viewIntentObserver.onChanged(OneShotValue(NewBrameLinViewIntent.OnDiscoverTuttoSubitoClick))
        val effect = private.sideEffectLiveData.value!!.consume() as SideEffect.OpenLandingPage
        assertEquals(true, effect.url.contains("Acquista-a-distanza"))
    }
}
