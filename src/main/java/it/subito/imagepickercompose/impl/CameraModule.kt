/*
 * Declares how camera support is checked, how a capture intent is built and how a photo is
 * captured.
 */
package it.subito.imagepickercompose.impl

import android.content.Intent
import app.core.Either
import it.subito.imagepickercompose.impl.gallery.model.Image

interface CameraModule {
    fun isAvailable(): Boolean

    fun createCaptureIntent(): Intent?

    suspend fun capturePhoto(): Either<Throwable, Image?>
}
