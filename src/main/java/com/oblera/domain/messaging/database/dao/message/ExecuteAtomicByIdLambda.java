package com.oblera.domain.messaging.database.dao.message;

import com.oblera.domain.messaging.database.model.MessageModel;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(a = {1, 1, 15}, b = "\0\u0012\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\u0006\u0010\u0003\u001a\u00020\u0004H\n\u00a2\u0006\u0002\b\u0005", c = {"<anonymous>", "", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "dao", "Lcom/oblera/domain/messaging/database/dao/message/MessagingMessageDAO;", "invoke"})
final class ExecuteAtomicByIdLambda extends Lambda<List<MessageModel>> implements Function1<MessagingMessageDAO, List<MessageModel>> {
    final long $conversationId;

    public final List<MessageModel> invoke(MessagingMessageDAO dao) {
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        return dao.getMessagesFromConversationId(this.$conversationId);
    }

    ExecuteAtomicByIdLambda(long j) {
        super(1);
        this.$conversationId = j;
    }
}
