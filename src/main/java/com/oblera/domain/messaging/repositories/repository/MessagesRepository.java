/*
 * Stores and fetches chat messages by fanning each request out over a list of message data
 * sources, which by default holds one database-backed source and one API client. Reads, replies
 * and read-marks go through the shared repository pattern: it gets the source list, a query
 * executor that calls each source, and a populator that writes a result back into a source.
 * Local-only operations skip that pattern and go straight to the database source. The one
 * background write, marking a message read locally, goes through the single executor, which
 * clear() also uses.
 */
package com.oblera.domain.messaging.repositories.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource;
import com.oblera.domain.messaging.repositories.source.message.MessageDataSource;
import com.oblera.domain.messaging.repositories.source.message.MessageDatabaseSource;
import com.oblera.domain.messaging.repositories.source.message.MessagesApiClient;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public final class MessagesRepository {

   /**
    * The sources handed to the repository pattern on every query call; the secondary constructor
    * fills it with the database source and the API client, in that order.
    */
   private final List<MessageDataSource> dataSources;
   /**
    * Used directly for local-only reads and writes; in the secondary constructor it is the same
    * object that also sits in dataSources.
    */
   private final MessageDatabaseSource messageDatabaseSource;
   private final MessagingRepositoryPattern repositoryPattern;
   private final SingleExecutor singleExecutor;

   public MessagesRepository(List<? extends MessageDataSource> dataSources, MessageDatabaseSource messageDatabaseSource,
       MessagingRepositoryPattern repositoryPattern, SingleExecutor singleExecutor) {
      // The cast only narrows the declared element type so the wildcard list can be held in the
      // field.
      this.dataSources = (List<MessageDataSource>)dataSources;
      this.messageDatabaseSource = messageDatabaseSource;
      this.repositoryPattern = repositoryPattern;
      this.singleExecutor = singleExecutor;
   }

   public MessagesRepository(DatabaseDataSource databaseSource, MessagesApiClient messagesApiClient,
       MessagingRepositoryPattern repositoryPattern, SingleExecutor singleExecutor) {
      // One DatabaseDataSource instance fills two roles here, so local writes made through either
      // path land in the same store.
      this(
          CollectionsKt.b(
              (MessageDataSource)databaseSource,
              (MessageDataSource)messagesApiClient),
          (MessageDatabaseSource)databaseSource,
          repositoryPattern,
          singleExecutor);
   }

   /**
    * Reports success only: whatever ConversationMessagesDTO comes back is dropped after the
    * populator has passed it to a source, so callers must read stored messages, for example
    * through getMessagesFromDatabase, to see the data.
    */
   public final Single<Boolean> getMessages(final GetMessageRequest request) {
      // Kotlin's null check throws at once if request is null, before any source is queried.
      Intrinsics.checkParameterIsNotNull(request, "request");
      Single single = this.repositoryPattern.executeSingleQuery(this.dataSources, new MessagingRepositoryPattern.QueryExecutor<MessageDataSource, ConversationMessagesDTO>() {
         public final Observable<ConversationMessagesDTO> query(MessageDataSource it) {
            return it.getMessages(request);
         }
      }, new MessagingRepositoryPattern.QueryPopulator<MessageDataSource, ConversationMessagesDTO>() {
         public final void populate(MessageDataSource messageDataSource, ConversationMessagesDTO conversationMessagesDTO) {
            messageDataSource.populate(conversationMessagesDTO);
         }
      }).map(new Function<ConversationMessagesDTO, Boolean>() {
         @Override
         public Boolean apply(ConversationMessagesDTO it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Any emitted DTO becomes true; an error from the query reaches the subscriber through
            // map unchanged, so there is no false outcome.
            return true;
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(single, "repositoryPattern.execut…late(dto) }).map { true }");
      return single;
   }

   /**
    * Sends a reply and hands the created message to the populator, then wraps it with the
    * messaging optional() extension so callers get an Optional instead of a bare model.
    */
   public final Single<Optional<MessageModel>> replyMessage(final String userId, final MessageModel message, final String conversationId) {
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
      Single single = this.repositoryPattern.executeSingleQuery(this.dataSources, new MessagingRepositoryPattern.QueryExecutor<MessageDataSource, MessageModel>() {
         public final Observable<MessageModel> query(MessageDataSource dataSource) {
            return dataSource.replyMessage(userId, message, conversationId);
         }
      }, new MessagingRepositoryPattern.QueryPopulator<MessageDataSource, MessageModel>() {
         public final void populate(MessageDataSource messageDataSource, MessageModel newMessage) {
            // Throws if a source emits a null message, rather than passing it on to
            // populateMessage.
            Intrinsics.checkExpressionValueIsNotNull(newMessage, "newMessage");
            messageDataSource.populateMessage(newMessage);
         }
      }).map(new Function<MessageModel, Optional<MessageModel>>() {
         @Override
         public Optional<MessageModel> apply(MessageModel it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return MessagingExtensionsKt.optional(it);
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(single, "repositoryPattern.execut… }).map { it.optional() }");
      return single;
   }

   /**
    * Unlike the reply, the result is returned unchanged as a Single of Boolean.
    */
   public final Single<Boolean> markMessageAsRead(final String userId, final String conversationId, final String messageId) {
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
      Intrinsics.checkParameterIsNotNull(messageId, "messageId");
      Single single = this.repositoryPattern.executeSingleQuery(this.dataSources, new MessagingRepositoryPattern.QueryExecutor<MessageDataSource, Boolean>() {
         public final Observable<Boolean> query(MessageDataSource it) {
            return it.setMessageAsRead(userId, conversationId, messageId);
         }
      }, new MessagingRepositoryPattern.QueryPopulator<MessageDataSource, Boolean>() {
         public final void populate(MessageDataSource messageDataSource, Boolean messageRead) {
            // The populator ignores the incoming source data and uses messageId from the enclosing
            // call, paired with the Boolean result, to record the read state.
            messageDataSource.populateMessageAsRead(messageId, messageRead);
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(single, "repositoryPattern.execut…essageId, messageRead) })");
      return single;
   }

   /**
    * Uses executeQuery rather than executeSingleQuery, so the caller gets an Observable of Boolean
    * instead of a Single.
    */
   public final Observable<Boolean> markConversationAsRead(final String userId, final String conversationId) {
      Intrinsics.checkParameterIsNotNull(userId, "userId");
      Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
      Observable observable = this.repositoryPattern.executeQuery(this.dataSources, new MessagingRepositoryPattern.QueryExecutor<MessageDataSource, Boolean>() {
         public final Observable<Boolean> query(MessageDataSource it) {
            return it.setConversationAsRead(userId, conversationId);
         }
      }, new MessagingRepositoryPattern.QueryPopulator<MessageDataSource, Boolean>() {
         // Nothing is populated after marking a conversation as read
         public final void populate(MessageDataSource messageDataSource, Boolean result) {
         }
      });
      Intrinsics.checkExpressionValueIsNotNull(observable, "repositoryPattern.execut…nId) })\n      { _, _ -> }");
      return observable;
   }

   /**
    * Reads local data only, as a Flowable of message lists; the remote sources are not involved.
    */
   public final Flowable<List<MessageModel>> getMessagesFromDatabase(ConversationRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.messageDatabaseSource.getMessagesFromDatabase(request);
   }

   /**
    * Delegates to the same executor that runs the work queued by populateAsRead.
    */
   public final void clear() {
      this.singleExecutor.clear();
   }

   /**
    * Fire-and-forget: the database operation is handed to the single executor and nothing is
    * returned, so callers cannot observe whether the local update succeeded.
    */
   public final void populateAsRead(final String messageId) {
      Intrinsics.checkParameterIsNotNull(messageId, "messageId");
      SingleExecutor singleExecutor = this.singleExecutor;
      singleExecutor.execute(this.messageDatabaseSource.markMessageAsReadInDatabase(messageId));
   }

   /**
    * Local-only delete by numeric id; as a primitive long, messageId needs no null check, unlike
    * the String ids above.
    */
   public final Single<Optional<Boolean>> deleteMessage(long messageId) {
      return this.messageDatabaseSource.deleteMessage(messageId);
   }

   /**
    * attachmentStatus is passed to the database source exactly as given; no range check happens
    * here.
    */
   public final Single<Optional<Boolean>> updateAttachmentStatus(long messageId, int attachmentStatus) {
      return this.messageDatabaseSource.updateAttachmentStatus(messageId, attachmentStatus);
   }

   /**
    * Queries only the local database for the request's idle messages, wrapped in an Optional.
    */
   public final Single<Optional<List<MessageModel>>> getIdleMessages(ConversationRequest request) {
      Intrinsics.checkParameterIsNotNull(request, "request");
      return this.messageDatabaseSource.getIdleMessages(request);
   }

   /**
    * Takes no arguments and hands back the database source's Optional Integer result unchanged.
    */
   public final Single<Optional<Integer>> updateAttachmentStatusWithErrorPermissionAsIdle() {
      return this.messageDatabaseSource.updateAttachmentStatusWithErrorPermissionAsIdle();
   }
}
