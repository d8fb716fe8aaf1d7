package com.oblera.domain.messaging.database.dao.message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u0004\u0018\u00010\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", d2 = {"<anonymous>", "Lcom/oblera/domain/messaging/database/model/ConversationModel;", "conversationDAO", "Lcom/oblera/domain/messaging/database/dao/conversation/MessagingConversationDAO;", "invoke"})
final class UpdateMessageDAOUpdateMessagePreviewAction extends Lambda<ConversationModel>
        implements Function1<MessagingConversationDAO, ConversationModel> {
    final long $conversationId;
    final String $messagePreview;

    UpdateMessageDAOUpdateMessagePreviewAction(long j, String str) {
        super(1);
        this.$conversationId = j;
        this.$messagePreview = str;
    }

    @Override
    public final ConversationModel invoke(MessagingConversationDAO messagingConversationDAO) {
        Intrinsics.checkParameterIsNotNull(messagingConversationDAO, "conversationDAO");
        ConversationModel conversation = messagingConversationDAO.getConversation(this.$conversationId);
        if (conversation != null) {
            CharSequence conversationServerId = conversation.getConversationServerId();
            // The preview is only stored while the conversation has no server id
            if (conversationServerId == null || conversationServerId.length() == 0) {
                conversation.setLastMessagePreview(this.$messagePreview);
                messagingConversationDAO.updateConversation(conversation);
            }
        }
        return conversation;
    }
}
