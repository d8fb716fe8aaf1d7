package app.user

interface UserNameUpdater {
    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun updateName(name: String)
}
