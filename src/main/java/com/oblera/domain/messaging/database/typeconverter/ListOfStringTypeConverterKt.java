package com.oblera.domain.messaging.database.typeconverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u0000\n\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\"\u0016\u0010\u0000\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0003"},
   d2 = {"GSON", "Lcom/google/gson/Gson;", "kotlin.jvm.PlatformType", "messagingagent_release"}
)
public final class ListOfStringTypeConverterKt {
   static final Gson GSON = (new GsonBuilder()).registerTypeAdapterFactory((TypeAdapterFactory)MessagingGsonAdapterFactory.create()).create();
}
