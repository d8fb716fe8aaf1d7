package coroutines

/**
 * All members suspend, so callers must run inside a coroutine.
 */
interface DelayGateway {
    suspend fun setEnabled(enabled: Boolean): Any
    suspend fun fetchItem(): Any
    suspend fun delay(timeMillis: Long)
    suspend fun loadItem(): Any
}
