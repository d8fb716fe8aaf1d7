package it.subito.userprofile.impl

sealed class OnlineStatus {

    data object Disabled : OnlineStatus()

    /**
     * The nested sealed class lets code match any enabled status together.
     */
    sealed class OnlineStatusEnabled : OnlineStatus() {

        data object Online : OnlineStatusEnabled()

        data class Offline(val description: String) : OnlineStatusEnabled()
    }
}
