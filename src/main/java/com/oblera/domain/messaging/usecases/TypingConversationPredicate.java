/*
 * Passes an optional conversation only when it is present, holds a non-null model and that model
 * reports isTyping. It is the filter step in TypingIndicatorListener's stream, so only typing
 * conversations reach the stale-typing timer.
 */
package com.oblera.domain.messaging.usecases;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.functions.Predicate;

final class TypingConversationPredicate<T> implements Predicate<Optional<ConversationModel>> {
    /**
     * Shared stateless instance built once in the static initializer; callers use it instead of
     * creating new predicates.
     */
    public static final TypingConversationPredicate INSTANCE;

    @Override
    public final boolean test(Optional<ConversationModel> conversation) {
        if (conversation.isPresent()) {
            ConversationModel model = (ConversationModel) conversation.getOrNull();
            boolean typing;
            // A present Optional can still yield null from getOrNull, and that case counts as not
            // typing.
            if (model != null) {
                typing = model.isTyping();
            } else {
                typing = false;
            }

            if (typing) {
                return true;
            }
        }

        return false;
    }
    static {
        TypingConversationPredicate instance = new TypingConversationPredicate();
        INSTANCE = instance;
    }
}
