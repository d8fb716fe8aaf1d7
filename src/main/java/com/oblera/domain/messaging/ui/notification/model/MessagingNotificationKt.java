package com.oblera.domain.messaging.ui.notification.model;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   d1 = {"\0\u0012\n\0\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\u0001H\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\f"},
   d2 = {"AD_SUBJECT", "", "CONVERSATION_ID", "FROM_USER_NAME", "HAS_ATTACHMENTS", "MESSAGE", "MESSAGE_ID", "NUMBER_OF_ATTACHMENTS", "TO_USER_ID", "toInt", "", "stringValue", "messagingui_release"}
)
public final class MessagingNotificationKt {
   private static final String MESSAGE = "message";
   private static final String FROM_USER_NAME = "fromUserName";
   private static final String TO_USER_ID = "toUserId";
   private static final String MESSAGE_ID = "messageId";
   private static final String CONVERSATION_ID = "conversationId";
   private static final String NUMBER_OF_ATTACHMENTS = "numberOfAttachments";
   private static final String HAS_ATTACHMENTS = "hasAttachments";
   private static final String AD_SUBJECT = "ad_subject";

   // Parses the value as an int, falling back to 0 for null or malformed input.
   static final int toInt(String stringValue) {
      int result = 0;
      if (stringValue != null) {
         try {
            result = Integer.parseInt(stringValue);
         } catch (NumberFormatException e) {
         }
      }
      return result;
   }
}
