/*
 * Pairs the latest conversation optional with the user id captured at construction.
 * InboxApiClient$getNewConversationList$2 uses the pair to choose between a paged fetch and
 * initialising the list.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;

final class InboxApiClient$getNewConversationList$1<T, R> implements com.oblera.domain.messaging.base.Function<Optional<ConversationModel>, Pair<? extends Optional<ConversationModel>, ? extends String>> {
    final String $userId;

    InboxApiClient$getNewConversationList$1(String str) {
        this.$userId = str;
    }

    public final Pair<Optional<ConversationModel>, String> apply(Optional<ConversationModel> conversationModelOptional) {
        Intrinsics.checkParameterIsNotNull(conversationModelOptional, "conversationModelOptional");
        // Empty optionals are paired and passed on as well, since the next step depends on them.
        return new Pair(conversationModelOptional, this.$userId);
    }
}
