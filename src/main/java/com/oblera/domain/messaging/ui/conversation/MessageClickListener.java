package com.oblera.domain.messaging.ui.conversation;

import kotlin.Metadata;

import com.oblera.domain.messaging.model.message.Message;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J!\u0010\u0002\u001a\u00020\u0003\"\b\b\0\u0010\u0004*\u00020\u00052\b\u0010\u0006\u001a\u0004\u0018\u0001H\u0004H&\u00a2\u0006\u0002\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/oblera/domain/messaging/ui/conversation/MessageClickListener;", "", "onMessageClicked", "", "T", "Lcom/oblera/domain/messaging/model/message/Message;", "message", "(Lcom/oblera/domain/messaging/model/message/Message;)Z", "messagingui_release"})
public interface MessageClickListener {

    boolean onMessageClicked();

    <T extends Message> boolean onMessageClicked(T message);
}
