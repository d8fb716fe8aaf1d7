package com.oblera.domain.messaging.repositories.mapper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult;
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

@Metadata(mv = {1, 1, 15}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeApiMapper;", "", "contentTypeProvider", "Lcom/oblera/domain/messaging/attachment/ContentTypeProvider;", "(Lcom/oblera/domain/messaging/attachment/ContentTypeProvider;)V", "execute", "", "attachmentApiResult", "Lcom/oblera/domain/messaging/repositories/model/api/AttachmentApiResult;", "messageApiResult", "Lcom/oblera/domain/messaging/repositories/model/api/MessageApiResult;", "messagingagent_release"})
public final class MessageTypeApiMapper {
   private final ContentTypeProvider contentTypeProvider;

   public final String execute(AttachmentApiResult attachmentApiResult, MessageApiResult messageApiResult) {
      boolean hasAttachment = MessagingExtensionsKt.isNotNull(attachmentApiResult);
      String type = "TEXT";
      if((!hasAttachment || !MessagingExtensionsKt.isNull(messageApiResult)) && messageApiResult != null) {
         String apiType = messageApiResult.getType();
         if(apiType != null) {
            if(((CharSequence)apiType).length() != 0 && !Intrinsics.areEqual(apiType, "ApiTextMessage")) {
               if(Intrinsics.areEqual(apiType, "ApiLocationMessage")) {
                  type = "LOCATION";
               } else if(Intrinsics.areEqual(apiType, "ApiIntegrationMessage")) {
                  type = "INTEGRATION";
               } else if(Intrinsics.areEqual(apiType, "ApiSystemMessage")) {
                  type = "SYSTEM";
               }
            } else if(!MessagingExtensionsKt.isNull(attachmentApiResult)) {
               // Empty or plain text messages carrying an attachment are typed by its content
               type = this.contentTypeProvider.isImage(attachmentApiResult != null?attachmentApiResult.getContentType():null)?"IMAGE":"FILE";
            }
         }
      }
      return type;
   }

   public MessageTypeApiMapper(ContentTypeProvider contentTypeProvider) {
      super();
      Intrinsics.checkParameterIsNotNull(contentTypeProvider, "contentTypeProvider");
      this.contentTypeProvider = contentTypeProvider;
   }
}
