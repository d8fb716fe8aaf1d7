/*
 * Exercises the image picker activity opened from the router's request intent. MediaStore's
 * authority is served by an in-test ContentProvider whose query answers every URI with the same
 * five rows. The first test grants the photos permission up front, checks the album grouping,
 * opens the first album and picks three photos against a limit of two. It then reads the
 * handed-back URIs through the router. The second test starts without the permission, answers the
 * permission request, and needs a pause and resume before the albums load.
 */
package it.subito.imagepickercompose.impl

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.intent3.IntentHandler
import it.subito.R
import it.subito.imagepickercompose.impl.album.ImagePickerAlbumFragment
import it.subito.imagepickercompose.impl.album.SelectImageCallback
import it.subito.imagepickercompose.impl.gallery.ImageGalleryFragment
import it.subito.imagepickercompose.impl.gallery.OnAlbumClickFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The app's own picker, opened as the router opens it, lists the device's photos by album (MediaStore's
 * images, answered here by a media provider over the test's rows), opens an album, picks its photos up to the
 * router's limit and hands the picked photos back in the order they were picked.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {

    @get:Rule
    val app = StartedApp()

    /** The device's media provider: the images table's rows (id, name, album id, album name, size in bytes). */
    class DevicePhotos : ContentProvider() {
        override fun onCreate() = true
        // The query ignores the URI, projection, selection and sort, so every query gets all rows
        // with all five columns; any grouping, filtering or ordering is the picker's own.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(COLUMNS).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            val COLUMNS = arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE,
            )
            /**
             * The rows live in the companion, so the provider instance that Robolectric creates
             * sees what the test wrote; they outlive a test, which is why openPicker clears them
             * first.
             */
            val rows = mutableListOf<Array<Any?>>()
        }
    }

    /**
     * Picked photos are compared as URI strings of this form, built from the row's id.
     */
    private fun photoUri(id: Long) = "content://media/external_primary/images/media/$id"

    private fun openPicker(limit: Int): Pair<ActivityController<ImagePickerActivity>, NavHostFragment> {
        DevicePhotos.rows.clear()
        // Camera, album 10, gets ids 1, 3, 4 and 5, and Downloads, album 20, gets id 2. Id 4 has
        // only 10 bytes and is left out, so Camera shows 3 photos and Downloads 1.
        DevicePhotos.rows += arrayOf<Any?>(1L, "beach.jpg", 10L, "Camera", 2048L)
        DevicePhotos.rows += arrayOf<Any?>(2L, "ticket.png", 20L, "Downloads", 512L)
        DevicePhotos.rows += arrayOf<Any?>(3L, "dog.jpg", 10L, "Camera", 4096L)
        DevicePhotos.rows += arrayOf<Any?>(4L, "empty.jpg", 10L, "Camera", 10L)
        DevicePhotos.rows += arrayOf<Any?>(5L, "cat.jpg", 10L, "Camera", 3000L)
        // The provider is registered under MediaStore's authority after the rows are written and
        // before the activity opens.
        Robolectric.setupContentProvider(DevicePhotos::class.java, MediaStore.AUTHORITY)
        val router = app.component.imagePickerRouter.get() as IntentHandler
        // The limit reaches the picker only through the router's request intent.
        val controller = Robolectric.buildActivity(ImagePickerActivity::class.java, router.getRequestIntent(limit)).setup()
        val activity = controller.get()
        lateinit var host: NavHostFragment
        // The nav host is looked up until it exists and is captured in host through also.
        waitUntil {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)?.also { host = it } != null
        }
        return controller to host
    }

    @Test
    fun thePickerListsTheAlbumsAndHandsBackThePickedPhotos() {
        // Granting before the picker opens lets the gallery read the photos straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (controller, host) = openPicker(2)
        val activity = controller.get()
        val gallery = host.childFragmentManager.fragments.single() as ImageGalleryFragment
        waitUntil { gallery.model.viewStateSource.value?.folders.orEmpty().isNotEmpty() }
        // By album, the fullest first; a photo of 50 bytes or less is left out.
        val folders = gallery.model.viewStateSource.value!!.folders
        // Camera has 3 photos and Downloads has 1, so Camera comes first.
        assertEquals(listOf("Camera" to 3, "Downloads" to 1), folders.map { it.name to it.images.size })

        // The gallery's album-click intent for the first folder, Camera, moves the nav host to the
        // album screen.
        gallery.dispatchViewIntent(OnAlbumClickFactory.FACTORY(folders[0]))
        waitUntil { host.childFragmentManager.fragments.singleOrNull() is ImagePickerAlbumFragment }
        assertEquals("Camera", activity.viewModel.state.selectedAlbum)
        val album = host.childFragmentManager.fragments.single() as ImagePickerAlbumFragment

        // A photo's cell picks it; past the limit a pick is refused and the snackbar's flag is raised.
        val pick = SelectImageCallback(album)
        // With a limit of 2, photo 5 gets position 1 and photo 1 gets position 2; photo 3 is the
        // refused third pick.
        pick(photoUri(5), true)
        pick(photoUri(1), true)
        pick(photoUri(3), true)
        // Loading already shows right after the three picks, before the state below has settled.
        assertTrue(activity.viewModel.isLoading())
        waitUntil { activity.viewModel.state.limitReached && activity.viewModel.state.counter == 2 }
        // The map's values are pick positions, so it records the order in which the photos were
        // picked.
        assertEquals(mapOf(photoUri(5) to 1, photoUri(1) to 2), activity.viewModel.state.selectedImages)

        // The done action runs directly with the current selection; it sets RESULT_OK and finishes
        // the activity.
        SwitchAction(SwitchAction.ON_DONE_CLICK, activity.viewModel.state.selectedImages, activity)()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val router = app.component.imagePickerRouter.get() as IntentHandler
        // The router reads the URIs back from the result intent in pick order: 5, then 1.
        assertEquals(listOf(photoUri(5), photoUri(1)), router.getSharedTexts(shadowOf(activity).resultIntent))
    }

    @Test
    fun withoutThePhotosPermissionThePickerAsksForItAndListsTheAlbumsOnceGranted() {
        // No permission is granted here, and the limit of 10 plays no part.
        val (controller, host) = openPicker(10)
        val activity = controller.get()
        val gallery = host.childFragmentManager.fragments.single() as ImageGalleryFragment
        lateinit var request: org.robolectric.shadows.ShadowActivity.PermissionsRequest
        // Waits until the picker has asked for permissions and keeps that request for the answer
        // below.
        waitUntil { shadowOf(activity).lastRequestedPermission?.also { request = it } != null }
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in request.requestedPermissions)
        // Without the permission, the gallery's state has no folders.
        assertTrue(gallery.model.viewStateSource.value!!.folders.isEmpty())

        // The user allows the photos; the picker reads them when it comes back to the front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The grant results are 0, which is PERMISSION_GRANTED, for the photos permission and -1,
        // which is PERMISSION_DENIED, for anything else asked in the same request.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { i ->
                if (request.requestedPermissions[i] == Manifest.permission.READ_MEDIA_IMAGES) 0 else -1
            },
        )
        // The grant and its answer alone do not load the albums; they appear only after the
        // activity is resumed.
        controller.pause().resume()
        waitUntil { gallery.model.viewStateSource.value?.folders.orEmpty().isNotEmpty() }
        // The same grouping as above, with the fuller Camera album ahead of Downloads.
        assertEquals(listOf("Camera", "Downloads"), gallery.model.viewStateSource.value!!.folders.map { it.name })
    }
}
