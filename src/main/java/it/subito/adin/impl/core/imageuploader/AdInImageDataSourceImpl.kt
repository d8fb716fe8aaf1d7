/*
 * Uploads images to ImageUploadApi as multipart parts named "files" and turns every failure except
 * cancellation into an AdInImageUploadError. The File overload streams the file straight into the
 * request. The path overload opens the path through StreamSource, passes it through
 * ImageStreamReader, reopens the path if any earlier step failed, then reads all the bytes into a
 * body and builds the part. It chains these steps as Either values, so the first Left is what gets
 * thrown and mapped.
 */
package it.subito.adin.impl.core.imageuploader

import app.io.StreamSource
import app.logging.Logs
import app.network.errorMessage
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.recover
import it.subito.adin.api.AdInImageUploadError
import it.subito.arrow.utils.getOrThrow
import it.subito.arrow.utils.mapLeftToThrowable
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class AdInImageDataSourceImpl(
    private val adInImageService: ImageUploadApi,
    private val pathResolver: StreamSource,
    private val imageUploadOptimizer: ImageStreamReader,
) : AdInImageDataSource {

    private val mediaType: MediaType? = "image/*".toMediaTypeOrNull()

    /**
     * An IOException becomes NetworkError. An HttpException is looked up in errorsByCode by the
     * value from errorMessage(), falling back to UnknownError with the exception message. Only
     * HTTP failures are logged.
     */
    private fun toUploadError(e: Throwable): AdInImageUploadError {
        return when (e) {
            is IOException -> AdInImageUploadError.NetworkError
            is HttpException -> {
                val responseCode = e.errorMessage()
                val error = if (AdInImageUploadError.errorsByCode.containsKey(responseCode)) {
                    AdInImageUploadError.errorsByCode[responseCode]!!
                } else {
                    AdInImageUploadError.UnknownError(e.message ?: "")
                }
                Logs.forest.error(e)
                error
            }
            else -> AdInImageUploadError.UnknownError(e.message ?: "")
        }
    }

    override suspend fun uploadImage(file: File, adId: String): YamsImageModel {
        return try {
            val requestBody = file.asRequestBody(mediaType)
            val requestFile = MultipartBody.Part.createFormData(
                name = "files",
                filename = file.name,
                body = requestBody
            )

            adInImageService.uploadMedia(
                image = requestFile,
                adTempId = adId
            ).mapLeftToThrowable().getOrThrow()
        } catch (e: Throwable) {
            // Cancellation is rethrown first; otherwise toUploadError would wrap it as
            // UnknownError and coroutine cancellation would stop propagating.
            if (e is CancellationException) throw e
            // Every other failure, including one thrown while building the request, leaves as an
            // AdInImageUploadError.
            throw toUploadError(e)
        }
    }

    @Throws(AdInImageUploadError::class)
    override suspend fun uploadImage(imagePath: String, adId: String): YamsImageModel {
        return try {
            // For example, "/storage/img/photo.jpg" gives "photo.jpg", and a path with no slash is
            // used whole.
            val name = imagePath.substringAfterLast("/", imagePath)
            val stream = pathResolver.openStream(imagePath)
            // recover runs on any Left so far, including a failed first open, and tries openStream
            // once more; if that also fails, bind leaves the chain as that Left.
            val requestFile = stream
                .flatMap { imageUploadOptimizer.readStream(it) }
                // falls back to the original image when it could not be optimized
                .recover { pathResolver.openStream(imagePath).bind() }
                .flatMap { imageStream ->
                    try {
                        // use closes the stream once the whole image has been read into memory.
                        Either.Right(imageStream.use { it.readBytes().toRequestBody(mediaType) })
                    } catch (e: Throwable) {
                        Either.Left(e)
                    }
                }
                .flatMap {
                    try {
                        Either.Right(MultipartBody.Part.createFormData("files", name, it))
                    } catch (e: Throwable) {
                        Either.Left(e)
                    }
                }

            // getOrThrow throws the Left's throwable, which the catch below maps like an upload
            // failure.
            adInImageService.uploadMedia(
                image = requestFile.getOrThrow(),
                adTempId = adId
            )
                .mapLeftToThrowable()
                .getOrThrow()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw toUploadError(e)
        }
    }
}
