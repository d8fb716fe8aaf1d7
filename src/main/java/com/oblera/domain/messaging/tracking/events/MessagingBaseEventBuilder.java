/*
 * Declares a fluent builder for a MessagingBaseEvent: every setter returns the builder, so calls
 * chain, and build() is called last to produce the event from the values set.
 */
package com.oblera.domain.messaging.tracking.events;

public interface MessagingBaseEventBuilder {
    MessagingBaseEventBuilder conversationId(String conversationId);
    MessagingBaseEventBuilder itemId(String itemId);
    MessagingBaseEventBuilder itemType(String itemType);
    MessagingBaseEventBuilder partnerId(String partnerId);
    MessagingBaseEventBuilder subject(String subject);
    MessagingBaseEventBuilder extraTrackingData(String extraTrackingData);
    MessagingBaseEventBuilder from(int from);
    MessagingBaseEventBuilder isNewConversation(Boolean isNewConversation);
    MessagingBaseEvent build();
}
