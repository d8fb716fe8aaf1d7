/*
 * Reports whether the conversation stored for a request has a non-empty eighth component, loading
 * it from the database through the agent.
 */
package com.oblera.domain.messaging.actions;

import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

public final class HasIntegrationsOngoing {

    private final ConversationAgent conversationAgent;

    public HasIntegrationsOngoing(ConversationAgent conversationAgent) {
        this.conversationAgent = conversationAgent;
    }

    public final Single<Boolean> execute(ConversationRequest request) {
        return conversationAgent
          .getConversationSingleFromDatabase(request)
          .map(optional -> optional
            .flatMapIfPresent(false, conversationModel -> !conversationModel.component8().isEmpty()));
    }
}
