/*
 * Uploads one image for the signed-in user and wraps the returned id and URL in an
 * AdInRemoteImage. Both methods read the session first and throw NotLoggedInError when no user is
 * logged in. Otherwise they pass the user's id to the data source, along with either a File or a
 * path string.
 */
package it.subito.adin.impl.core.imageuploader

import session.credentials.SessionState
import it.subito.adin.api.AdInImageUploadError
import it.subito.adin.api.AdInRemoteImage
import java.io.File
import session.SessionState as SessionStatus
import session.isLoggedIn

internal class AdInImageInteractorImpl(
    private val sessionStatusProvider: SessionState,
    private val imageDataSource: AdInImageDataSource,
) {

    /**
     * From a given image file, uploads it to the AdIn's media service.
     * @param image: image provided by the user
     */
    suspend fun uploadImage(image: File): AdInRemoteImage {
        val user =
            sessionStatusProvider.sessionStatus.takeIf { it.isLoggedIn }
                ?: throw AdInImageUploadError.NotLoggedInError
        // The cast assumes that any status passing isLoggedIn is a SessionStatus.LoggedIn; any
        // other type would throw a ClassCastException here.
        val uploadResult = imageDataSource.uploadImage(image, (user as SessionStatus.LoggedIn).userId)
        return AdInRemoteImage(uploadResult.imageId, uploadResult.imageUrl)
    }

    suspend fun uploadImageForId(path: String): AdInRemoteImage {
        val user =
            sessionStatusProvider.sessionStatus.takeIf { it.isLoggedIn }
                ?: throw AdInImageUploadError.NotLoggedInError
        val uploadResult = imageDataSource.uploadImage(path, (user as SessionStatus.LoggedIn).userId)
        return AdInRemoteImage(uploadResult.imageId, uploadResult.imageUrl)
    }
}
