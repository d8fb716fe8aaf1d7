package it.subito.adingallery.impl.gallery

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.event.OneShotValue
import app.intent3.IntentHandler
import gallery.MellaTecItem
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adingallery.api.GalleryImage
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp

/**
 * Job 25: on the gallery, photos picked from files are added (up to the limit), moved and deleted; the photos the
 * gallery hands back on confirm go through the component's uploader to the replacement server, which serves each at
 * the URL the app gets; a photo deleted afterwards is no longer handed back.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryPhotosTest {

    @get:Rule
    val app = StartedApp()

    /** The picker's answer as the router reads a picked file (the camera, a device, is not there). */
    private val picker = object : IntentHandler {
        var toUpload = ArrayList<String>()
        override fun isAvailable() = false
        override fun isReady() = false
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        override fun canHandle(intent: Intent?) = false
        override fun getRequestIntent(requestCode: Int): Intent? = null
        override fun getActionIntent(requestCode: Int) = createIntent()
        override fun withExtras(intent: Intent, imagesToUpload: ArrayList<String>) = intent.also { toUpload = imagesToUpload }
        override fun chooseIntent(extraIntent: Intent?, actionIntent: Intent?, chooserTitle: Intent) = chooserTitle
        override suspend fun awaitResult() = ""
        override fun getActivityNames(intent: Intent?) = listOfNotNull(intent?.data?.toString())
        override fun getSharedTexts(intent: Intent?) = emptyList<String>()
    }

    private fun photo(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file).toString()
    }

    private fun served(url: String): ByteArray =
        app.device.http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    private fun GalleryModelImpl.send(intent: GalleryViewIntent) = viewIntentObserver.onChanged(OneShotValue(intent))

    private fun GalleryModelImpl.confirmed(): List<GalleryImage> {
        send(GalleryViewIntent.ConfirmButtonPressed)
        val effect = sideEffectLiveData.value!!.consume() as GalleryEffect.ClosePageWithResult
        @Suppress("DEPRECATION")
        return effect.intent.getParcelableArrayListExtra<GalleryImage>("arg.photo.result")!!
    }

    @Test
    fun photosAreAddedMovedUploadedAndDeleted() = runBlocking {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val model = GalleryModelImpl(2, arrayListOf(), picker, component.resourcesProvider.get())
        val red = photo("red.jpg", 0xFFFF0000.toInt())
        val blue = photo("blue.jpg", 0xFF0000FF.toInt())

        model.send(GalleryViewIntent.NewPhotosRetrieved(Intent().setData(Uri.parse(red))))
        model.send(GalleryViewIntent.NewPhotosRetrieved(Intent().setData(Uri.parse(blue))))
        model.send(GalleryViewIntent.NewPhotosRetrieved(Intent().setData(Uri.parse(photo("third.jpg", 0)))))
        assertEquals(
            GalleryEffect.ShowError("You can add up to 2 photos."),
            model.sideEffectLiveData.value!!.consume(),
        )
        assertFalse(model.viewState.isAddEnabled)
        model.send(GalleryViewIntent.GallerySwapped(1, 2))

        val photos = model.confirmed()
        assertEquals(listOf(blue, red), photos.map { it.path })
        assertEquals(listOf(blue, red), picker.toUpload)
        val uploader = component.adInImageUploader.get()
        val uploaded = uploader.uploadImages(photos.map { AdInImage.ImageToUpload((it as GalleryImage.Local).id, it.path) }.toSet()).toMap()
        assertEquals(photos.map { (it as GalleryImage.Local).id }.toSet(), uploaded.keys)
        uploaded.values.forEach { assertTrue(it is AdInImage.RemoteImage && served(it.path).isNotEmpty()) }

        model.send(GalleryViewIntent.PhotoDeleted(MellaTecItem.Photo(photos[1])))
        assertTrue(model.viewState.isAddEnabled)
        val kept = model.confirmed().single() as GalleryImage.Local
        assertEquals(blue, kept.path)
        assertEquals(listOf(blue), picker.toUpload)
    }
}
