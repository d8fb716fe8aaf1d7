package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter.UnreadCounterApiClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The user's unread messages. A collector gets the last count, fetched again once it is older
 * than [CACHE_TIME_MILLIS], and every later change; [clear] forgets it at the end of a session.
 */
class CountUnreadMessagesUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val unreadCounterApiClient: UnreadCounterApiClient,
    private val coroutineContext: CoroutineContext,
    private val timeProvider: TimeProvider,
) {
    private val counter = MutableStateFlow<Long?>(null)
    private var fetchedAt = 0L

    fun getUnreadMessagesFlow(): Flow<Long> = flow {
        refresh()
        emitAll(counter.filterNotNull())
    }.flowOn(coroutineContext)

    /** Fetches the count unless a recent one is kept; [force] fetches it anyway. */
    suspend fun refresh(force: Boolean = false) {
        if (!force && counter.value != null && timeProvider.time - fetchedAt < CACHE_TIME_MILLIS) return
        counter.value = unreadCounterApiClient.countUnreadMessages(getUserIdUseCase())
        fetchedAt = timeProvider.time
    }

    fun clear() {
        counter.value = null
        fetchedAt = 0L
    }

    private companion object {
        const val CACHE_TIME_MILLIS = 30_000L
    }
}
