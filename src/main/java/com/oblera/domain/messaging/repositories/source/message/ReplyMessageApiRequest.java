package com.oblera.domain.messaging.repositories.source.message;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper;

import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u000b\u0018\u00002\u00020\u0001B\u0019\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006BI\b\u0002\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u0012\u000e\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n\u0012\u0006\u0010\f\u001a\u00020\b\u0012\u0014\u0010\r\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\b\u0018\u00010\u000e\u0012\b\u0010\u000f\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\u0010R\u0019\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R\u0013\u0010\u000f\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0013\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0014R\u0011\u0010\f\u001a\u00020\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0014R\u001f\u0010\r\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\b\u0018\u00010\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018\u00a8\u0006\u0019", d2 = {"Lcom/oblera/domain/messaging/repositories/source/message/ReplyMessageApiRequest;", "", "message", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "mapper", "Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeMapper;", "(Lcom/oblera/domain/messaging/database/model/MessageModel;Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeMapper;)V", "text", "", "attachments", "", "Lcom/oblera/domain/messaging/repositories/source/message/MessageAttachmentApiRequest;", "type", "typeAttributes", "", "clientMessageId", "(Ljava/lang/String;Ljava/util/List;Ljava/lang/String;Ljava/util/Map;Ljava/lang/String;)V", "getAttachments", "()Ljava/util/List;", "getClientMessageId", "()Ljava/lang/String;", "getText", "getType", "getTypeAttributes", "()Ljava/util/Map;", "messagingagent_release"})
public final class ReplyMessageApiRequest {
    private final String clientMessageId;
    private final String text;
    private final List<MessageAttachmentApiRequest> attachments;
    private final String type;
    private final Map<String, String> typeAttributes;

    public final String getText() {
        return this.text;
    }

    public final List<MessageAttachmentApiRequest> getAttachments() {
        return this.attachments;
    }

    public final String getType() {
        return this.type;
    }

    public final Map<String, String> getTypeAttributes() {
        return this.typeAttributes;
    }

    public final String getClientMessageId() {
        return this.clientMessageId;
    }

    // Runs the argument checks before the delegating constructor call.
    private static MessageModel requireArguments(MessageModel message, MessageTypeMapper mapper) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(mapper, "mapper");
        return message;
    }

    private static List<MessageAttachmentApiRequest> attachmentsOf(MessageModel message) {
        AttachmentEmbeddedModel attachment = message.getAttachment();
        if (attachment == null) {
            return null;
        }
        String remotePath = attachment.getRemotePath();
        String contentType = attachment.getContentType();
        return (remotePath == null || contentType == null) ? null : CollectionsKt.listOf(new MessageAttachmentApiRequest(remotePath, contentType));
    }

    private static Map<String, String> typeAttributesOf(MessageModel message) {
        Map<String, String> typeAttributes = message.getTypeAttributes();
        if (typeAttributes == null || typeAttributes.isEmpty()) {
            return null;
        }
        return message.getTypeAttributes();
    }

    private ReplyMessageApiRequest(String text, List<MessageAttachmentApiRequest> attachments, String type, Map<String, String> typeAttributes, String clientMessageId) {
        this.text = text;
        this.attachments = attachments;
        this.type = type;
        this.typeAttributes = typeAttributes;
        this.clientMessageId = clientMessageId;
    }

    // Bit 2 of the mask selects a default MessageTypeMapper.
    public ReplyMessageApiRequest(MessageModel message, MessageTypeMapper mapper, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? new MessageTypeMapper() : mapper);
    }

    public ReplyMessageApiRequest(MessageModel message, MessageTypeMapper mapper) {
        this(requireArguments(message, mapper).getText(), attachmentsOf(message), mapper.executeInternalToServer(message.getType()), typeAttributesOf(message), message.getClientId());
    }
}
