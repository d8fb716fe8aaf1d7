/*
 * Implements the image picking intent handling: it builds chooser intents that combine the system
 * photo picker or the in-app picker, the camera and a plain content picker. It also reads selected
 * paths from results and turns returned URIs into strings. Whether the native picker is offered is
 * asked again at each use through nativePickerHelper, and it decides clip data, camera inclusion
 * and component exclusion.
 */
package it.subito.imagepickercompose.impl

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import resources.ResourcesProvider
import app.intent3.IntentHandler
import renravel.ImageGalleryPickerToggle
import it.subito.imagepickercompose.impl.SdkVersionKt.isAndroid14OrLater

internal class ImagePickerRouterImpl(
    private val appContext: Context,
    private val cameraModule: CameraModule,
    private val resourcesProvider: ResourcesProvider,
    private val nativePickerHelper: ImagePickerIntentFactory,
    private val imageGalleryPickerEnabledToggle: ImageGalleryPickerToggle
) : IntentHandler {

    /**
     * Returns the selected paths put in by the done action, or an empty list when the intent or
     * the extra is missing.
     */
    override fun getSharedTexts(intent: Intent?): List<String> =
        intent?.getStringArrayListExtra("key_result_selected_paths") ?: emptyList()

    override fun isAvailable(): Boolean = cameraModule.isAvailable()

    override fun canHandle(intent: Intent?): Boolean =
        intent != null && intent.hasExtra("key_result_selected_paths")

    override fun withExtras(intent: Intent, paths: ArrayList<String>): Intent {
        // Paths are attached only when there is at least one and the native picker is available;
        // otherwise the intent comes back unchanged.
        if (paths.isNotEmpty() && nativePickerHelper.isAvailable(appContext)) {
            // The first path seeds the ClipData and each later path becomes one more item, so
            // three paths give one ClipData with three URIs.
            val clipData = ClipData.newUri(appContext.contentResolver, "", Uri.parse(paths[0]))
            if (paths.size > 1) {
                for (i in 1 until paths.size) {
                    clipData.addItem(ClipData.Item(Uri.parse(paths[i])))
                }
            }
            intent.clipData = clipData
            // The read grant lets the receiving app open the attached content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }

    /**
     * The generic picker accepts several images and only openable content.
     */
    override fun createIntent(): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            type = "image/*"
        }
    }

    override fun getRequestIntent(imagesToPick: Int): Intent? {
        val intent = Intent(appContext, ImagePickerActivity::class.java)
        intent.putExtra("IMAGES_TO_PICK_ARG", imagesToPick)
        // The in-app picker intent is returned only while the toggle evaluates to true; otherwise
        // callers get null.
        return if (!imageGalleryPickerEnabledToggle.evaluate()) {
            null
        } else {
            intent
        }
    }

    override fun getActionIntent(imagesToPick: Int): Intent {
        val contentIntent = createIntent()
        // The first slot is the native picker intent when it is available; otherwise it is the
        // in-app picker intent, which can be null.
        return chooseIntent(
            if (nativePickerHelper.isAvailable(appContext)) {
                nativePickerHelper.createIntent(imagesToPick)
            } else {
                getRequestIntent(imagesToPick)
            },
            if (nativePickerHelper.isAvailable(appContext) &&
                HuaweiDeviceModels.getModels().contains(Build.MODEL).not()
            ) {
                // The camera is offered only with the native picker and on device models missing
                // from the Huawei list; createCaptureIntent may itself return null.
                cameraModule.createCaptureIntent()
            } else {
                null
            },
            contentIntent
        )
    }

    /**
     * True only when the manufacturer name contains Xiaomi in any letter case and
     * isAndroid14OrLater returns true.
     */
    override fun isReady(): Boolean =
        Build.MANUFACTURER.contains("Xiaomi", ignoreCase = true) && isAndroid14OrLater()

    override fun chooseIntent(
        pickImageIntent: Intent?,
        sourceImageIntent: Intent?,
        contentIntent: Intent
    ): Intent {
        // Null intents are dropped, so the chooser lists only the extra sources that exist.
        val extraIntents = listOfNotNull(pickImageIntent, sourceImageIntent)

        // Components handling the plain content picker, hidden when the native picker is offered
        val componentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From TIRAMISU on, the flags go through ResolveInfoFlags; older releases take the
            // plain int overload.
            appContext.packageManager.queryIntentActivities(
                contentIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            appContext.packageManager.queryIntentActivities(
                contentIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        }.filter { it.activityInfo.name.contains("GetContentActivity") }
            .mapNotNull {
                // Activities with no activityInfo are skipped instead of failing.
                it.activityInfo?.let { activityInfo ->
                    ComponentName.createRelative(
                        activityInfo.packageName,
                        activityInfo.name
                    )
                }
            }.toTypedArray()

        val chooser = Intent.createChooser(contentIntent, resourcesProvider.getString(R.string.intent_chooser_title))
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray())
        // GetContentActivity handlers are hidden only when the native picker is available, so the
        // plain content picker remains the fallback otherwise.
        if (componentName.isNotEmpty() && nativePickerHelper.isAvailable(appContext)) {
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, componentName)
        }

        return chooser
    }

    override fun getActivityNames(intent: Intent?): List<String> {
        // The set drops repeated URIs and keeps insertion order: data A and clip items A and B
        // give A, B.
        val uriList = mutableSetOf<Uri>().apply {
            intent?.data?.let { add(it) }
        }
        val clipData = intent?.clipData
        // With neither a data URI nor clip data, the result is empty at once.
        if (clipData == null && uriList.isEmpty()) return emptyList()

        clipData?.let {
            for (i in 0 until it.itemCount) {
                val uri = it.getItemAt(i).uri
                if (uri != null) {
                    uriList.add(uri)
                }
            }
        }

        return uriList.map { it.toString() }.toCollection(ArrayList())
    }

    /**
     * Gives the captured image URI as text, or an empty string on failure, a null image or a null
     * URI.
     */
    override suspend fun awaitResult(): String = cameraModule.capturePhoto().getRight()?.uri?.toString() ?: ""
}
