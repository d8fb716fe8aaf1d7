/*
 * Keeps the latest conversation request in a replaying subject, so callers can push updates,
 * follow every change as a stream, or take a one-off snapshot as an optional.
 */
package com.oblera.domain.messaging.actions;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

public final class ConversationRequestPublisher {

    private final BehaviorSubject<ConversationRequest> conversationRequestSubject = BehaviorSubject.create();

    public final void updateConversationRequest(ConversationRequest conversationRequest) {
        conversationRequestSubject.onNext(conversationRequest);
    }

    public final Observable<ConversationRequest> conversationRequest() {
        return conversationRequestSubject;
    }

    /**
     * Wraps the current request in an optional. If nothing has been published yet, it waits for
     * the first update, because the empty default applies only if the subject completes.
     */
    public final Single<Optional<ConversationRequest>> conversationRequestSingle() {
        return conversationRequestSubject
                .map(conversationRequest1 -> MessagingExtensionsKt.optional(conversationRequest1))
                .first(MessagingExtensionsKt.emptyOptional());
    }
}
