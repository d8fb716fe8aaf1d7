/*
 * Either disables the profile picture or enables it with a URL that may be null.
 */
package it.subito.userprofile.impl

sealed class ProfilePictureState {

    data object ProfilePictureDisabled : ProfilePictureState()

    data class ProfilePictureEnabled(val pictureUrl: String?) : ProfilePictureState()
}
