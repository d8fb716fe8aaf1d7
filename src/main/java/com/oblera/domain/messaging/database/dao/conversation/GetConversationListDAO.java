/*
 * Reads conversations through three handlers, one for each delivery style: a Flowable from the
 * flowable handler, Singles from the single handler, and a plain Optional from the atomic handler.
 * Each public method only chooses a handler and passes it a MessagingConversationDAO query method
 * reference. AutoValue generates the subclass that stores the handlers given to create.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@AutoValue
public abstract class GetConversationListDAO {
   /**
    * The generated constructor takes its arguments in the order the abstract accessors are
    * declared, so these three must stay in that order.
    */
   public static GetConversationListDAO create(FlowableDatabaseHandler flowableDatabaseHandler, SingleDatabaseHandler singleDatabaseHandler, AtomicDatabaseHandler atomicDatabaseHandler) {
      return new AutoValue_GetConversationListDAO(flowableDatabaseHandler, singleDatabaseHandler, atomicDatabaseHandler);
   }

   /**
    * Returns a Flowable built on getConversationList, while executeSingle uses the separate
    * getSingleConversationList query.
    */
   public Flowable<Optional<List<ConversationModel>>> execute() {
      return this.flowableDatabaseHandler().executeConversation(MessagingConversationDAO::getConversationList);
   }

   public Single<Optional<List<ConversationModel>>> executeSingle() {
      return this.singleDatabaseHandler().executeConversationSingle(MessagingConversationDAO::getSingleConversationList);
   }

   /**
    * Yields one conversation rather than a list, wrapped in the handler's Optional.
    */
   public Single<Optional<ConversationModel>> executeNewestConversation() {
      return this.singleDatabaseHandler().executeConversationSingle(MessagingConversationDAO::getNewestConversation);
   }

   /**
    * Runs synchronously on the caller's thread through the atomic handler, with no reactive
    * wrapper.
    */
   public Optional<List<ConversationModel>> executeUnsortedConversationListAtomic() {
      return this.atomicDatabaseHandler().executeConversation(MessagingConversationDAO::getUnsortedConversationListAtomic);
   }

   abstract FlowableDatabaseHandler flowableDatabaseHandler();

   abstract SingleDatabaseHandler singleDatabaseHandler();

   abstract AtomicDatabaseHandler atomicDatabaseHandler();
}
