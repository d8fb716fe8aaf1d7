/*
 * Either disables the online status or enables it as Online or as an offline status with a
 * description text.
 */
package it.subito.userprofile.impl

sealed class OnlineStatus {

    data object OnlineStatusDisabled : OnlineStatus()

    sealed class OnlineStatusEnabled : OnlineStatus() {

        data object Online : OnlineStatusEnabled()

        data class OfflineStatus(val description: String) : OnlineStatusEnabled()
    }
}
