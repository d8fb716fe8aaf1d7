package com.oblera.domain.messaging.repositories.mapper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.action.GetTimestampFromUUID;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult;
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult;
import com.oblera.domain.messaging.utils.DateFormatUtilKt;

import io.reactivex.functions.BiFunction;

import java.util.Date;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u0014\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0001B\u001d\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0018\u0010\u000b\u001a\u00020\u00032\u0006\u0010\f\u001a\u00020\u00022\u0006\u0010\r\u001a\u00020\u0003H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Lcom/oblera/domain/messaging/repositories/mapper/MessageApiMapper;", "Lio/reactivex/functions/BiFunction;", "Lcom/oblera/domain/messaging/repositories/model/api/MessageApiResult;", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "messageTypeApiMapper", "Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeApiMapper;", "attachmentApiMapper", "Lcom/oblera/domain/messaging/repositories/mapper/AttachmentApiMapper;", "timestampFromUUID", "Lcom/oblera/domain/messaging/action/GetTimestampFromUUID;", "(Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeApiMapper;Lcom/oblera/domain/messaging/repositories/mapper/AttachmentApiMapper;Lcom/oblera/domain/messaging/action/GetTimestampFromUUID;)V", "apply", "messageApiResult", "messageModel", "messagingagent_release"})
public final class MessageApiMapper implements BiFunction<MessageApiResult, MessageModel, MessageModel> {
   private final MessageTypeApiMapper messageTypeApiMapper;
   private final AttachmentApiMapper attachmentApiMapper;
   private final GetTimestampFromUUID timestampFromUUID;

   @Override
   public MessageModel apply(MessageApiResult messageApiResult, MessageModel messageModel) {
      Intrinsics.checkParameterIsNotNull(messageApiResult, "messageApiResult");
      Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
      String messageServerId = messageApiResult.getId();
      Date date = DateFormatUtilKt.getDate(messageApiResult.getDate());
      boolean directionIn = messageApiResult.isDirectionIn();
      Boolean readFlag = messageApiResult.isPartnerRead();
      boolean isPartnerRead = readFlag != null?((Boolean)readFlag).booleanValue():false;
      readFlag = messageApiResult.isRead();
      boolean isRead = readFlag != null?((Boolean)readFlag).booleanValue():false;
      String trackingId = messageApiResult.getText();
      Map<String, String> typeAttributes = messageApiResult.getTypeAttributes();
      List<AttachmentApiResult> attachments = messageApiResult.getAttachments();
      messageModel.setMessageServerId(messageServerId);
      if(((CharSequence)messageServerId).length() > 0) {
         messageModel.setTimestampFromMessageServerId(this.timestampFromUUID.execute(messageServerId));
      }

      if(date != null) {
         messageModel.setSendDate(date);
      }

      messageModel.setDirectionIn(directionIn);
      messageModel.setTypeAttributes(typeAttributes);
      if(trackingId != null) {
         messageModel.setText(trackingId);
      }

      messageModel.updateStatusReadOrComplete(directionIn?isRead:isPartnerRead);
      AttachmentApiResult attachmentApiResult = null;
      if(attachments != null && true ^ attachments.isEmpty()) {
         attachmentApiResult = (AttachmentApiResult)attachments.get(0);
      }

      if(attachmentApiResult != null) {
         messageModel.setAttachment(this.attachmentApiMapper.apply(messageModel, attachmentApiResult));
      }

      messageModel.setType(this.messageTypeApiMapper.execute(attachmentApiResult, messageApiResult));
      return messageModel;
   }

   public MessageApiMapper(MessageTypeApiMapper messageTypeApiMapper, AttachmentApiMapper attachmentApiMapper, GetTimestampFromUUID timestampFromUUID) {
      super();
      Intrinsics.checkParameterIsNotNull(messageTypeApiMapper, "messageTypeApiMapper");
      Intrinsics.checkParameterIsNotNull(attachmentApiMapper, "attachmentApiMapper");
      Intrinsics.checkParameterIsNotNull(timestampFromUUID, "timestampFromUUID");
      this.messageTypeApiMapper = messageTypeApiMapper;
      this.attachmentApiMapper = attachmentApiMapper;
      this.timestampFromUUID = timestampFromUUID;
   }
}
