/*
 * Turns a conversation id into an int notification id with String.hashCode, so the same id always
 * gives the same number; a null id gives 0.
 */
package com.oblera.domain.messaging.ui.actions;

public final class NotificationIdProvider {
    public final int execute(String conversationId) {
        if (conversationId != null) {
            return conversationId.hashCode();
        }
        // Zero can also be the hash of a real id, for example the empty string.
        return 0;
    }
}
