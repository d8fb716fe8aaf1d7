package com.oblera.domain.messaging.database.dao.message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

import com.oblera.domain.messaging.database.model.MessageModel;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "", "dao", "Lcom/oblera/domain/messaging/database/dao/message/MessagingMessageDAO;", "invoke"})
final class UpdateMessageDAOMarkFailedAction extends Lambda implements Function1 {
    final MessageModel $messageModel;

    UpdateMessageDAOMarkFailedAction(MessageModel messageModel) {
        super(1);
        this.$messageModel = messageModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(invoke((MessagingMessageDAO) obj));
    }

    public final boolean invoke(MessagingMessageDAO messagingMessageDAO) {
        Intrinsics.checkParameterIsNotNull(messagingMessageDAO, "dao");
        return messagingMessageDAO.updateMessageStatus(this.$messageModel.getId(), -1) > 0;
    }
}
