/*
 * Keeps a set of ad images in step with the server across repeated calls. Each call compares the
 * sent ids with those uploading or already stored. It cancels and forgets ids that are no longer
 * sent, uploads the rest on the IO dispatcher and returns the stored map. Both maps persist
 * between calls until cancelAll clears them.
 */
package it.subito.adin.impl.core.imageuploader

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.logging.Logs

internal class AdInMultiImageInteractorImpl(
    private val interactor: AdInImageInteractorImpl,
    private val contextProvider: DispatcherProvider,
) : AdInMultiImageInteractor {

    /**
     * An entry exists only while its upload is being awaited and is removed once the upload
     * finishes.
     */
    private val uploadJobs = mutableMapOf<String, Deferred<AdInImage>>()
    private val uploadedImages = mutableMapOf<String, AdInImage>()

    override suspend fun uploadImages(images: Set<AdInImage.ImageToUpload>): Map<String, AdInImage> {
        return withContext(contextProvider.ioDispatcher) {
            val imagesMap = images.associateBy { it.id }
            val sentIds = images.map { it.id }
            val sentIdSet = sentIds.toSet()

            // New images not yet uploading, and running uploads of images no longer sent
            val toUpload = sentIdSet - uploadJobs.keys -
                uploadedImages.filterValues { it is AdInImage.RemoteImage }.keys
            val toCancel = (uploadJobs.keys + uploadedImages.keys) - sentIdSet

            toCancel.forEach { uploadJobs[it]?.cancel() }
            uploadJobs.keys.removeAll(toCancel)
            uploadedImages.keys.removeAll(toCancel)

            toUpload.mapNotNull { imagesMap[it] }
                .forEach { image ->
                    val deferred = async {
                        runCatching { interactor.uploadImageForId(image.path) }
                            .onFailure { Logs.e(it) }
                            .map {
                                AdInImage.RemoteImage(
                                    id = it.id,
                                    path = it.url
                                )
                            }
                            .getOrDefault(image)
                    }
                    uploadJobs[image.id] = deferred
                    // Awaiting here makes the uploads run one at a time, each finishing before the
                    // next starts.
                    val uploadedImage = deferred.await()
                    uploadJobs.remove(image.id)
                    uploadedImages[image.id] = uploadedImage
                }

            uploadedImages
        }
    }

    override fun cancelAll() {
        uploadedImages.clear()
        uploadJobs.forEach { (_, deferred) ->
            deferred.cancel()
        }
        uploadJobs.clear()
    }
}
