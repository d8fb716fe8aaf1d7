/*
 * Uploads an image for an ad id, from a File or a path, returning the uploaded image model.
 */
package it.subito.adin.impl.core.imageuploader

import it.subito.adin.api.AdInImageUploadError
import java.io.File

interface AdInImageDataSource {

    suspend fun uploadImage(file: File, adId: String): YamsImageModel

    @Throws(AdInImageUploadError::class)
    suspend fun uploadImage(imagePath: String, adId: String): YamsImageModel
}
