/*
 * Deletes every stored message through the single database handler and reports completion as a
 * reactive Optional.
 */
package com.oblera.domain.messaging.database.dao.message;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;

import io.reactivex.Single;

@AutoValue
public abstract class DeleteAllMessagesDAO {

  public static DeleteAllMessagesDAO create(final SingleDatabaseHandler singleDatabaseHandler) {
    return new AutoValue_DeleteAllMessagesDAO(singleDatabaseHandler);
  }

  abstract SingleDatabaseHandler singleDatabaseHandler();

  public Single<Optional<Boolean>> execute() {
    // Deferring makes the handler call happen on each subscription rather than at execute time.
    // The delete result is ignored, and true is emitted whenever it completes.
    return Single.defer(
        () ->
            singleDatabaseHandler()
                .executeMessage(MessagingMessageDAO::deleteAllMessages)
                .map(deleteMessagesForConversationReply -> Optional.of(true)));
  }
}
