package it.subito.addetailpaymentmethods.impl.discovertuttosubito

import app.event.OneShotValue
import feature.toggles.NoOpToggleProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.remoteConfig
import transactions.toggles.TransactionsLinksToggle

/**
 * Viewing an ad: the "discover TuttoSubito" block's model, on the app's remote toggles, answers the link's
 * click with the web page of the links toggle's buyer entry; without that entry the click opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTuttoSubitoModelTest {

    @get:Rule
    val app = StartedApp()

    private fun clicked(model: DiscoverTuttoSubitoModelImpl): DiscoverTuttoSubitoSideEffect? {
        model.viewIntentObserver.onChanged(OneShotValue(DiscoverTuttoSubitoViewIntent.DiscoverTuttoSubitoClick))
        return model.sideEffectLiveData.value?.consume()
    }

    @Test
    fun theLinkOpensTheBuyersDiscoverPage() {
        val model = DiscoverTuttoSubitoModelImpl(TransactionsLinksToggle(NoOpToggleProvider, app.component.remoteToggleProvider.get()))
        val effect = clicked(model) as DiscoverTuttoSubitoSideEffect.OpenWebViewBottomSheet
        assertEquals(true, effect.url.contains("affariadistanza"))

        val withoutEntry = TransactionsLinksToggle(NoOpToggleProvider, remoteConfig("""{"buyer_protection":"https://example.org"}"""))
        assertNull(clicked(DiscoverTuttoSubitoModelImpl(withoutEntry)))
    }
}
