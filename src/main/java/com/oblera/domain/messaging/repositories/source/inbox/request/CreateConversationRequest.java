package com.oblera.domain.messaging.repositories.source.inbox.request;

/**
 * Immutable request body for starting a conversation about an item with a partner, holding the
 * item id and type, partner id, subject, first message and a transfer policy. Five values come
 * from the caller, but the transfer policy is never a constructor argument: each instance builds
 * its own from false. The getters return the stored fields unchanged, so the object is read only
 * after construction.
 */
public final class CreateConversationRequest {
    private final java.lang.String itemId;
    private final java.lang.String itemType;
    private final java.lang.String partnerId;
    private final java.lang.String subject;
    /**
     * The first message that is sent along with the new conversation.
     */
    private final com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationMessageApiRequest message;
    private final com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationTransferPolicyRequest transferPolicy;
    
    public CreateConversationRequest(java.lang.String itemId, java.lang.String itemType,
    java.lang.String partnerId, java.lang.String subject,
    com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationMessageApiRequest message) {
        super();
        this.itemId = itemId;
        this.itemType = itemType;
        this.partnerId = partnerId;
        this.subject = subject;
        this.message = message;
        // Every instance gets a policy created from false; this constructor gives callers no way
        // to choose another value.
        this.transferPolicy = com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationTransferPolicyRequest.create(false);
    }
    
    public final java.lang.String getItemId() {
        return itemId;
    }
    
    public final java.lang.String getItemType() {
        return itemType;
    }
    
    public final java.lang.String getPartnerId() {
        return partnerId;
    }
    
    public final java.lang.String getSubject() {
        return subject;
    }
    
    public final com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationMessageApiRequest getMessage() {
        return message;
    }
    
    public final com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationTransferPolicyRequest getTransferPolicy() {
        return transferPolicy;
    }
}
