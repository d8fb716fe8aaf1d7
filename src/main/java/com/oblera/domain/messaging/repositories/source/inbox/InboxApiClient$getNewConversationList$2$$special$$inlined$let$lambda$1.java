/*
 * The last stage of the newer-page fetch. It takes the parsed inbox response and returns the
 * observable from the client's fetchAds use case. The surrounding flatMap merges that observable
 * into the conversation result stream.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.api.InboxApiResult;

import io.reactivex.Observable;

import java.util.List;

final class InboxApiClient$getNewConversationList$2$$special$$inlined$let$lambda$1<T, R> implements com.oblera.domain.messaging.base.Function<InboxApiResult, Observable<List<ConversationResult>>> {
    final Pair $conversationUserIdPair$inlined;
    final InboxApiClient$getNewConversationList$2 this$0;

    InboxApiClient$getNewConversationList$2$$special$$inlined$let$lambda$1(InboxApiClient$getNewConversationList$2 inboxApiClient$getNewConversationList$2, Pair pair) {
        this.this$0 = inboxApiClient$getNewConversationList$2;
        this.$conversationUserIdPair$inlined = pair;
    }

    public final Observable<List<ConversationResult>> apply(InboxApiResult inboxApiResult) {
        Intrinsics.checkParameterIsNotNull(inboxApiResult, "inboxApiResult");
        // This is the same call the older-page stage makes; both reach fetchAds through the
        // InboxApiClient held by their enclosing step.
        return this.this$0.client.fetchAds.execute(inboxApiResult);
    }
}
