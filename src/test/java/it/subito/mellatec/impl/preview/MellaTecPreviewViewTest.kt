package it.subito.mellatec.impl.preview

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.subito.mellatec.impl.fullscreen.FullscreenGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp

/**
 * Viewing an ad: the gallery preview, built as the ad detail's block view factory builds it, pages through the
 * stub ad's photos under a "position/count" label, and a tap on a photo opens the fullscreen gallery at that photo; an
 * ad without photos shows the placeholder.
 */
@RunWith(RobolectricTestRunner::class)
class MellaTecPreviewViewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun thePreviewPagesTheAdsPhotosAndATapOpensTheFullscreenGallery() {
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Oak table","category":"14","type":"sell","images":["11","12","13"]}""")
        app.device.postAd(sellerId, """{"title":"Pine chair","category":"14","type":"sell"}""")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = MellaTecViewFactory(activity).createView(app.device.detailOf("oak"))
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val pager = view.binding.pager
        assertEquals(3, pager.adapter!!.count)
        assertEquals("1/3", view.binding.label.text.toString())
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/3", view.binding.label.text.toString())

        pager.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenGalleryActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("intent.arg.position", -1))

        val bare = MellaTecViewFactory(activity).createView(app.device.detailOf("pine"))
        assertEquals(View.VISIBLE, bare.binding.image.visibility)
        assertEquals(View.GONE, bare.binding.pager.visibility)
    }
}
