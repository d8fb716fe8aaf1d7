/*
 * Turns a typing conversation into a delayed reset. For each conversation it receives, it starts a
 * five-second timer on the owner's scheduler, then asks the DAO to invalidate stale typing for
 * that conversation's server id. TypingIndicatorListener flat-maps this result into the observable
 * that the TypingObservableExecutor runs.
 */
package com.oblera.domain.messaging.usecases;

import kotlin.Unit;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.conversation.UpdateRtmConversationDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

final class TypingStaleInvalidator<T, R> implements Function {
    final TypingIndicatorListener listener;

    @Override
    public Object apply(Object obj) {
        return this.apply((Optional) obj);
    }

    // After five seconds the typing state of the conversation is treated as stale.
    public final Observable<Unit> apply(final Optional<ConversationModel> conversation) {
        // The timer runs on the scheduler from RegisterToRtmEvents, so the delay follows that
        // scheduler's clock rather than wall time.
        return Observable.timer(5L, TimeUnit.SECONDS, this.listener.events.scheduler).map(new Function() {
            @Override
            public Object apply(Object value) {
                this.apply((Long) value);
                return Unit.INSTANCE;
            }

            public final void apply(Long tick) {
                UpdateRtmConversationDAO dao = listener.events.updateRtmConversationDAO;
                // A missing model would pass a null server id rather than skip the call; in the
                // flow from TypingConversationPredicate the model is always present and non-null.
                ConversationModel model = (ConversationModel) conversation.getOrNull();
                String conversationServerId = model != null ? model.getConversationServerId() : null;
                dao.invalidateStaleTyping(conversationServerId);
            }
        });
    }
    TypingStaleInvalidator(TypingIndicatorListener listener) {
        super();
        this.listener = listener;
    }
}
