package it.subito.deeplink.impl

import android.content.Intent
import android.net.Uri
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.waitUntil

/**
 * A web link to an ad, opened in the app, is resolved by the injected deep-link screen to the
 * ad's detail (its loader, by the ad's id) and the link screen finishes.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    @Test
    fun anAdLinkOpensTheAdDetail() {
        val link = Uri.parse("https://www.marketplace.example/arredamento/tavolo-di-quercia-123456789.htm")
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()

        var started: Intent? = null
        waitUntil { shadowOf(activity.application).nextStartedActivity?.also { started = it } != null }

        assertEquals(AdDetailLoaderActivity::class.java.name, started?.component?.className)
        assertEquals("123456789", started?.getStringExtra("listId"))
        assertTrue(activity.isFinishing)
    }
}
