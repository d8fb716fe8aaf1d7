/*
 * Builds the description view model for an ad served by the stub under two category lists for the
 * original disclaimer toggle. The phone mask toggle is forced on by a provider that answers true
 * for every key. The posted description ends with the masked placeholder, and the first model's
 * text shows the reveal label in its place. Category 7 is in the first list, so the original
 * disclaimer is visible, while the job disclaimer stays off. With only 14 listed, the second model
 * hides the original disclaimer.
 */
package it.subito.addetail.impl.ui.blocks.description

import ads2.UrnUtils
import app.core.Either
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search3.AdSearch
import stubs.server.SignedInDevice
import stubs.server.onMainLooper
import stubs.server.remoteConfig
import stubs.server.waitUntil
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import toggles.addetail.PhoneNumberMaskEnabledToggle
import vertical.VerticalInteractor

/**
 * Viewing an ad: the compose description's model shows the served ad's text with the masked phone number
 * turned into the reveal link while the mask toggle is on, and the disclaimers by the legacy description's rules.
 */
@RunWith(RobolectricTestRunner::class)
class AdDescriptionViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)

    /**
     * Answers true whatever the key or default, so it turns on only the toggle it is passed to;
     * the other provider slot gets the no-op provider.
     */
    private val maskOn = object : BooleanRemoteToggleProvider {
        override fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean) = true
    }

    @After
    fun stop() = device.close()

    @Test
    fun theDescriptionRevealsTheMaskedNumberAndTheOriginalDisclaimer() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        device.postAd(userId, """{"title":"Flat","description":"Call me: [phone number hidden]","category":"7","type":"sell","price":900}""")
        val search = device.searchDataSource()
        val listed = onMainLooper { search.insertItem(AdSearch(keyword = "flat"), null, 20) }
        val listId = UrnUtils.getListId((listed as Either.Right).value.ads!!.single().urn!!)!!
        val ad = (onMainLooper { search.deleteItem(UrnUtils.toListUrn(listId)) } as Either.Right).value

        // Both models are built on the main looper through this helper; the categories argument is
        // the remote config value, a JSON array of category ids.
        fun model(categories: String) = onMainLooper {
            AdDescriptionViewModel(
                ad, VerticalInteractor(), DefaultDispatcherProvider(),
                OriginalDisclaimerCategoriesToggle(NoOpToggleProvider, remoteConfig(categories)),
                PhoneNumberMaskEnabledToggle(maskOn, NoOpToggleProvider), AppResourcesProvider(context),
            )
        }
        val shown = model("""["7"]""")
        // The text is filled asynchronously, so the assertions first wait for it to be non-empty.
        waitUntil { shown.stateFlow.value.text.isNotEmpty() }
        assertEquals("Call me: Show the phone number", shown.stateFlow.value.text)
        assertTrue(shown.stateFlow.value.originalDisclaimerVisible)
        assertFalse(shown.stateFlow.value.jobDisclaimerVisible)

        // Same ad in category 7, but the list holds only 14, so the disclaimer flag is expected
        // false.
        val other = model("""["14"]""")
        waitUntil { other.stateFlow.value.text.isNotEmpty() }
        assertFalse(other.stateFlow.value.originalDisclaimerVisible)
    }
}
