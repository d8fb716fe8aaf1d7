/*
 * Drives the gallery of ad photos along two paths and checks that what it hands back can be
 * uploaded and fetched again. The first test goes through the real activity: a click opens a
 * chooser offering the system photo picker and the camera, a faked picker result brings two file
 * URIs in its clip data, and confirming finishes the activity with those photos, which the router
 * extracts. The second test talks to GalleryModelImpl directly, feeding it view intents and
 * reading its side effects and view state, to cover the limit, reordering and deletion. Both tests
 * end in uploadedAndServed.
 */
package it.subito.adingallery.impl.gallery

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.event.OneShotValue
import app.intent3.IntentHandler
import gallery.MellaTecItem
import it.subito.R
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.adingallery.api.GalleryImage
import it.subito.adingallery.impl.GalleryActivity
import it.subito.adingallery.impl.GalleryRouterImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The gallery screen opens the picker (the system's photo picker, the camera, files) for the photos still
 * allowed, takes back what was picked through the router, and hands the photos back on confirm; they go through the
 * component's uploader to the replacement server, which serves each at the URL the app gets. On the gallery's model:
 * photos are added up to the limit, moved and deleted, and a photo deleted afterwards is no longer handed back.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryPhotosTest {

    @get:Rule
    val app = StartedApp()

    /**
     * Writes a 40×30 JPEG at quality 90, filled with one colour, into the app's cache directory
     * and returns its file URI as a string, so each call yields a real readable photo.
     */
    private fun photo(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file).toString()
    }

    private fun served(url: String): ByteArray =
        app.device.http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /**
     * Each photo must be GalleryImage.Local or the cast throws. The uploader must answer once per
     * id, compared as sets so order is ignored, and each answer must be a RemoteImage whose URL
     * serves a non-empty body.
     */
    private fun uploadedAndServed(photos: List<GalleryImage>) {
        val uploader = app.component.adInImageUploader.get()
        val uploaded = runBlocking {
            uploader.uploadImages(photos.map { AdInImage.ImageToUpload((it as GalleryImage.Local).id, it.path) }.toSet()).toMap()
        }
        assertEquals(photos.map { (it as GalleryImage.Local).id }.toSet(), uploaded.keys)
        uploaded.values.forEach { assertTrue(it is AdInImage.RemoteImage && served(it.path).isNotEmpty()) }
    }

    /** The URIs the result grants the caller to read: the new photos to upload. */
    private fun Intent.granted(): List<String> = clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri.toString() } }.orEmpty()

    @Test
    @Config(shadows = [ProviderInfoByFlagsShadow::class])
    fun photosPickedFromTheGalleryScreenComeBackAndAreUploaded() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val context = RuntimeEnvironment.getApplication()
        val router = GalleryRouterImpl(context)
        // The router caps the gallery at 3 photos and starts it with none; that cap reaches the
        // photo picker as EXTRA_PICK_IMAGES_MAX below.
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, router.createIntent(3, arrayListOf())).setup().get()

        activity.requireViewById<View>(R.id.button).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val offered = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
        // The order matters, because the next line reads the cap from offered[0], the photo
        // picker, while the camera comes second.
        assertEquals(listOf(MediaStore.ACTION_PICK_IMAGES, MediaStore.ACTION_IMAGE_CAPTURE), offered.map { it.action })
        assertEquals(3, offered[0].getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))

        // The photo picker answers with the picked photos' URIs in the clip data.
        val red = photo("red.jpg", 0xFFFF0000.toInt())
        val blue = photo("blue.jpg", 0xFF0000FF.toInt())
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("", Uri.parse(red)).apply { addItem(ClipData.Item(Uri.parse(blue))) }
        }
        // The result is delivered against the chooser intent, which is the intent the activity
        // started for result.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, picked)
        waitUntil { activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list).adapter?.itemCount == 3 }

        activity.requireViewById<View>(R.id.title).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        val photos = router.extractImages(result)
        // The photos come back in clip-data order, and the result grants the caller the same URIs.
        assertEquals(listOf(red, blue), photos.map { it.path })
        assertEquals(listOf(red, blue), result.granted())
        uploadedAndServed(photos)
    }

    /**
     * Hands a view intent straight to the model's observer, wrapped as a OneShotValue, so no
     * lifecycle owner or LiveData dispatch is involved.
     */
    private fun GalleryModelImpl.send(intent: GalleryViewIntent) = viewIntentObserver.onChanged(OneShotValue(intent))

    /**
     * Presses confirm and consumes the effect this posts; the test fails with a null error if no
     * effect was posted, or with a cast error if it is not ClosePageWithResult.
     */
    private fun GalleryModelImpl.confirmed(): Intent {
        send(GalleryViewIntent.ConfirmButtonPressed)
        return (sideEffectLiveData.value!!.consume() as GalleryEffect.ClosePageWithResult).intent
    }

    @Suppress("DEPRECATION")
    private fun Intent.photos(): List<GalleryImage> = getParcelableArrayListExtra<GalleryImage>("arg.photo.result")!!

    @Test
    fun photosAreAddedMovedUploadedAndDeleted() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        // Caps the gallery at 2 photos and starts it with none; the component's picker router is
        // cast to IntentHandler for the model.
        val model = GalleryModelImpl(2, arrayListOf(), component.imagePickerRouter.get() as IntentHandler, component.resourcesProvider.get())
        val red = photo("red.jpg", 0xFFFF0000.toInt())
        val blue = photo("blue.jpg", 0xFF0000FF.toInt())

        model.send(GalleryViewIntent.NewPhotosRetrieved(Intent().setData(Uri.parse(red))))
        model.send(GalleryViewIntent.NewPhotosRetrieved(Intent().setData(Uri.parse(blue))))
        // This third photo is over the cap of 2, so it is refused with the error below and the add
        // action turns off.
        model.send(GalleryViewIntent.NewPhotosRetrieved(Intent().setData(Uri.parse(photo("third.jpg", 0)))))
        assertEquals(
            GalleryEffect.ShowError("You can add up to 2 photos."),
            model.sideEffectLiveData.value!!.consume(),
        )
        assertFalse(model.viewState.isAddEnabled)
        // Swapping positions 1 and 2 reverses the two photos, so the result and its granted URIs
        // list blue before red.
        model.send(GalleryViewIntent.GallerySwapped(1, 2))

        val result = model.confirmed()
        val photos = result.photos()
        assertEquals(listOf(blue, red), photos.map { it.path })
        assertEquals(listOf(blue, red), result.granted())
        uploadedAndServed(photos)

        // Deleting photos[1], which is red, frees a slot so adding is enabled again, and the next
        // confirm hands back and grants only blue.
        model.send(GalleryViewIntent.PhotoDeleted(MellaTecItem.Photo(photos[1])))
        assertTrue(model.viewState.isAddEnabled)
        val kept = model.confirmed()
        assertEquals(blue, (kept.photos().single() as GalleryImage.Local).path)
        assertEquals(listOf(blue), kept.granted())
    }
}

/** Robolectric's package manager finds a provider by int flags only; the camera's file provider is looked up by ComponentInfoFlags. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ProviderInfoByFlagsShadow : ShadowApplicationPackageManager() {
    @Implementation(minSdk = 33)
    protected fun getProviderInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ProviderInfo =
        getProviderInfo(component, flags.value.toInt())
}
