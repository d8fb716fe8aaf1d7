package com.oblera.domain.messaging.ui.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

/**
 * POJO that models all elements that a Messaging Notification has.
 */
@Metadata(
   mv = {1, 1, 15},
   d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0010\b\n\0\n\u0002\u0010\u000b\n\u0002\b\u000f\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0007\u0018\0 $2\u00020\u0001:\u0001$B%\b\u0016\u0012\u0012\u0010\u0002\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00040\u0003\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0002\u0010\u0006Bi\u0012\n\b\u0002\u0010\u0007\u001a\u0004\u0018\u00010\u0004\u0012\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0004\u0012\n\b\u0002\u0010\t\u001a\u0004\u0018\u00010\u0004\u0012\n\b\u0002\u0010\n\u001a\u0004\u0018\u00010\u0004\u0012\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\u0004\u0012\n\b\u0002\u0010\f\u001a\u0004\u0018\u00010\u0004\u0012\u0006\u0010\r\u001a\u00020\u000e\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0004\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\u0002\u0010\u0011J\t\u0010\u001e\u001a\u00020\u000eH\u00d6\u0001J\u0019\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020\u000eH\u00d6\u0001R\u0013\u0010\f\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0013\u0010\u000b\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0013R\u0013\u0010\b\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0013R\u0011\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u0013\u0010\u0007\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0013R\u0013\u0010\n\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0013R\u0013\u0010\u0005\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u0013R\u0011\u0010\r\u001a\u00020\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001cR\u0013\u0010\t\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u0013\u00a8\u0006%"},
   d2 = {"Lcom/oblera/domain/messaging/ui/notification/model/MessagingNotification;", "Landroid/os/Parcelable;", "data", "", "", "notificationId", "(Ljava/util/Map;Ljava/lang/String;)V", "message", "fromUserName", "toUserId", "messageId", "conversationId", "adSubject", "numberOfAttachments", "", "hasAttachments", "", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Z)V", "getAdSubject", "()Ljava/lang/String;", "getConversationId", "getFromUserName", "getHasAttachments", "()Z", "getMessage", "getMessageId", "getNotificationId", "getNumberOfAttachments", "()I", "getToUserId", "describeContents", "writeToParcel", "", "parcel", "Landroid/os/Parcel;", "flags", "Companion", "messagingui_release"}
)
public final class MessagingNotification implements Parcelable {
   private final String message;
   private final String fromUserName;
   private final String toUserId;
   private final String messageId;
   private final String conversationId;
   private final String adSubject;
   private final int numberOfAttachments;
   private final String notificationId;
   private final boolean hasAttachments;
   public static final Parcelable.Creator CREATOR = new Creator();
   public static final MessagingNotification.Companion Companion = new MessagingNotification.Companion((DefaultConstructorMarker)null);

   public MessagingNotification(String message, String fromUserName, String toUserId, String messageId, String conversationId, String adSubject, int numberOfAttachments, String notificationId, boolean hasAttachments) {
      this.message = message;
      this.fromUserName = fromUserName;
      this.toUserId = toUserId;
      this.messageId = messageId;
      this.conversationId = conversationId;
      this.adSubject = adSubject;
      this.numberOfAttachments = numberOfAttachments;
      this.notificationId = notificationId;
      this.hasAttachments = hasAttachments;
   }

   // Default-arguments constructor: each set bit in mask replaces the matching String parameter with null.
   public MessagingNotification(String message, String fromUserName, String toUserId, String messageId, String conversationId, String adSubject, int numberOfAttachments, String notificationId, boolean hasAttachments, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? (String)null : message,
              (mask & 2) != 0 ? (String)null : fromUserName,
              (mask & 4) != 0 ? (String)null : toUserId,
              (mask & 8) != 0 ? (String)null : messageId,
              (mask & 16) != 0 ? (String)null : conversationId,
              (mask & 32) != 0 ? (String)null : adSubject,
              numberOfAttachments,
              (mask & 128) != 0 ? (String)null : notificationId,
              hasAttachments);
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getFromUserName() {
      return this.fromUserName;
   }

   public final String getToUserId() {
      return this.toUserId;
   }

   public final String getMessageId() {
      return this.messageId;
   }

   public final String getConversationId() {
      return this.conversationId;
   }

   public final String getAdSubject() {
      return this.adSubject;
   }

   public final int getNumberOfAttachments() {
      return this.numberOfAttachments;
   }

   public final String getNotificationId() {
      return this.notificationId;
   }

   public final boolean getHasAttachments() {
      return this.hasAttachments;
   }

   public MessagingNotification(Map<String, String> data, String notificationId) {
      this(data.get("message"), data.get("fromUserName"), data.get("toUserId"), data.get("messageId"),
              data.get("conversationId"), data.get("ad_subject"),
              MessagingNotificationKt.toInt(data.get("numberOfAttachments")), notificationId,
              Boolean.parseBoolean(data.get("hasAttachments")));
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.message);
      parcel.writeString(this.fromUserName);
      parcel.writeString(this.toUserId);
      parcel.writeString(this.messageId);
      parcel.writeString(this.conversationId);
      parcel.writeString(this.adSubject);
      parcel.writeInt(this.numberOfAttachments);
      parcel.writeString(this.notificationId);
      parcel.writeInt(this.hasAttachments ? 1 : 0);
   }

   @Metadata(
      mv = {1, 1, 15},
      d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\b\t\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002JR\u0010\u0003\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0007\u001a\u00020\u00052\u0006\u0010\b\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\u00052\u0006\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\u00052\u0006\u0010\f\u001a\u00020\u00052\u0006\u0010\r\u001a\u00020\u0005\u00a8\u0006\u000e"},
      d2 = {"Lcom/oblera/domain/messaging/ui/notification/model/MessagingNotification$Companion;", "", "()V", "createTestData", "", "", "messageContent", "fromUserName", "toUserName", "conversationId", "messageId", "hasAttachments", "numberOfAttachments", "adSubject", "messagingui_release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Map<String, String> createTestData(String messageContent, String fromUserName, String toUserName, String conversationId, String messageId, String hasAttachments, String numberOfAttachments, String adSubject) {
         Map<String, String> map = new HashMap<>();
         map.put("message", messageContent);
         map.put("fromUserName", fromUserName);
         map.put("toUserId", toUserName);
         map.put("conversationId", conversationId);
         map.put("messageId", messageId);
         map.put("hasAttachments", hasAttachments);
         map.put("numberOfAttachments", numberOfAttachments);
         map.put("ad_subject", adSubject);
         return map;
      }
   }

   @Metadata(
      mv = {1, 1, 15}
   )
   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         String message = parcel.readString();
         String fromUserName = parcel.readString();
         String toUserId = parcel.readString();
         String messageId = parcel.readString();
         String conversationId = parcel.readString();
         String adSubject = parcel.readString();
         int numberOfAttachments = parcel.readInt();
         String notificationId = parcel.readString();
         boolean hasAttachments;
         if (parcel.readInt() != 0) {
            hasAttachments = true;
         } else {
            hasAttachments = false;
         }

         return new MessagingNotification(message, fromUserName, toUserId, messageId, conversationId, adSubject, numberOfAttachments, notificationId, hasAttachments);
      }

      @Override
      public final Object[] newArray(int size) {
         return new MessagingNotification[size];
      }
   }
}
