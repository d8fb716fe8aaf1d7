package it.subito.relatedads.impl.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.related.AdDetailScreen
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil
import java.time.Duration

/**
 * Viewing an ad: the related ads block, built by the component's factory as the ad detail's block view factory
 * takes it, shows a signed-in buyer the stub's related ads of the ad (the other live ads of its category) in its row of ad cells.
 */
@RunWith(RobolectricTestRunner::class)
class RelatedAdsViewTest {

    @get:Rule
    val app = StartedApp()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun theBlockShowsTheOtherAdsOfTheCategory() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red bike","category":"10","type":"sell","price":90}""")
        app.device.postAd(sellerId, """{"title":"Blue bicycle","category":"10","type":"sell","price":70}""")
        app.device.postAd(sellerId, """{"title":"Old lamp","category":"20","type":"sell","price":15}""")
        app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.device.logInApp(app.component, "buyer@example.org", "secret123")
        val ad = app.device.detailOf("Red")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = app.component.relatedAdsViewFactory(activity).createView(ad, AdDetailScreen.AD_DETAIL)
        activity.setContentView(view)

        // the ad page's block loads half a second after it is built
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            "Blue bicycle" in view.texts()
        }
        assertFalse(view.texts().toString(), "Old lamp" in view.texts() || "Red bike" in view.texts())
    }
}
