/*
 * Pairs the looked-up user optional with the user id captured at construction, so the next step of
 * the older-page fetch has both.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.UserModel;

final class InboxApiClient$getMoreConversationList$1<T, R> implements com.oblera.domain.messaging.base.Function<Optional<UserModel>, Pair<? extends Optional<UserModel>, ? extends String>> {
    final String $userId;

    InboxApiClient$getMoreConversationList$1(String str) {
        this.$userId = str;
    }

    public final Pair<Optional<UserModel>, String> apply(Optional<UserModel> user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // An empty optional is passed on too; InboxApiClient$getMoreConversationList$2 turns that
        // case into an empty list.
        return new Pair(user, this.$userId);
    }
}
