package it.subito.userprofile.impl

sealed class ProfilePictureState {

    data object Disabled : ProfilePictureState()

    /**
     * Enabled does not guarantee a picture, because pictureUrl may be null.
     */
    data class Enabled(val pictureUrl: String?) : ProfilePictureState()
}
