package coroutines

/**
 * The remote config's stored state. All members suspend, so callers must run inside a coroutine.
 */
interface DelayGateway {
    suspend fun setRemoteConfigState(value: Boolean)
    suspend fun isRemoteConfigStale(): Boolean
    suspend fun setSavedAppVersionCode(versionCode: Long)
    suspend fun getSavedAppVersionCode(): Long?
}
