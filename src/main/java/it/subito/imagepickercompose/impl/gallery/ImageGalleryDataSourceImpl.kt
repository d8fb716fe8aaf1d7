/*
 * Loads gallery images, groups them into folders by bucket and caches those folders across calls.
 * fetchImagesFromExternalStorage drives all of it. It reloads only when no images are cached, the
 * cache was invalidated or the StorageAccess differs from the last call. Otherwise it returns the
 * stored folders. The Full path goes through loadImages, which retries on SecurityException, then
 * through folderListFromImages. The images, folders, dirty and lastAccess state is mutated without
 * locking, so calls are expected not to overlap.
 */
package it.subito.imagepickercompose.impl.gallery

import android.content.Context
import android.util.Log
import app.core.Either
import app.gallery.ImageFolder
import app.gallery.ImageLoadError
import app.core.rethrowIfFatal
import it.subito.imagepickercompose.impl.gallery.model.Image
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Implementation of the [ImageGalleryDataSource] interface.
 *
 * Fetches images from the device's gallery, groups them into folders by bucket and caches
 * the folders until the cache is invalidated or the requested [StorageAccess] changes.
 *
 * Dependencies:
 * - [Context]: Used for accessing gallery resources.
 * - [DispatcherProvider]: Provides the coroutine dispatchers for handling background and main-thread operations.
 *
 */
internal class ImageGalleryDataSourceImpl(
    internal val context: Context,
    internal val dispatcherProvider: DispatcherProvider,
) : ImageGalleryDataSource, CoroutineScope {
    /**
     * Filled only by the Full path, so after Partial access it stays empty and every later call
     * reloads.
     */
    internal val images = arrayListOf<Image>()
    internal val folders = arrayListOf<ImageFolder>()
    /**
     * Starts true so the first call always loads; only markClean clears it, and only after a
     * successful fetch.
     */
    private var dirty = true
    private var lastAccess: StorageAccess = StorageAccess.Denied

    /**
     * Parent job for the coroutineContext; fetchImagesFromExternalStorage cancels its children
     * before each reload.
     */
    internal val coroutineScope = SupervisorJob()

    private suspend fun loadImages() =
        withContext(dispatcherProvider.ioDispatcher) {
            fetchFromInternalContentProvider()
        }

    /**
     * Fetches images from the device's gallery using an exponential backoff strategy.
     * Retries up to 5 times with increasing delay intervals: 1s, 3s, 6s, 9s, 12s.
     *
     */
    private suspend fun fetchFromInternalContentProvider(): List<Image> {
        // Five attempts in all; a failed attempt waits before the next, so five failures in a row
        // cost 1+3+6+9+12 = 31 seconds before giving up.
        val delayIntervals = listOf(1000L, 3000L, 6000L, 9000L, 12000L) // Delays in milliseconds
        var error: Throwable? = null

        for ((index, delayMs) in delayIntervals.withIndex()) {
            try {
                // A null right side becomes an empty list; exceptions other than SecurityException
                // are not caught and propagate at once.
                return fetchImagesFromDevice().getRight().orEmpty()
            } catch (e: SecurityException) {
                Log.e(
                    "Error",
                    """Security exception retrieving images: ${e.message}.
                        |Attempt ${index + 1} of ${delayIntervals.size}.
                        |Next retry in ${delayMs / 1000} seconds.""".trimMargin().replace("\n", " ")
                )
                error = e
                // After a failure on attempt 3, for example, it logs "Attempt 3 of 5" and waits
                // 6000 ms.
                delay(delayMs)
            }
        }
        // Reached only after every attempt threw, so error holds the last SecurityException and is
        // rethrown.
        return error?.let { throw it } ?: emptyList()
    }

    /**
     * Any non-fatal failure while grouping gives an empty list instead of an error, so callers
     * cannot tell it from a gallery with no images.
     */
    internal suspend fun folderListFromImages(data: List<Image>): List<ImageFolder> {
        val result: Either<Throwable, List<ImageFolder>> = try {
            Either.Right(
                withContext(dispatcherProvider.ioDispatcher) {
                    // groupBy keeps buckets in first-seen order, and the folder name comes from
                    // the first picture in each bucket.
                    val foldersDataMap = data.groupBy { it.bucketId }

                    // With buckets A(3), B(5), C(3), the stable descending sort gives B, A, C, so
                    // ties keep first-seen order.
                    val folderList = foldersDataMap
                        .map { (bucketId, pictures) ->
                            ImageFolder(
                                bucketId,
                                pictures.firstOrNull()?.bucketName.orEmpty(),
                                ArrayList(pictures)
                            )
                        }

                    // Sort in descending order by number of pictures (size of the list 'picture')
                    folderList.sortedByDescending { it.images.size }
                }
            )
        } catch (e: Throwable) {
            // Fatal throwables escape; only the rest become a Left.
            rethrowIfFatal(e)
            Either.Left(e)
        }
        return when (result) {
            is Either.Right -> result.value
            is Either.Left -> emptyList()
        }
    }

    override suspend fun fetchImagesFromExternalStorage(storageAccess: StorageAccess): Either<Throwable, List<ImageFolder>> {
        // lastAccess is updated before the fetch, so it changes even when the fetch then fails.
        if (images.isEmpty() || dirty || storageAccess != lastAccess) {
            lastAccess = storageAccess
            // Stops work launched in this scope by an earlier request before a new load starts.
            coroutineScope.cancelChildren()
            val result = kotlinx.coroutines.coroutineScope {
                val fetched: Either<Throwable, List<ImageFolder>> = when (storageAccess) {
                    StorageAccess.Partial ->
                        fetchImagesFromExternalStorage(this@ImageGalleryDataSourceImpl)
                            .mapLeft { when (it) { is ImageLoadError.GenericError -> it.throwable } }

                    // images is cleared first, so a failed load leaves it empty and the next call
                    // reloads.
                    StorageAccess.Full -> {
                        images.clear()
                        try {
                            images.addAll(loadImages())
                            Either.Right(folderListFromImages(images))
                        } catch (e: Throwable) {
                            rethrowIfFatal(e)
                            Either.Left(e)
                        }
                    }

                    // No fetch is tried; the cached folders are kept, but the error is returned.
                    StorageAccess.Denied -> Either.Left(IllegalAccessError("permissions denied"))
                }

                // dirty stays set on any Left, so the next call tries again.
                if (fetched is Either.Right) {
                    markClean()
                }
                fetched
            }

            // The cached folders are replaced only on success; a Left leaves the previous folders
            // in place.
            if (result is Either.Right) {
                folders.clear()
                folders.addAll(result.value)
            }
            return result
        }
        return Either.Right(folders)
    }

    override fun invalidateCache() {
        this.dirty = true
    }

    internal fun markClean() {
        dirty = false
    }

    /**
     * Work launched from this instance runs on the main dispatcher, and one failing child does not
     * cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.mainDispatcher + coroutineScope
}
