package it.subito.mellatec.impl.fullscreen

import ad.navigation.GalleryImage
import android.app.Activity
import android.os.Looper
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The fullscreen photo gallery, opened through its router as the ad's photos open it: it starts at the
 * photo asked for, counts the pages as they are swiped, and closing hands back the photo last shown.
 */
@RunWith(RobolectricTestRunner::class)
class FullscreenGalleryTest {

    /** The photos' failed loads end in this test (their toast on its activity), not in a later test's setup. */
    @After
    fun endImageLoads() {
        Glide.tearDown()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGalleryOpensAtThePhotoPagesAndReturnsThePhotoShown() {
        val context = RuntimeEnvironment.getApplication()
        val photos = (1..3).map { GalleryImage.UrlGalleryImage("http://127.0.0.1:9/images/$it") as GalleryImage }
        val intent = MellaTecRouterImpl(context).createIntent(ArrayList(photos), 1, null, 0, null, null)

        val gallery = Robolectric.buildActivity(FullscreenGalleryActivity::class.java, intent).setup().get()
        assertEquals(1, gallery.binding.pager.currentItem)
        assertEquals("2/3", gallery.binding.counter.text.toString())

        gallery.binding.pager.currentItem = 2
        assertEquals("3/3", gallery.binding.counter.text.toString())

        gallery.binding.closeButton.performClick()
        assertTrue(gallery.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        assertEquals(2, shadowOf(gallery).resultIntent.getIntExtra("arg.gallery.position", -1))
    }
}
