/*
 * Supplies an empty CreateConversationDTO.Builder when asked. InboxApiClient$createConversation$1
 * passes it to Optional.doIf as the Callable.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import com.oblera.domain.messaging.base.Callable;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;

final class InboxApiClient$createConversation$1$2 implements Callable<CreateConversationDTO.Builder> {
    /**
     * It keeps no state, so one shared instance serves every caller.
     */
    public static final InboxApiClient$createConversation$1$2 INSTANCE = new InboxApiClient$createConversation$1$2();

    InboxApiClient$createConversation$1$2() {
    }

    @Override
    public final CreateConversationDTO.Builder call() {
        return CreateConversationDTO.builder();
    }
}
