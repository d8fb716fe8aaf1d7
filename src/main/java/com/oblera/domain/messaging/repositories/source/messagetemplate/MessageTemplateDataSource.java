/*
 * Declares a data source for message templates that can also close a session through CloseSession.
 * DefaultImpls gives static fallback bodies that implementations can call: the template lookup
 * yields an empty stream, closing forwards to CloseSession's default, and populating only checks
 * its arguments.
 */
package com.oblera.domain.messaging.repositories.source.messagetemplate;

import com.oblera.domain.messaging.model.MessageTemplate;
import com.oblera.domain.messaging.model.MessageTemplateRequest;
import com.oblera.domain.messaging.usecases.CloseSession;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface MessageTemplateDataSource extends CloseSession {
    void populateMessageTemplateList(List<MessageTemplate> messageTemplateList, String conversationId);

    Observable<List<MessageTemplate>> getMessageTemplateList(String userId, MessageTemplateRequest messageTemplateRequest);

    // Default behaviour shared by implementations of this interface.
    public static final class DefaultImpls {
        /**
         * Returns an Observable that completes without emitting any list, so subscribers get no
         * templates and no error.
         */
        public static Observable<List<MessageTemplate>> getMessageTemplateList(MessageTemplateDataSource source, String userId, MessageTemplateRequest messageTemplateRequest) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intrinsics.checkParameterIsNotNull(messageTemplateRequest, "messageTemplateRequest");
            Observable<List<MessageTemplate>> messageTemplates = Observable.empty();
            Intrinsics.checkExpressionValueIsNotNull(messageTemplates, "Observable.empty()");
            return messageTemplates;
        }

        /**
         * Passes the source to CloseSession's default, so any behaviour there applies here too.
         */
        public static void closeSession(MessageTemplateDataSource source) {
            CloseSession.DefaultImpls.closeSession((CloseSession) source);
        }

        /**
         * Only rejects null arguments; the list and conversation are left untouched.
         */
        public static void populateMessageTemplateList(MessageTemplateDataSource source, List<MessageTemplate> messageTemplateList, String conversationId) {
            Intrinsics.checkParameterIsNotNull(messageTemplateList, "messageTemplateList");
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        }
    }
}
