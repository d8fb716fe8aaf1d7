/*
 * Turns JSON text into String-to-String maps and back, using one Gson with the messaging adapter
 * factory that both static methods share. Reading falls back to a new empty HashMap when the text
 * is empty or malformed, so callers get a map instead of an exception.
 */
package com.oblera.domain.messaging.database.typeconverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;
import com.oblera.domain.messaging.utils.ObjectsUtilsKt;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapTypeConverter {
   private static final Gson GSON;

   public static Map<String, String> mapFromString(String value) {
      Map<String, String> result;
      if (MessagingExtensionsKt.isNotEmpty(value)) {
         Type listType = (new TypeToken<Map<String, String>>() {}).getType();

         try {
            result = (Map)GSON.fromJson(value, listType);
            return result;
         } catch (JsonSyntaxException e) {
         }
      }

      // Reached both for empty input and after a JsonSyntaxException is swallowed, so each such
      // call returns a fresh, mutable, empty map.
      result = new HashMap<>();
      return result;
   }

   public static String stringFromMap(Map<String, String> list) {
      String json = (String)ObjectsUtilsKt.orNull(list, GSON::toJson);
      return json;
   }

   static {
      GSON = (new GsonBuilder()).registerTypeAdapterFactory(MessagingGsonAdapterFactory.create()).create();
   }
}
