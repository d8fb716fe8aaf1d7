/*
 * Inserts a conversation and reads back the stored row, offering the same step as an Observable, a
 * plain Optional or a Single. Each execute method hands generateConversation to a different
 * handler. generateConversation passes the value returned by insertConversation to
 * getConversation, so the caller receives the row as the database lookup returns it, not the
 * object that was passed in.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.ConversationModel;

import io.reactivex.Observable;
import io.reactivex.Single;

@AutoValue
public abstract class InsertConversationDAO {
   public static InsertConversationDAO.Builder builder() {
      return new AutoValue_InsertConversationDAO.Builder();
   }

   public Observable<Optional<ConversationModel>> executeObservable(final ConversationModel conversation) {
      return this.observableDatabaseHandler().executeConversation(dao -> generateConversation(conversation, dao));
   }

   public Optional<ConversationModel> executeAtomic(final ConversationModel conversation) {
      return this.atomicDatabaseHandler().executeConversation(dao -> generateConversation(conversation, dao));
   }

   public Single<Optional<ConversationModel>> executeSingle(final ConversationModel conversation) {
      return this.singleDatabaseHandler().executeConversation(dao -> generateConversation(conversation, dao));
   }

   /**
    * Both DAO calls run inside one handler invocation on the same DAO instance. The insert's
    * return value serves as the key for the lookup.
    */
   ConversationModel generateConversation(ConversationModel conversation, MessagingConversationDAO dao) {
      return dao.getConversation(dao.insertConversation(conversation));
   }

   abstract ObservableDatabaseHandler observableDatabaseHandler();

   abstract AtomicDatabaseHandler atomicDatabaseHandler();

   abstract SingleDatabaseHandler singleDatabaseHandler();

   @com.google.auto.value.AutoValue.Builder
   public abstract static class Builder {
      public abstract InsertConversationDAO.Builder observableDatabaseHandler(ObservableDatabaseHandler handler);

      public abstract InsertConversationDAO.Builder atomicDatabaseHandler(AtomicDatabaseHandler handler);

      public abstract InsertConversationDAO.Builder singleDatabaseHandler(SingleDatabaseHandler handler);

      /**
       * AutoValue's build throws IllegalStateException if any of the three handlers was left
       * unset.
       */
      public abstract InsertConversationDAO build();
   }
}
