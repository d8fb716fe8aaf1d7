/*
 * Maps the raw HTTP response of a delete call to a DeleteConversationDTO that records whether the
 * deletion succeeded.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO;

import okhttp3.ResponseBody;

import retrofit2.Response;

final class InboxApiClient$deleteConversation$1$1<T, R> implements com.oblera.domain.messaging.base.Function<Response<ResponseBody>, DeleteConversationDTO> {
    public static final InboxApiClient$deleteConversation$1$1 INSTANCE = new InboxApiClient$deleteConversation$1$1();

    InboxApiClient$deleteConversation$1$1() {
    }

    public final DeleteConversationDTO apply(Response<ResponseBody> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Only status 204 counts as success; a 200 with a body, or any error status, gives false.
        return new DeleteConversationDTO(response.code() == 204);
    }
}
