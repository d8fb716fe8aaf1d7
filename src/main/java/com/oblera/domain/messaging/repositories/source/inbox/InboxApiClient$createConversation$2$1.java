/*
 * Writes a partner, when one is present, onto a builder captured at construction. It then hands
 * the partner optional on to the next step of the chain. The builder's partner call returns a
 * value that is ignored, so the builder itself must record the partner.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Consumer;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;

final class InboxApiClient$createConversation$2$1<T, R> implements com.oblera.domain.messaging.base.Function<Optional<PartnerModel>, Optional<PartnerModel>> {
    /**
     * The builder shared with the surrounding flow; each present partner is written to it.
     */
    final CreateConversationDTO.Builder $builder;

    InboxApiClient$createConversation$2$1(CreateConversationDTO.Builder builder) {
        this.$builder = builder;
    }

    public final Optional<PartnerModel> apply(Optional<PartnerModel> optional) {
        Intrinsics.checkParameterIsNotNull(optional, "optional");
        // With an empty optional nothing is written, and whatever ifPresent returns is what the
        // next step receives.
        return optional.ifPresent(new Consumer<PartnerModel>() {
            @Override
            public final void accept(PartnerModel it) {
                // A null partner throws an exception that names "it".
                Intrinsics.checkParameterIsNotNull(it, "it");
                InboxApiClient$createConversation$2$1.this.$builder.partner(it);
            }
        });
    }
}
