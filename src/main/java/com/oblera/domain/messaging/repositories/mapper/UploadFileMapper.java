package com.oblera.domain.messaging.repositories.mapper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.database.model.AttachmentEmbeddedModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO;

import io.reactivex.functions.BiFunction;

import java.io.File;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u0014\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u0003H\u0016\u00a8\u0006\b", d2 = {"Lcom/oblera/domain/messaging/repositories/mapper/UploadFileMapper;", "Lio/reactivex/functions/BiFunction;", "Lcom/oblera/domain/messaging/repositories/model/dto/AttachmentDTO;", "Lcom/oblera/domain/messaging/database/model/MessageModel;", "()V", "apply", "attachmentDTO", "message", "messagingagent_release"})
public final class UploadFileMapper implements BiFunction<AttachmentDTO, MessageModel, MessageModel> {
   @Override
   public MessageModel apply(AttachmentDTO attachmentDTO, MessageModel message) {
      Intrinsics.checkParameterIsNotNull(attachmentDTO, "attachmentDTO");
      Intrinsics.checkParameterIsNotNull(message, "message");
      AttachmentEmbeddedModel attachmentEmbeddedModel;
      if(message.hasAttachment()) {
         attachmentEmbeddedModel = message.getAttachment();
         if(attachmentEmbeddedModel == null) {
            Intrinsics.throwNpe();
         }
      } else {
         attachmentEmbeddedModel = new AttachmentEmbeddedModel();
         message.setAttachment(attachmentEmbeddedModel);
      }

      File file = attachmentDTO.getFile();
      if(file != null) {
         attachmentEmbeddedModel.configureFile(file);
      }

      String remotePath = attachmentDTO.getRemotePath();
      if(remotePath != null) {
         attachmentEmbeddedModel.setRemotePath(remotePath);
      }

      String contentType = attachmentDTO.getContentType();
      if(contentType != null) {
         attachmentEmbeddedModel.setContentType(contentType);
      }

      return message;
   }
}
