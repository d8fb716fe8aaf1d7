/*
 * Builds and runs a request for an earlier page of one conversation's messages, anchored on a
 * known message id. The constructor stores the user, conversation and anchor ids and fixes the
 * type code at 2. execute hands the user id, conversation id and a fixed query map to
 * MessageApiRest.getConversationMessages, logs the same values through Timber, and returns the
 * API's Observable unchanged.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult;
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest;

import timber.log.Timber;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetPreviousMessageRequest implements GetMessageRequest {
    private final String conversationId;
    private final int type;

    private final String userId;
    private final String oldestMessageId;

    public GetPreviousMessageRequest(String userId, String conversationId, String oldestMessageId) {
        super();
        this.userId = userId;
        this.conversationId = conversationId;
        this.oldestMessageId = oldestMessageId;
        // Every instance reports type 2; InitialiseWithConversationIdRequest reports 1, so getType
        // is what tells the two requests apart.
        this.type = 2;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public String getConversationId() {
        return this.conversationId;
    }

    public final String getOldestMessageId() {
        return this.oldestMessageId;
    }

    @Override
    public int getType() {
        return this.type;
    }

    private final Map<String, String> getToParameters() {
        // Only pageHash varies, taken from oldestMessageId. The other four flags are fixed
        // strings, not booleans, and a new map is built on each call.
        Map<String, String> parameters = MapsKt.mapOf(TuplesKt.to("pageHash", this.oldestMessageId), TuplesKt.to("next", "false"), TuplesKt.to("reverse", "false"), TuplesKt.to("expanded", "true"), TuplesKt.to("presenceStatus", "true"));
        return parameters;
    }

    @Override
    public Observable<ConversationMessagesApiResult> execute(MessageApiRest apiRest) {
        // Throws at once when apiRest is null; the stored ids get no such check.
        Intrinsics.checkParameterIsNotNull(apiRest, "apiRest");
        Observable<ConversationMessagesApiResult> conversationMessages = apiRest.getConversationMessages(this.userId, this.getConversationId(), this.getToParameters());
        // The log calls getToParameters again and rebuilds a map with the same contents as the one
        // sent above.
        Timber.d("conversationId " + this.getConversationId() + " user " + this.userId + " to " + this.getToParameters());
        return conversationMessages;
    }
}
