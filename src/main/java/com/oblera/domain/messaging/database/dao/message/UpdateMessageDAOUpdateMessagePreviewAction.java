package com.oblera.domain.messaging.database.dao.message;

import c.f.a.b_2;
import c.f.b.k;
import c.f.b.l;
import c.n;

import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;

@n(a = {1, 1, 15}, b = "\0\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u0004\u0018\u00010\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004", c = {"<anonymous>", "Lcom/oblera/domain/messaging/database/model/ConversationModel;", "conversationDAO", "Lcom/oblera/domain/messaging/database/dao/conversation/MessagingConversationDAO;", "invoke"})
final class UpdateMessageDAOUpdateMessagePreviewAction extends l<ConversationModel>
        implements b_2<MessagingConversationDAO, ConversationModel> {
    final long $conversationId;
    final String $messagePreview;

    UpdateMessageDAOUpdateMessagePreviewAction(long j, String str) {
        super(1);
        this.$conversationId = j;
        this.$messagePreview = str;
    }

    @Override
    public final ConversationModel invoke(MessagingConversationDAO messagingConversationDAO) {
        k.b(messagingConversationDAO, "conversationDAO");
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
