package com.oblera.domain.messaging.repositories.mapper;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0004\u00a8\u0006\u0006", d2 = {"Lcom/oblera/domain/messaging/repositories/mapper/MessageTypeMapper;", "", "()V", "executeInternalToServer", "", "type", "messagingagent_release"})
public final class MessageTypeMapper {
   public final String executeInternalToServer(String type) {
      Intrinsics.checkParameterIsNotNull(type, "type");
      String serverType;
      switch(type) {
      case "LOCATION":
         serverType = "ApiLocationMessage";
         return serverType;
      case "TEXT":
         serverType = "ApiTextMessage";
         return serverType;
      case "FILE":
         serverType = "ApiTextMessage";
         return serverType;
      case "IMAGE":
         serverType = "ApiTextMessage";
         return serverType;
      default:
         break;
      }

      serverType = type;
      return serverType;
   }
}
