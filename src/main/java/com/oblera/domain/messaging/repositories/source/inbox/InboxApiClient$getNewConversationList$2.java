/*
 * Loads conversations newer than the stored one. If a conversation exists, its page hash and the
 * user id from the pair go to the inbox REST endpoint. Each response then passes through fetchAds
 * via InboxApiClient$getNewConversationList$2$$special$$inlined$let$lambda$1. With no stored
 * conversation it falls back to the client's initialiseConversationList for the captured user id.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;

import io.reactivex.Observable;

import java.util.List;

final class InboxApiClient$getNewConversationList$2<T, R> implements com.oblera.domain.messaging.base.Function<Pair<Optional<ConversationModel>, String>, Observable<List<ConversationResult>>> {
    final InboxApiClient client;
    /**
     * Read only by the fallback; the paged request takes its id from the pair instead.
     */
    final String $userId;

    InboxApiClient$getNewConversationList$2(InboxApiClient inboxApiClient, String str) {
        this.client = inboxApiClient;
        this.$userId = str;
    }

    public final Observable<List<ConversationResult>> apply(Pair<Optional<ConversationModel>, String> conversationUserIdPair) {
        Intrinsics.checkParameterIsNotNull(conversationUserIdPair, "conversationUserIdPair");
        ConversationModel it = (ConversationModel) ((Optional) conversationUserIdPair.getFirst()).getOrNull();
        Observable conversations;
        if (it != null) {
            // Unlike the older-page fetch, this sends the conversation's page hash and passes all
            // three mapper flags as true.
            conversations = this.client.inboxApiRest.inboxConversationList((String) conversationUserIdPair.getSecond(), this.client.inboxParametersMapper.apply(it.getPageHash(), Boolean.valueOf(true), true, true)).flatMap(new InboxApiClient$getNewConversationList$2$$special$$inlined$let$lambda$1(this, conversationUserIdPair));
            if (conversations != null) {
                return conversations;
            }
        }
        // Reached when the optional is empty or the request chain is null; the whole result then
        // comes from initialiseConversationList.
        conversations = this.client.initialiseConversationList(this.$userId);
        return conversations;
    }
}
