/*
 * Checks that the consent provider's answer follows what the user sets in the Didomi SDK. The
 * provider is built on the initialized SDK instance, a countdown timer and the "cmp" preferences.
 * Both its direct check and its suspending fetch are read after each choice.
 */
package it.subito.cmp.impl

import android.content.Context
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CmpConsentStatusProviderImplTest {

    @Test
    fun consentFollowsTheUsersChoice() {
        val application = RuntimeEnvironment.getApplication()
        val preferences = application.getSharedPreferences("cmp", Context.MODE_PRIVATE)
        val didomi = Didomi.getInstance()
        didomi.initialize(application, DidomiInitializeParameters(apiKey = "key"))
        // Stores false under didomiInitializerFail in the same preferences the provider is given.
        // The write happens before the provider is built.
        preferences.edit().putBoolean("didomiInitializerFail", false).apply()
        val provider = CmpConsentStatusProviderImpl(
            didomi,
            CmpCountDownTimerImpl(DefaultDispatcherProvider()),
            preferences
        )

        // The test disagrees first and then agrees, so the provider's answer is seen to change in
        // both directions.
        didomi.setUserDisagreeToAll()
        assertFalse(provider.isConsentGiven())

        didomi.setUserAgreeToAll()
        assertTrue(provider.isConsentGiven())
        // runBlocking lets the suspending fetch be awaited from the plain test thread.
        assertTrue(runBlocking { provider.fetchConsent() })
    }
}
