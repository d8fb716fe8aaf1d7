/*
 * Holds shared constants for the conversation DAO: one query string and one Gson instance.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.oblera.domain.messaging.utils.MessagingGsonAdapterFactory;

public final class MessagingConversationDAOKt {
   /**
    * Binds :serverConversationId as a named parameter and returns at most one conversation row.
    */
   private static final String SELECT_FROM_CONVERSATIONS_WHERE_SAME_CONVERSATION_ID_AND_SERVER_CONVERSATION_ID_LIMIT_1 = "select * from conversations where conversationId == :serverConversationId limit 1";
   /**
    * Built once when the class loads, with the messaging adapter factory registered, and reused by
    * code in this package.
    */
   static final Gson GSON = (new GsonBuilder()).registerTypeAdapterFactory((TypeAdapterFactory)MessagingGsonAdapterFactory.create()).create();
}
