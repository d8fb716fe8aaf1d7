/*
 * Ignores the partner optional it receives and yields the builder captured at construction. The
 * chain can then move from the partner lookup back to building the conversation, whether or not a
 * partner was found.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;

final class InboxApiClient$createConversation$2$2<T, R> implements com.oblera.domain.messaging.base.Function<Optional<PartnerModel>, CreateConversationDTO.Builder> {
    final CreateConversationDTO.Builder $builder;

    InboxApiClient$createConversation$2$2(CreateConversationDTO.Builder builder) {
        this.$builder = builder;
    }

    public final CreateConversationDTO.Builder apply(Optional<PartnerModel> optional) {
        // Only null is rejected; an empty optional still returns the builder.
        Intrinsics.checkParameterIsNotNull(optional, "<anonymous parameter 0>");
        return this.$builder;
    }
}
