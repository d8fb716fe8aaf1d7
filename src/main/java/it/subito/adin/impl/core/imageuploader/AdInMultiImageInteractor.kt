/*
 * Contract for uploading a set of images keyed by id and for dropping all pending uploads.
 */
package it.subito.adin.impl.core.imageuploader

import it.subito.adin.impl.renbeto.datamodel.flowstate.AdInImage

interface AdInMultiImageInteractor {
    suspend fun uploadImages(images: Set<AdInImage.ImageToUpload>): Map<String, AdInImage>

    fun cancelAll()
}
