package com.oblera.domain.messaging.repositories.mapper;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"API_LOCATION_MESSAGE", "", "API_TEXT_MESSAGE", "messagingagent_release"})
public final class MessageTypeMapperKt {
   public static final String API_TEXT_MESSAGE = "ApiTextMessage";
   public static final String API_LOCATION_MESSAGE = "ApiLocationMessage";
}
