package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationMessageApiRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\r\u0012\u0006\u0010\u0004\u001a\u00020\u0005¢\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\u0002H\u0016J\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\r"},
   d2 = {"Lcom/oblera/domain/messaging/model/CreateConversationRequestMapper;", "Lio/reactivex/functions/Function;", "Lcom/oblera/domain/messaging/repositories/model/dto/CreateConversationDTO;", "Lcom/oblera/domain/messaging/repositories/source/inbox/request/CreateConversationRequest;", "messageTypeMapper", "Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeMapper;", "(Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeMapper;)V", "apply", "createConversationDTO", "generateMessage", "Lcom/oblera/domain/messaging/repositories/source/inbox/request/CreateConversationMessageApiRequest;", "messageModel", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "messagingagent_release"}
)
public final class CreateConversationRequestMapper implements Function<CreateConversationDTO, CreateConversationRequest> {
   private final MessageTypeMapper messageTypeMapper;

   public CreateConversationRequest apply(CreateConversationDTO createConversationDTO) {
      Intrinsics.checkParameterIsNotNull(createConversationDTO, "createConversationDTO");
      String itemId = createConversationDTO.itemId();
      Intrinsics.checkExpressionValueIsNotNull(itemId, "createConversationDTO.itemId()");
      String itemType = createConversationDTO.itemType();
      Intrinsics.checkExpressionValueIsNotNull(itemType, "createConversationDTO.itemType()");
      String partnerId = createConversationDTO.partnerId();
      Intrinsics.checkExpressionValueIsNotNull(partnerId, "createConversationDTO.partnerId()");
      String subject = createConversationDTO.subject();
      MessageModel messageModel = createConversationDTO.message();
      Intrinsics.checkExpressionValueIsNotNull(messageModel, "createConversationDTO.message()");
      CreateConversationMessageApiRequest apiMessage = this.generateMessage(messageModel);
      return new CreateConversationRequest(itemId, itemType, partnerId, subject, apiMessage);
   }

   private final CreateConversationMessageApiRequest generateMessage(MessageModel messageModel) {
      String type = this.messageTypeMapper.executeInternalToServer(messageModel.getType());
      String clientId = messageModel.getClientId();
      if (clientId == null) {
         Intrinsics.throwNpe();
      }

      String text = messageModel.getText();
      Map<String, String> typeAttributes = messageModel.getTypeAttributes();
      AttachmentEmbeddedModel attachment = messageModel.getAttachment();
      String attachmentData = attachment != null ? attachment.getRemotePath() : null;
      attachment = messageModel.getAttachment();
      String contentType = attachment != null ? attachment.getContentType() : null;
      return new CreateConversationMessageApiRequest(type, clientId, text, typeAttributes, attachmentData, contentType);
   }

   public CreateConversationRequestMapper(MessageTypeMapper messageTypeMapper) {
      Intrinsics.checkParameterIsNotNull(messageTypeMapper, "messageTypeMapper");
      this.messageTypeMapper = messageTypeMapper;
   }
}
