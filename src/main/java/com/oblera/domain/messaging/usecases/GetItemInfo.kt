/*
 * Declares an operation on a conversation request, with optional creation data, that signals only
 * completion or failure.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import io.reactivex.Completable

interface GetItemInfo {
    fun execute(request: ConversationRequest, data: CreateConversationData? = null): Completable
}
