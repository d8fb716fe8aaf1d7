package com.oblera.domain.messaging.utils;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.base.Function;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0D\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0011\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\u0002\b\u0004\u001a\u001f\u0010\0\u001a\u00020\u00012\u0012\u0010\u0002\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003\"\u00020\u0004\u00a2\u0006\u0002\u0010\u0005\u001a\u001f\u0010\u0006\u001a\u00020\u00072\u0012\u0010\b\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00040\u0003\"\u00020\u0004\u00a2\u0006\u0002\u0010\t\u001a7\u0010\n\u001a\u0004\u0018\u0001H\u000b\"\u0004\b\0\u0010\f\"\u0004\b\u0001\u0010\u000b2\b\u0010\r\u001a\u0004\u0018\u0001H\f2\u0012\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u0002H\f\u0012\u0004\u0012\u0002H\u000b0\u000f\u00a2\u0006\u0002\u0010\u0010\u001a0\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\f0\u00120\u0012\"\u0004\b\0\u0010\f2\u000e\u0010\u0013\u001a\n\u0012\u0004\u0012\u0002H\f\u0018\u00010\u00122\u0006\u0010\u0014\u001a\u00020\u0001\u001a\u0016\u0010\u0015\u001a\u00020\u0016*\u0004\u0018\u00010\u00042\b\u0010\u0017\u001a\u0004\u0018\u00010\u0004\u001a\u0016\u0010\u0018\u001a\u00020\u0016*\u0004\u0018\u00010\u00042\b\u0010\u0017\u001a\u0004\u0018\u00010\u0004\u001a1\u0010\u0019\u001a\u00020\u0001\"\u0004\b\0\u0010\f*\u0004\u0018\u0001H\f2\b\u0010\u0017\u001a\u0004\u0018\u0001H\f2\u000e\u0010\u001a\u001a\n\u0012\u0006\b\0\u0012\u0002H\f0\u001b\u00a2\u0006\u0002\u0010\u001c\u001a\f\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u0004\u001a\u001f\u0010\u001d\u001a\u0002H\f\"\u0004\b\0\u0010\f*\u0004\u0018\u0001H\f2\u0006\u0010\u001e\u001a\u0002H\f\u00a2\u0006\u0002\u0010\u001f\u001a=\u0010\u001d\u001a\u0004\u0018\u0001H\u000b\"\u0004\b\0\u0010\f\"\u0004\b\u0001\u0010\u000b*\u0004\u0018\u0001H\f2\u0012\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u0002H\f\u0012\u0004\u0012\u0002H\u000b0\u000f2\b\u0010\u001e\u001a\u0004\u0018\u0001H\u000b\u00a2\u0006\u0002\u0010 \u001a\u0017\u0010!\u001a\u0002H\f\"\u0004\b\0\u0010\f*\u0004\u0018\u0001H\f\u00a2\u0006\u0002\u0010\"\u001a\u001f\u0010!\u001a\u0002H\f\"\u0004\b\0\u0010\f*\u0004\u0018\u0001H\f2\u0006\u0010#\u001a\u00020$\u00a2\u0006\u0002\u0010%\u001a\f\u0010&\u001a\u00020$*\u0004\u0018\u00010\u0004\u001a\u0014\u0010&\u001a\u00020$*\u0004\u0018\u00010\u00042\u0006\u0010'\u001a\u00020$\u00a8\u0006("},
   d2 = {"hashCode", "", "values", "", "", "([Ljava/lang/Object;)I", "noOp", "", "o", "([Ljava/lang/Object;)V", "orNull", "R", "T", "value", "function", "Lcom/oblera/domain/messaging/base/Function;", "(Ljava/lang/Object;Lcom/oblera/domain/messaging/base/Function;)Ljava/lang/Object;", "partition", "", "list", "size", "areEquals", "", "b", "areNotEquals", "compare", "c", "Ljava/util/Comparator;", "(Ljava/lang/Object;Ljava/lang/Object;Ljava/util/Comparator;)I", "orElse", "defaultValue", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", "(Ljava/lang/Object;Lcom/oblera/domain/messaging/base/Function;Ljava/lang/Object;)Ljava/lang/Object;", "requireNonNull", "(Ljava/lang/Object;)Ljava/lang/Object;", "message", "", "(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/Object;", "toString", "nullDefault", "messagingagent_release"}
)
public final class ObjectsUtilsKt {
   public static final boolean areEquals(Object value, Object other) {
      return Intrinsics.areEqual(value, other);
   }

   public static final boolean areNotEquals(Object value, Object other) {
      return !areEquals(value, other);
   }

   public static final int hashCode(Object value) {
      return value != null?value.hashCode():0;
   }

   public static final int hashCode(Object... values) {
      return Arrays.hashCode(values);
   }

   public static final String toString(Object value) {
      String result;
      if(value != null) {
         String text = value.toString();
         if(text != null) {
            result = text;
            return result;
         }
      }

      result = "null";
      return result;
   }

   public static final String toString(Object value, String nullDefault) {
      String result;
      if(value != null) {
         String text = value.toString();
         if(text != null) {
            result = text;
            return result;
         }
      }

      result = nullDefault;
      return result;
   }

   public static final <T> int compare(T value, T other, Comparator<? super T> c) {
      return value == other?0:c.compare(value, other);
   }

   public static final <T> T requireNonNull(T value) {
      if(value == null) {
         throw new NullPointerException("obj == null");
      } else {
         return value;
      }
   }

   public static final <T> T requireNonNull(T value, String message) {
      if(value == null) {
         throw new NullPointerException(message);
      } else {
         return value;
      }
   }

   public static final <T, R> R orElse(T value, Function<T, R> function, R defaultValue) {
      Object result;
      if(value != null) {
         R mapped = function.apply(value);
         if(mapped != null) {
            result = mapped;
            return (R)result;
         }
      }

      result = defaultValue;
      return (R)result;
   }

   public static final <T> T orElse(T value, T defaultValue) {
      return value != null?value:defaultValue;
   }

   public static final <T, R> R orNull(T value, Function<T, R> function) {
      return orElse(value, function, null);
   }

   // A null or empty list yields an empty list of chunks.
   public static final <T> List<List<T>> partition(List<? extends T> list, int size) {
      return (List)(list == null || list.isEmpty()?CollectionsKt.emptyList():(List)(new Partition(list, size)));
   }

   // Intentionally empty.
   public static final void noOp(Object... o) {
   }
}
