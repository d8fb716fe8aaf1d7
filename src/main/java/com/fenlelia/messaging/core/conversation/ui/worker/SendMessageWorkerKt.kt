/*
 * Defines the Data keys shared by SendMessageWorker and the code that enqueues it, and builds the
 * worker's input. createData must stay in step with doWork: each key written here is read back
 * there, with the request model stored as Gson JSON and decoded with the same Gson type.
 */
@file:JvmName("SendMessageWorkerKt")

package com.fenlelia.messaging.core.conversation.ui.worker

import androidx.work.Data
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.google.gson.Gson

/**
 * Every key is prefixed with the worker's fully qualified class name, keeping it apart from
 * entries other code puts in the same Data.
 */
internal val SEND_MESSAGE_WORKER_REQUEST = "${SendMessageWorker::class.java.name}.SendMessageRequestModel"
internal val SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST = "${SendMessageWorker::class.java.name}.itemType"
internal val SEND_MESSAGE_WORKER_ITEM_ID_REQUEST = "${SendMessageWorker::class.java.name}.itemId"
internal val SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST = "${SendMessageWorker::class.java.name}.partnerId"
internal val SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST = "${SendMessageWorker::class.java.name}.conversationId"
internal val SEND_MESSAGE_WORKER_ERROR = "${SendMessageWorker::class.java.name}.error"

internal fun SendMessageRequestModel.toJson(gson: Gson): String {
    return gson.toJson(this)
}

/**
 * putString accepts null, so an absent id is stored as null and comes back as null from getString
 * in doWork.
 */
internal fun createData(sendMessageRequestModel: SendMessageRequestModel, conversationRequest: ConversationRequest, gson: Gson) =
    Data.Builder()
        .putString(SEND_MESSAGE_WORKER_REQUEST, sendMessageRequestModel.toJson(gson))
        .putString(SEND_MESSAGE_WORKER_ITEM_ID_REQUEST, conversationRequest.itemId)
        .putString(SEND_MESSAGE_WORKER_ITEM_TYPE_REQUEST, conversationRequest.itemType)
        .putString(SEND_MESSAGE_WORKER_PARTNER_ID_REQUEST, conversationRequest.partnerId)
        .putString(SEND_MESSAGE_WORKER_CONVERSATION_ID_REQUEST, conversationRequest.conversationId)
        .build()
