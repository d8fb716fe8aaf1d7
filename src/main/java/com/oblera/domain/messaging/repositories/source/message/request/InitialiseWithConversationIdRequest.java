/*
 * Builds and runs the request that loads a conversation's messages when no anchor message is
 * known. The constructor stores the conversation and user ids and fixes the type code at 1.
 * execute sends both ids to MessageApiRest.getConversationMessages with three fixed query flags
 * and returns the API's Observable unchanged.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult;
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InitialiseWithConversationIdRequest implements GetMessageRequest {
    private final String conversationId;
    private final int type;

    private final String userId;

    /**
     * Takes conversationId before userId, which is the reverse of GetPreviousMessageRequest, so
     * check the argument order when changing callers.
     */
    public InitialiseWithConversationIdRequest(String conversationId, String userId) {
        super();
        this.conversationId = conversationId;
        this.userId = userId;
        this.type = 1;
    }

    @Override
    public String getConversationId() {
        return this.conversationId;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public int getType() {
        return this.type;
    }

    private final Map<String, String> getToParameters() {
        // Unlike the previous-page request, it sends no pageHash or next entry, so the call is not
        // tied to an anchor message.
        Map<String, String> parameters = MapsKt.mapOf(TuplesKt.to("expanded", "true"), TuplesKt.to("reverse", "false"), TuplesKt.to("presenceStatus", "true"));
        return parameters;
    }

    @Override
    public Observable<ConversationMessagesApiResult> execute(MessageApiRest apiRest) {
        // Only apiRest is null-checked; the ids go to the API as stored.
        Intrinsics.checkParameterIsNotNull(apiRest, "apiRest");
        Observable<ConversationMessagesApiResult> conversationMessages = apiRest.getConversationMessages(this.userId, this.getConversationId(), this.getToParameters());
        return conversationMessages;
    }
}
