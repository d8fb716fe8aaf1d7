package it.subito.notifications.push.impl.knocker

import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback

/**
 * Subscribes a user to Knocker's pushes and unsubscribes them; the token refreshes are a Boolean
 * flow.
 */
interface KnockerSubscriptionApi {
    suspend fun subscribe(topic: String?): KnockerRequestCallback.KnockerResponse

    suspend fun unsubscribe(topic: String?): KnockerRequestCallback.KnockerResponse

    fun observeTokenRefreshing(): kotlinx.coroutines.flow.Flow<Boolean>
}
