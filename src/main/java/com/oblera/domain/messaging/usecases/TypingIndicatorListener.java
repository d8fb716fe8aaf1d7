/*
 * Handles composing events that carry an item id and the sender's jid and user id. For each, it
 * clears any unfinished typing timer for that sender and item, then writes "typing" or "connected"
 * to the conversation. It hands the executor a stream that resets stale typing after five seconds,
 * reading its DAO, executor and scheduler from the owning RegisterToRtmEvents.
 */
package com.oblera.domain.messaging.usecases;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.oblera.domain.messaging.action.TypingObservableExecutor;
import com.oblera.domain.messaging.model.rtm.in.RtmComposingInMessage;

import io.reactivex.Observable;

final class TypingIndicatorListener extends Lambda implements Function1 {
    final RegisterToRtmEvents events;

    @Override
    public Object invoke(Object obj) {
        invoke((RtmComposingInMessage) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(RtmComposingInMessage event) {
        if (event.getHasItemId() && event.getHasFromJidAndFromUserId()) {
            String status = event.isTyping() ? "typing" : "connected";
            String itemId = event.getItemId();
            // The key pairs sender user id with item id, so each sender in each item has its own
            // typing timer.
            Pair key = new Pair(event.getRtmInMessage().getFromUserId(), itemId);
            // An earlier timer for the same key that has not finished is cleared, so a new
            // composing event restarts the five-second window instead of running a second one
            // alongside it.
            if (!events.typingObservableExecutor.hasFinishedTyping(key)) {
                events.typingObservableExecutor.clearTyping(key);
            }

            TypingObservableExecutor typingObservableExecutor = events.typingObservableExecutor;
            TypingObservableExecutor.Companion companion = TypingObservableExecutor.Companion;
            // Only a present, typing conversation passes the filter, so a "connected" update
            // schedules no stale reset.
            Observable result = events.updateRtmConversationDAO.executeSingle(status, event.getRtmInMessage().getFromJid(), event.getRtmInMessage().getFromUserId(), itemId).e()
                    .filter(TypingConversationPredicate.INSTANCE)
                    .flatMap(new TypingStaleInvalidator(this));
            typingObservableExecutor.execute(companion.paramBuilder(result),
                    event.getRtmInMessage().getFromUserId(), itemId);
        }
    }

    TypingIndicatorListener(RegisterToRtmEvents events) {
        super(1);
        this.events = events;
    }

}
