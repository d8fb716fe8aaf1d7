package com.oblera.domain.messaging.repositories.mapper;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.model.MessageTemplate;
import com.oblera.domain.messaging.repositories.model.api.MessageTemplateApiResult;
import com.oblera.domain.messaging.repositories.model.api.MessageTemplateListApiResult;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u001a\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0003\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u00040\u0001B\r\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u001e\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\n\u001a\u00020\u00022\u0006\u0010\u000b\u001a\u00020\u0003H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f", d2 = {"Lcom/oblera/domain/messaging/repositories/mapper/MessageTemplateListApiMapper;", "Lio/reactivex/functions/BiFunction;", "Lcom/oblera/domain/messaging/repositories/model/api/MessageTemplateListApiResult;", "", "", "Lcom/oblera/domain/messaging/model/MessageTemplate;", "messageTemplateTypeApiMapper", "Lcom/oblera/domain/messaging/repositories/mapper/MessageTemplateTypeApiMapper;", "(Lcom/oblera/domain/messaging/repositories/mapper/MessageTemplateTypeApiMapper;)V", "apply", "messageTemplateApiResult", "analyzedMessageId", "messagingagent_release"})
public final class MessageTemplateListApiMapper implements BiFunction<MessageTemplateListApiResult, String, List<? extends MessageTemplate>> {
   private final MessageTemplateTypeApiMapper messageTemplateTypeApiMapper;

   @Override
   public List<MessageTemplate> apply(MessageTemplateListApiResult messageTemplateApiResult, String analyzedMessageId) {
      Intrinsics.checkParameterIsNotNull(messageTemplateApiResult, "messageTemplateApiResult");
      Intrinsics.checkParameterIsNotNull(analyzedMessageId, "analyzedMessageId");
      List<MessageTemplateApiResult> messageTemplates = messageTemplateApiResult.getResults();
      List templates;
      if(messageTemplates != null) {
         Iterable iterable = (Iterable)messageTemplates;
         Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
         int position = 0;
         int index = 0;
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            int currentIndex = index++;
            if(currentIndex < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            MessageTemplateApiResult it = (MessageTemplateApiResult)item;
            MessageTemplate messageTemplate = new MessageTemplate(it.getId(), it.getText(), this.messageTemplateTypeApiMapper.execute(it.getType()), it.getTrackingData(), analyzedMessageId, position++);
            destination.add(messageTemplate);
         }

         templates = (List)destination;
      } else {
         templates = CollectionsKt.emptyList();
      }

      List result = templates;
      return result;
   }

   public MessageTemplateListApiMapper(MessageTemplateTypeApiMapper messageTemplateTypeApiMapper) {
      super();
      Intrinsics.checkParameterIsNotNull(messageTemplateTypeApiMapper, "messageTemplateTypeApiMapper");
      this.messageTemplateTypeApiMapper = messageTemplateTypeApiMapper;
   }
}
