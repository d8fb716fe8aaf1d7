/*
 * Turns an optional user into the first CreateConversationDTO.Builder of a new conversation. It
 * leaves the choice to Optional.doIf. InboxApiClient$createConversation$1$1 goes in as the
 * Function, and InboxApiClient$createConversation$1$2, which yields a plain builder, goes in as
 * the Callable.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.base.Function;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.UserModel;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;

final class InboxApiClient$createConversation$1<T, R> implements com.oblera.domain.messaging.base.Function<Optional<UserModel>, CreateConversationDTO.Builder> {
    public static final InboxApiClient$createConversation$1 INSTANCE = new InboxApiClient$createConversation$1();

    InboxApiClient$createConversation$1() {
    }

    public final CreateConversationDTO.Builder apply(Optional<UserModel> optional) {
        // Passing null throws an exception that names "optional", before doIf runs.
        Intrinsics.checkParameterIsNotNull(optional, "optional");
        // The cast is needed because doIf is called with raw Function and Callable types, so its
        // result comes back untyped.
        return (CreateConversationDTO.Builder) optional.doIf((Function) InboxApiClient$createConversation$1$1.INSTANCE, (Callable) InboxApiClient$createConversation$1$2.INSTANCE);
    }
}
