/*
 * Loads the next older page of conversations for a user. It reads the user from the pair and asks
 * the REST client for the conversation list, using the user's oldest page hash as the cursor. Each
 * response then goes to InboxApiClient$getMoreConversationList$2$$special$$inlined$let$lambda$1,
 * which passes it to fetchAds. With no stored user it emits one empty list and never calls the
 * server.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;

import io.reactivex.Observable;

import java.util.List;

final class InboxApiClient$getMoreConversationList$2<T, R> implements com.oblera.domain.messaging.base.Function<Pair<Optional<UserModel>, String>, Observable<List<ConversationResult>>> {
    final InboxApiClient client;

    InboxApiClient$getMoreConversationList$2(InboxApiClient inboxApiClient) {
        this.client = inboxApiClient;
    }

    public final Observable<List<ConversationResult>> apply(Pair<Optional<UserModel>, String> userPair) {
        Intrinsics.checkParameterIsNotNull(userPair, "userPair");
        // An empty optional gives null here, which selects the empty-list branch below.
        UserModel it = (UserModel) ((Optional) userPair.getFirst()).getOrNull();
        Observable conversations;
        if (it != null) {
            // The user id comes from the pair, not the user model, and the three flags are false,
            // where the newer-page fetch passes true.
            conversations = this.client.inboxApiRest.inboxConversationList((String) userPair.getSecond(), this.client.inboxParametersMapper.apply(it.getOldestPageHash(), Boolean.valueOf(false), false, false)).flatMap(new InboxApiClient$getMoreConversationList$2$$special$$inlined$let$lambda$1(this, userPair));
            if (conversations != null) {
                return conversations;
            }
        }
        // Reached when there is no user or the request chain is null; a single empty list means
        // subscribers still get a value rather than nothing.
        conversations = Observable.just(CollectionsKt.emptyList());
        Intrinsics.checkExpressionValueIsNotNull(conversations, "Observable.just(listOf())");
        return conversations;
    }
}
