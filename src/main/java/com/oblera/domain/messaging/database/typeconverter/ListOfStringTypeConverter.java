package com.oblera.domain.messaging.database.typeconverter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.List;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\u001a\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0007J\u0018\u0010\u0007\u001a\u00020\u00052\u000e\u0010\b\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004H\u0007¨\u0006\t"},
   d2 = {"Lcom/oblera/domain/messaging/database/typeconverter/ListOfStringTypeConverter;", "", "()V", "listFromString", "", "", "value", "stringFromList", "list", "messagingagent_release"}
)
public final class ListOfStringTypeConverter {
   public final List<String> listFromString(String value) {
      Type listType = (new TypeToken<List<? extends String>>() {}).getType();
      List<String> result;
      if (value != null && ((CharSequence)value).length() > 0) {
         try {
            result = (List)ListOfStringTypeConverterKt.GSON.fromJson(value, listType);
         } catch (JsonSyntaxException e) {
            Timber.e((Throwable)e, "JsonSyntaxException with: " + value);
            result = CollectionsKt.emptyList();
         }
      } else {
         result = CollectionsKt.emptyList();
      }

      return result;
   }

   public final String stringFromList(List<String> list) {
      String result;
      if (list != null) {
         String json = ListOfStringTypeConverterKt.GSON.toJson(list);
         result = json != null ? json : "[]";
      } else {
         result = "[]";
      }

      return result;
   }
}
