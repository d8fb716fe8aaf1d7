/*
 * Subscribes listeners for real-time messages to an RtmMessageBus and keeps their subscriptions
 * until the session closes. execute registers one listener per incoming message type on the shared
 * scheduler and adds each returned Disposable to one CompositeDisposable. The presence and typing
 * listeners are registered only when their flags are on. The listeners turn events into DAO
 * writes: partner block state, conversation deletion, read marks with a tracking event, and
 * presence status. Typing events go to TypingIndicatorListener, which reads this class's
 * package-private fields; closeSession resets the registered flag so execute can register again.
 */
package com.oblera.domain.messaging.usecases;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import com.oblera.domain.messaging.action.TypingObservableExecutor;
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO;
import com.oblera.domain.messaging.database.dao.conversation.UpdateRtmConversationDAO;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO;
import com.oblera.domain.messaging.model.rtm.in.RtmBlockedUserInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmComposingInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmDeleteConversationInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmPartnerReceivedInMessage;
import com.oblera.domain.messaging.model.rtm.in.RtmPresenceInMessage;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.rtm.RtmMessageBus;
import com.oblera.domain.messaging.tracking.TrackerManager;
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent;
import com.oblera.domain.messaging.tracking.events.RtmPartnerReceivedInMessageEvent;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class RegisterToRtmEvents implements CloseSession {
    /**
     * Set by execute and cleared by closeSession, so a second execute within one session returns
     * without registering duplicate listeners.
     */
    private boolean isRegistered;
    /**
     * Fixed at construction. When false, execute never registers the typing listener, so composing
     * events are ignored for the object's lifetime.
     */
    private final boolean isActiveTypingIndicator;
    /**
     * Fixed at construction. When false, presence events are never subscribed to.
     */
    private final boolean isActivePresenceIndicator;
    private final RtmMessageBus rtmMessageBus;
    /**
     * Package-private, like updateRtmConversationDAO and typingObservableExecutor, because
     * TypingIndicatorListener and TypingStaleInvalidator reach these fields through their events
     * reference.
     */
    final Scheduler scheduler;
    final UpdateRtmConversationDAO updateRtmConversationDAO;
    private final TrackerManager trackerManager;
    private final UpdateMessageDAO updateMessageDAO;
    private final UpdatePartnerDAO updatePartnerDAO;
    private final DeleteConversationDAO deleteConversationDAO;
    final TypingObservableExecutor typingObservableExecutor;
    /**
     * Collects the Disposable from every registration in execute, so closeSession can act on all
     * subscriptions in one call.
     */
    private final CompositeDisposable compositeDisposable;

    public final void execute() {
        // The flag is set before any registration, so it stays true even if a registerK call
        // throws partway through.
        if (isRegistered) return;
        isRegistered = true;
        // Registers in this order: presence, partner-received, typing, blocked-user,
        // delete-conversation. Only the partner-received, blocked-user and delete-conversation
        // listeners are registered unconditionally.
        if (isActivePresenceIndicator) this.execute(this.rtmMessageBus.registerK(RtmPresenceInMessage.class, this.scheduler, new PresenceListener()));
        this.execute(this.rtmMessageBus.registerK(RtmPartnerReceivedInMessage.class, this.scheduler, new PartnerReceivedListener()));
        if (isActiveTypingIndicator) this.execute(this.rtmMessageBus.registerK(RtmComposingInMessage.class, this.scheduler, new TypingIndicatorListener(this)));
        this.execute(this.rtmMessageBus.registerK(RtmBlockedUserInMessage.class, this.scheduler, new BlockedUserListener()));
        this.execute(this.rtmMessageBus.registerK(RtmDeleteConversationInMessage.class, this.scheduler, new DeleteConversationListener()));
    }

    @Override
    public void closeSession() {
        // Clearing isRegistered after this call lets a later execute register afresh against the
        // same composite.
        this.compositeDisposable.a();
        this.isRegistered = false;
    }

    /**
     * Overload of execute that takes a Disposable and returns the composite's result, which every
     * caller in execute ignores.
     */
    private final boolean execute(Disposable disposable) {
        return this.compositeDisposable.a(disposable);
    }

    public RegisterToRtmEvents(boolean isActiveTypingIndicator, boolean isActivePresenceIndicator, RtmMessageBus rtmMessageBus, Scheduler scheduler, UpdateRtmConversationDAO updateRtmConversationDAO, TrackerManager trackerManager, UpdateMessageDAO updateMessageDAO, UpdatePartnerDAO updatePartnerDAO, DeleteConversationDAO deleteConversationDAO, TypingObservableExecutor typingObservableExecutor, CompositeDisposable compositeDisposable) {
        super();
        this.isActiveTypingIndicator = isActiveTypingIndicator;
        this.isActivePresenceIndicator = isActivePresenceIndicator;
        this.rtmMessageBus = rtmMessageBus;
        this.scheduler = scheduler;
        this.updateRtmConversationDAO = updateRtmConversationDAO;
        this.trackerManager = trackerManager;
        this.updateMessageDAO = updateMessageDAO;
        this.updatePartnerDAO = updatePartnerDAO;
        this.deleteConversationDAO = deleteConversationDAO;
        this.typingObservableExecutor = typingObservableExecutor;
        this.compositeDisposable = compositeDisposable;
    }

    // Default-argument constructor: bit 1024 of the mask selects a fresh CompositeDisposable.
    public RegisterToRtmEvents(boolean isActiveTypingIndicator, boolean isActivePresenceIndicator, RtmMessageBus rtmMessageBus, Scheduler scheduler, UpdateRtmConversationDAO updateRtmConversationDAO, TrackerManager trackerManager, UpdateMessageDAO updateMessageDAO, UpdatePartnerDAO updatePartnerDAO, DeleteConversationDAO deleteConversationDAO, TypingObservableExecutor typingObservableExecutor, CompositeDisposable compositeDisposable, int mask, DefaultConstructorMarker marker) {
        // Mask bits other than 1024 are ignored. Without bit 1024 the passed composite is used as
        // given, even when it is null.
        this(isActiveTypingIndicator, isActivePresenceIndicator, rtmMessageBus, scheduler, updateRtmConversationDAO, trackerManager, updateMessageDAO, updatePartnerDAO, deleteConversationDAO, typingObservableExecutor,
                (mask & 1024) != 0 ? new CompositeDisposable() : compositeDisposable);
    }

    /**
     * Writes block-state changes to the partner table. The isBlocked value can set or clear the
     * mark, and events without a blocked user id are dropped.
     */
    final class BlockedUserListener extends Lambda implements Function1 {
        BlockedUserListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((RtmBlockedUserInMessage) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(RtmBlockedUserInMessage event) {
            if (event.getHasBlockedUserId()) {
                final String blockedUserId = event.getBlockedUserId();
                updatePartnerDAO.markAsBlocked(blockedUserId, event.isBlocked());
            }
        }
    }

    final class DeleteConversationListener extends Lambda implements Function1 {
        DeleteConversationListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((RtmDeleteConversationInMessage) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(RtmDeleteConversationInMessage event) {
            final String conversationId = event.getConversationId();
            // Events without a conversation id are ignored; otherwise the delete runs
            // synchronously inside the listener.
            if (conversationId != null) deleteConversationDAO.execute(new ConversationRequest(conversationId));
        }
    }

    final class PartnerReceivedListener extends Lambda implements Function1 {
        PartnerReceivedListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((RtmPartnerReceivedInMessage) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(RtmPartnerReceivedInMessage event) {
            // Only events carrying a message URI mark that message read and emit a tracking event,
            // and the same URI is tracked as the message id.
            if (event.getHasMessageUri()) {
                updateMessageDAO.markReadAtomic(event.getMessageUri());
                trackerManager.trackEvent((MessagingBaseEvent) RtmPartnerReceivedInMessageEvent.builder()
                        .conversationId(event.getConversationId()).status(6).messageId(event.getMessageUri())
                        .build());
            }
        }
    }

    final class PresenceListener extends Lambda implements Function1 {
        PresenceListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((RtmPresenceInMessage) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(RtmPresenceInMessage event) {
            // All three fields must be present. The jid and user id are taken from the wrapped
            // RtmInMessage, not from the presence event itself.
            if (event.getHasUserStatus() && event.getHasFromUserId() && event.getHasFromJid()) {
                updateRtmConversationDAO.execute(event.getUserStatus(), event.getRtmInMessage().getFromJid(), event.getRtmInMessage().getFromUserId());
            }
        }
    }
}
