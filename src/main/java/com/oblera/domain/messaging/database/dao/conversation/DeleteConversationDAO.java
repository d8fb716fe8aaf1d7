/*
 * Deletes a conversation together with its messages, using whichever keys a ConversationRequest
 * carries. The extractor picks one of two callbacks. Each callback makes two separate calls on the
 * atomic handler: it first removes the messages through the message DAO, then the conversation row
 * through the conversation DAO. The Optional count from the conversation delete goes back to the
 * extractor, and execute itself returns nothing.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DeleteConversationDAO {
   /**
    * Each call on this handler returns its result directly as an Optional, not as a reactive
    * stream.
    */
   final AtomicDatabaseHandler atomicDatabaseHandler;
   private final ConversationRequestExtractor extractor;

   public DeleteConversationDAO(AtomicDatabaseHandler atomicDatabaseHandler, ConversationRequestExtractor extractor) {
      this.atomicDatabaseHandler = atomicDatabaseHandler;
      this.extractor = extractor;
   }

   /**
    * Returns void, so callers cannot see how many rows were removed.
    */
   public final void execute(final ConversationRequest request) {
      // The extractor calls the first function when the request carries a conversation id,
      // otherwise the second one with the item type, item id and partner id.
      this.extractor.execute(request, ConversationRequestExtractor.Callback.Companion.create(new Function1() {
         // Untyped entry point required by Function1: it casts the argument to String and forwards
         // it to the typed overload below.
         public Object invoke(Object argument) {
            return this.invoke((String)argument);
         }

         public final Optional<Integer> invoke(final String conversationId) {
            // Messages are deleted first, in a handler call separate from the conversation delete,
            // and the count this call returns is dropped.
            DeleteConversationDAO.this.atomicDatabaseHandler.executeMessages((Function1)(new Function1() {
               public Object invoke(Object argument) {
                  return this.invoke((MessagingMessageDAO)argument);
               }

               public final int invoke(MessagingMessageDAO dao) {
                  return dao.deleteMessages(conversationId);
               }
            }));
            // Only this Optional count from the conversation delete is handed back to the
            // extractor.
            return DeleteConversationDAO.this.atomicDatabaseHandler.executeConversation((Function1)(new Function1() {
               public Object invoke(Object argument) {
                  return this.invoke((MessagingConversationDAO)argument);
               }

               public final int invoke(MessagingConversationDAO dao) {
                  return dao.deleteConversation(conversationId);
               }
            }));
         }
      }, (Function3)(new Function3() {
         public Object invoke(Object first, Object second, Object third) {
            return this.invoke((String)first, (String)second, (String)third);
         }

         // This path runs when there is no conversation id, so the conversation is identified by
         // item type, item id and partner id.
         public final Optional<Integer> invoke(final String itemType, String itemId, final String partnerId) {
            DeleteConversationDAO.this.atomicDatabaseHandler.executeMessages((Function1)(new Function1() {
               public Object invoke(Object argument) {
                  return this.invoke((MessagingMessageDAO)argument);
               }

               public final int invoke(MessagingMessageDAO dao) {
                  // Item id is passed before item type here, the reverse of this callback's
                  // parameter order.
                  return dao.deleteMessages(itemId, itemType, partnerId);
               }
            }));
            return DeleteConversationDAO.this.atomicDatabaseHandler.executeConversation((Function1)(new Function1() {
               public Object invoke(Object argument) {
                  return this.invoke((MessagingConversationDAO)argument);
               }

               public final int invoke(MessagingConversationDAO dao) {
                  // The keys here come from the request's getters, not from this callback's
                  // arguments.
                  return dao.deleteConversation(request.getItemId(), request.getItemType(), request.getPartnerId());
               }
            }));
         }
      })));
   }
}
