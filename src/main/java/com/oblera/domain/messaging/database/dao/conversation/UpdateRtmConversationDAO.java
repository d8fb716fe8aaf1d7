/*
 * Updates a conversation's real-time status and jid in storage, and clears stale typing state for
 * a conversation. Each method hands a lambda to one of two injected handlers, which supplies the
 * conversation DAO. The void paths go through the atomic handler and return nothing. The reactive
 * path goes through the single handler and emits the updated conversation. Both status-update
 * paths rely on ConfigureRealTime to build the new real-time value.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.action.ConfigureRealTime;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class UpdateRtmConversationDAO {
    private final ConfigureRealTime configureRealTime;
    private final AtomicDatabaseHandler atomicDatabaseHandler;
    private final SingleDatabaseHandler singleDatabaseHandler;

    public UpdateRtmConversationDAO(AtomicDatabaseHandler atomicDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler, ConfigureRealTime configureRealTime) {
        this.atomicDatabaseHandler = atomicDatabaseHandler;
        this.singleDatabaseHandler = singleDatabaseHandler;
        this.configureRealTime = configureRealTime;
    }

    /**
     * Does nothing when the status or partnerId is empty. The jid is passed on unchecked, and the
     * Integer the DAO returns is discarded.
     */
    public final void execute(String realTimeStatus, String realTimeJid, String partnerId) {
        if (realTimeStatus.length() > 0 && partnerId.length() > 0) {
            this.atomicDatabaseHandler.executeConversation(
                    (Function1<MessagingConversationDAO, Integer>) it ->
                            it.updateRtmStatus(realTimeStatus, realTimeJid, partnerId, this.configureRealTime));
        }
    }

    /**
     * The status needs only a non-zero length, so " " passes. partnerId must be non-blank, and
     * itemId must be non-null and non-blank. For example, partnerId "  " yields an empty Optional
     * without touching the database.
     */
    public final Single<Optional<ConversationModel>> executeSingle(String realTimeStatus, String realTimeJid, String partnerId, String itemId) {
        if (realTimeStatus.length() > 0 && !StringsKt.isBlank(partnerId)
                && !(itemId == null || StringsKt.isBlank(itemId))) {
            return this.singleDatabaseHandler.executeConversation(
                    (Function1<MessagingConversationDAO, ConversationModel>) dao -> {
                        // The real-time value must be set before updateConversation, or the stored
                        // row keeps its old state. The handler wraps the returned model into the
                        // Optional.
                        ConversationModel conversation = dao.getConversationByItemIdAndPartnerId$messagingagent_release(itemId, partnerId);
                        conversation.setRealTime(this.configureRealTime.execute(conversation, realTimeStatus, realTimeJid));
                        dao.updateConversation(conversation);
                        return conversation;
                    });
        }
        // This is the result for rejected input.
        return Single.just(MessagingExtensionsKt.emptyOptional());
    }

    public final void invalidateStaleTyping(String conversationId) {
        this.atomicDatabaseHandler.executeConversationConsumer(
                (Function1<MessagingConversationDAO, Unit>) dao -> {
                    // Because the check sits inside the lambda, a null id fails only when the
                    // handler runs it, not when this method is called.
                    if (conversationId == null) {
                        throw new NullPointerException();
                    }
                    dao.invalidateStaleTyping(conversationId);
                    return Unit.INSTANCE;
                });
    }
}
