package it.subito.notifications.push.impl

import com.oblera.knocker.android.Knocker
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Push handling: the push service, as the system creates it (injected through the app's component),
 * hands a new push token to Knocker and to each of its token listeners, Marketing Cloud's push module among them.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    @Test
    fun aNewPushTokenReachesKnockerAndMarketingCloud() {
        val service = Robolectric.buildService(SubitoMessagingService::class.java).create().get()

        // The AppsFlyer listener, last, fails on the JVM: the SDK reaches for its optional license-verification
        // library, which the build does not have. Knocker and Marketing Cloud are told before it.
        runCatching { service.onNewToken("device-token-1") }

        assertEquals("device-token-1", Knocker.getToken())
        var marketingCloudToken: String? = null
        SFMCSdk.requestSdk { sdk -> sdk.mp { marketingCloudToken = it.pushMessageManager.pushToken } }
        assertEquals("device-token-1", marketingCloudToken)
    }
}
